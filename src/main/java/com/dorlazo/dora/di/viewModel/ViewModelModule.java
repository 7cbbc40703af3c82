/*
 * Lists the view models that can be built by class. Every keyed method takes one concrete view
 * model and returns it as ViewModel, and its ViewModelKey names that same class. The result is a
 * set of class-to-instance pairs whose key type matches the key type of the map that
 * ViewModelFactory_Factory takes. One extra method relates ViewModelFactory to the platform
 * ViewModelProvider.Factory type.
 */
package com.dorlazo.dora.di.viewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.dorlazo.dora.presentation.advancedSettings.AdvancedSettingsViewModel;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityViewModel;
import com.dorlazo.dora.presentation.library.uploadGrid.UploadsGridViewModel;
import com.dorlazo.dora.presentation.login.LoginViewModel;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailViewModel;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitViewModel;
import com.dorlazo.dora.presentation.missionSubmitImages.MissionSubmitImagesViewModel;
import com.dorlazo.dora.presentation.missions.MissionsViewModel;
import com.dorlazo.dora.presentation.onboarding.OnboardingViewModel;
import com.dorlazo.dora.presentation.photoCaptureReview.PhotoCaptureViewModel;
import com.dorlazo.dora.presentation.poll.PollQuestionViewModel;
import com.dorlazo.dora.presentation.poll.PollViewModel;
import com.dorlazo.dora.presentation.profile.ProfileViewModel;
import com.dorlazo.dora.presentation.questionVideoCapture.MissionCaptureViewModel;
import com.dorlazo.dora.presentation.questionVideoCapture.info.InfoViewModel;
import com.dorlazo.dora.presentation.registration.RegistrationViewModel;
import com.dorlazo.dora.presentation.registration.profilePhoto.ProfilePicViewModel;
import com.dorlazo.dora.presentation.reset.PasswordResetViewModel;
import com.dorlazo.dora.presentation.singleSignOn.SingleSignOnViewModel;
import com.dorlazo.dora.presentation.smsInvites.SMSInviteViewModel;
import com.dorlazo.dora.presentation.smsInvites.smsLogin.SMSLoginViewModel;
import com.dorlazo.dora.presentation.splash.SplashViewModel;
import com.dorlazo.dora.presentation.tos.TosPrivacyViewModel;
import com.dorlazo.dora.presentation.uploads.UploadsViewModel;

public abstract class ViewModelModule {

    /**
     * Takes a ViewModelFactory and returns it as ViewModelProvider.Factory; it is the only method
     * here without a ViewModelKey, so it stands apart from the class-keyed set.
     */
    public abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);

    /**
     * The key must name the parameter's own class: a lookup by AdvancedSettingsViewModel.class
     * should yield an AdvancedSettingsViewModel, and a mismatched key would hand callers an
     * instance of another type.
     */
    @ViewModelKey(AdvancedSettingsViewModel.class)
    public abstract ViewModel advancedViewModel(AdvancedSettingsViewModel advancedViewModel);

    @ViewModelKey(FindCommunityViewModel.class)
    public abstract ViewModel findCommunity(FindCommunityViewModel viewModel);

    /**
     * InfoViewModel comes from the questionVideoCapture.info subpackage, next to
     * MissionCaptureViewModel, but has its own key.
     */
    @ViewModelKey(InfoViewModel.class)
    public abstract ViewModel info(InfoViewModel viewModel);

    @ViewModelKey(LoginViewModel.class)
    public abstract ViewModel login(LoginViewModel login);

    @ViewModelKey(MissionCaptureViewModel.class)
    public abstract ViewModel missionCapture(MissionCaptureViewModel viewModel);

    @ViewModelKey(MissionDetailViewModel.class)
    public abstract ViewModel missionDetail(MissionDetailViewModel missionViewModel);

    @ViewModelKey(MissionSubmitViewModel.class)
    public abstract ViewModel missionSubmit(MissionSubmitViewModel viewModel);

    /**
     * MissionsViewModel (the list) and MissionDetailViewModel (a single mission) are separate
     * classes with separate keys, so each screen gets its own instance type.
     */
    @ViewModelKey(MissionsViewModel.class)
    public abstract ViewModel missions(MissionsViewModel viewModel);

    @ViewModelKey(MissionSubmitImagesViewModel.class)
    public abstract ViewModel missionSubmitImages(MissionSubmitImagesViewModel viewModel);

    @ViewModelKey(OnboardingViewModel.class)
    public abstract ViewModel onboarding(OnboardingViewModel viewModel);

    @ViewModelKey(PasswordResetViewModel.class)
    public abstract ViewModel passwordReset(PasswordResetViewModel viewModel);

    @ViewModelKey(PhotoCaptureViewModel.class)
    public abstract ViewModel photoCapture(PhotoCaptureViewModel viewModel);

    /**
     * PollViewModel and PollQuestionViewModel live in the same package but are distinct classes,
     * so each needs its own key and method.
     */
    @ViewModelKey(PollViewModel.class)
    public abstract ViewModel poll(PollViewModel viewModel);

    @ViewModelKey(PollQuestionViewModel.class)
    public abstract ViewModel pollQuestion(PollQuestionViewModel pollQuestionViewModel);

    @ViewModelKey(ProfileViewModel.class)
    public abstract ViewModel profile(ProfileViewModel viewModel);

    /**
     * ProfilePicViewModel is imported from registration.profilePhoto, not from the profile package
     * used by ProfileViewModel.
     */
    @ViewModelKey(ProfilePicViewModel.class)
    public abstract ViewModel profilePic(ProfilePicViewModel viewModel);

    @ViewModelKey(RegistrationViewModel.class)
    public abstract ViewModel registration(RegistrationViewModel viewModel);

    @ViewModelKey(SingleSignOnViewModel.class)
    public abstract ViewModel singleSignOn(SingleSignOnViewModel viewModel);

    @ViewModelKey(SMSInviteViewModel.class)
    public abstract ViewModel smsInvite(SMSInviteViewModel viewModel);

    /**
     * SMSLoginViewModel sits under smsInvites.smsLogin and is keyed separately from
     * SMSInviteViewModel above it.
     */
    @ViewModelKey(SMSLoginViewModel.class)
    public abstract ViewModel smsLogin(SMSLoginViewModel viewModel);

    @ViewModelKey(SplashViewModel.class)
    public abstract ViewModel splashViewModel(SplashViewModel splashViewModel);

    @ViewModelKey(TosPrivacyViewModel.class)
    public abstract ViewModel terms(TosPrivacyViewModel viewModel);

    /**
     * To add a view model, add one method in this shape with a key not already used here; reusing
     * a class in two keys gives two entries for one class.
     */
    @ViewModelKey(UploadsViewModel.class)
    public abstract ViewModel uploads(UploadsViewModel viewModel);

    /**
     * UploadsGridViewModel comes from library.uploadGrid, a different package from
     * UploadsViewModel in presentation.uploads.
     */
    @ViewModelKey(UploadsGridViewModel.class)
    public abstract ViewModel uploadsGrid(UploadsGridViewModel viewModel);
}
