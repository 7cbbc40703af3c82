/*
 * Declares the app's injection entry points: an app() accessor for the Application, and one inject
 * overload for each class that gets its dependencies handed in rather than building them. The
 * covered classes are background jobs, the messaging service, the application class, activities,
 * fragments, dialogs, a receiver and a web view client. A caller passes an already-created object
 * to the matching overload. The interface holds no state, and the overloads do not depend on each
 * other or on call order.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import com.dorlazo.dora.data.job.FetchMissionJob;
import com.dorlazo.dora.data.job.UploadCaptureJob;
import com.dorlazo.dora.data.job.UploadPollJob;
import com.dorlazo.dora.messaging.DoraMessagingService;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.advancedSettings.AdvancedSettingsActivity;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.library.LibraryFragment;
import com.dorlazo.dora.presentation.library.uploadGrid.UploadGridFragment;
import com.dorlazo.dora.presentation.login.LoginActivity;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.dorlazo.dora.presentation.missionSubmit.CompletedMissionDialog;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity;
import com.dorlazo.dora.presentation.missionSubmitImages.MissionSubmitImagesActivity;
import com.dorlazo.dora.presentation.missions.MissionsFragment;
import com.dorlazo.dora.presentation.notification.upload.UploadReceiver;
import com.dorlazo.dora.presentation.onboarding.InviteCheckFragment;
import com.dorlazo.dora.presentation.onboarding.OnboardingActivity;
import com.dorlazo.dora.presentation.photoCapture.PhotoCaptureActivity;
import com.dorlazo.dora.presentation.photoCaptureReview.PhotoCaptureReviewActivity;
import com.dorlazo.dora.presentation.poll.ChoicePollQuestionFragment;
import com.dorlazo.dora.presentation.poll.PollActivity;
import com.dorlazo.dora.presentation.poll.SubmitPollFragment;
import com.dorlazo.dora.presentation.poll.TextPollQuestionFragment;
import com.dorlazo.dora.presentation.profile.ProfileActivity;
import com.dorlazo.dora.presentation.questionVideoCapture.MissionCaptureActivity;
import com.dorlazo.dora.presentation.questionVideoCapture.info.InfoDialog;
import com.dorlazo.dora.presentation.registration.RegistrationActivity;
import com.dorlazo.dora.presentation.registration.complete.CompleteAccountFragment;
import com.dorlazo.dora.presentation.registration.create.CreateAccountFragment;
import com.dorlazo.dora.presentation.registration.profilePhoto.ProfilePhotoActivity;
import com.dorlazo.dora.presentation.reset.NewPasswordActivity;
import com.dorlazo.dora.presentation.reset.PasswordResetActivity;
import com.dorlazo.dora.presentation.singleSignOn.SingleSignOnActivity;
import com.dorlazo.dora.presentation.smsInvites.CreateAccountActivity;
import com.dorlazo.dora.presentation.smsInvites.almostDone.SMSAlmostDoneFragment;
import com.dorlazo.dora.presentation.smsInvites.complete.SMSCompleteAccountFragment;
import com.dorlazo.dora.presentation.smsInvites.register.SMSRegisterFragment;
import com.dorlazo.dora.presentation.smsInvites.smsLogin.SMSLoginActivity;
import com.dorlazo.dora.presentation.splash.SplashActivity;
import com.dorlazo.dora.presentation.tos.ToSPrivacyActivity;
import com.dorlazo.dora.presentation.uploadedReview.UploadedReviewActivity;
import com.dorlazo.dora.presentation.uploads.UploadBottomSheetFragment;
import com.dorlazo.dora.presentation.uploads.UploadsFragment;
import com.dorlazo.dora.presentation.watch.WatchActivity;

/**
 * Every overload is named inject, so Java picks the target by the static type of the argument. An
 * object typed as a supertype selects that supertype's overload, and the call does not compile if
 * no overload matches.
 */
public interface AppComponent {

    /**
     * Exposes the Application, so code that holds only this component can still reach the
     * application context. AppModule_AppFactory in this package produces the same type from
     * AppModule.app().
     */
    Application app();

    /**
     * The fetch and upload job classes get overloads next to the UI classes. A job must be passed
     * here before it uses any member that this injection supplies.
     */
    void inject(FetchMissionJob fetchMissionJob);
    void inject(UploadCaptureJob uploadCaptureJob);
    void inject(UploadPollJob uploadPollJob);

    /**
     * Android creates services itself through a no-argument constructor, so the messaging service
     * cannot receive dependencies through its constructor and uses this method instead.
     */
    void inject(DoraMessagingService doraMessagingService);

    /**
     * DoraApp is injected like the activities and fragments. Because it is an Application
     * subclass, its call can only happen once a component instance exists to make it.
     */
    void inject(DoraApp doraApp);
    void inject(AdvancedSettingsActivity advancedSettingsActivity);
    void inject(FindCommunityActivity findCommunityActivity);
    void inject(HomeActivity homeActivity);
    void inject(LibraryFragment libraryFragment);
    void inject(UploadGridFragment uploadGridFragment);

    void inject(LoginActivity loginActivity);
    void inject(MissionDetailActivity missionDetailActivity);
    void inject(CompletedMissionDialog completedMissionDialog);
    void inject(MissionSubmitActivity missionSubmitActivity);
    void inject(MissionSubmitImagesActivity missionSubmitImagesActivity);
    void inject(MissionsFragment missionsFragment);

    void inject(UploadReceiver uploadReceiver);

    void inject(InviteCheckFragment inviteCheckFragment);
    void inject(OnboardingActivity onboardingActivity);

    void inject(PhotoCaptureActivity photoCaptureActivity);
    void inject(PhotoCaptureReviewActivity photoCaptureReviewActivity);

    void inject(ChoicePollQuestionFragment choicePollQuestionFragment);
    void inject(PollActivity pollActivity);
    void inject(SubmitPollFragment submitPollFragment);
    void inject(TextPollQuestionFragment textPollQuestionFragment);

    void inject(ProfileActivity profileActivity);

    void inject(MissionCaptureActivity missionCaptureActivity);
    void inject(InfoDialog infoDialog);

    /**
     * The registration flow's activity here is RegistrationActivity. The CreateAccountActivity
     * overload further down resolves through the imports to the smsInvites package and is a
     * different class.
     */
    void inject(RegistrationActivity createAccountActivity);
    void inject(CompleteAccountFragment completeAccountFragment);
    void inject(CreateAccountFragment createAccountFragment);
    void inject(ProfilePhotoActivity profilePhotoActivity);

    void inject(NewPasswordActivity newPasswordActivity);
    void inject(PasswordResetActivity passwordResetActivity);

    /**
     * SsoWebViewClient is a nested class of SingleSignOnActivity and a separate object from it. It
     * therefore has its own overload, and injecting the activity is a different call from
     * injecting its client.
     */
    void inject(SingleSignOnActivity.SsoWebViewClient ssoWebViewClient);
    void inject(SingleSignOnActivity ssoWebViewActivity);

    /**
     * CreateAccountActivity, the three SMS fragments and SMSLoginActivity belong to the smsInvites
     * packages. Each one needs its own call even though they share a flow.
     */
    void inject(CreateAccountActivity smsCreateAccountActivity);
    void inject(SMSAlmostDoneFragment smsAlmostDoneFragment);
    void inject(SMSCompleteAccountFragment smsCompleteAccountFragment);
    void inject(SMSRegisterFragment smsRegisterFragment);
    void inject(SMSLoginActivity smsLoginActivity);
    void inject(SplashActivity splashActivity);

    void inject(ToSPrivacyActivity toSPrivacyActivity);


    /**
     * UploadBottomSheetFragment and UploadsFragment come from the uploads package, which is
     * separate from UploadGridFragment under library. Each fragment instance needs its own inject
     * call.
     */
    void inject(UploadedReviewActivity uploadedReviewActivity);
    void inject(UploadBottomSheetFragment uploadBottomSheetFragment);
    void inject(UploadsFragment uploadsFragment);
    void inject(WatchActivity watchActivity);
}
