/*
 * Builds the app's dependency graph with Dagger and hands its pieces to activities, fragments,
 * jobs, services and receivers. A Builder collects module instances, the private constructor
 * passes them to initialize, which chains factory providers so each one is built from providers
 * assigned before it, and each inject overload then copies values from those providers into the
 * target's members. Providers wrapped in DoubleCheck return one shared instance for the
 * component's life, so every target shares the same preferences, cookie jar, job manager,
 * repositories, unauthed and cancel subjects and view-model factory. View models are not cached;
 * their providers go into a class-keyed map that feeds the single ViewModelFactory.
 */
package com.dorlazo.dora.di;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;

import androidx.lifecycle.ViewModel;

import com.birbit.android.jobqueue.network.NetworkUtil;
import com.birbit.android.jobqueue.JobManager;
import com.google.gson.Gson;

import com.dorlazo.dora.data.api.IndexApi;
import com.dorlazo.dora.data.api.LoginApi;
import com.dorlazo.dora.data.api.MissionApi;
import com.dorlazo.dora.data.api.NonDynamicApi;
import com.dorlazo.dora.data.api.PollApi;
import com.dorlazo.dora.data.api.RegistrationApi;
import com.dorlazo.dora.data.api.ResetPasswordApi;
import com.dorlazo.dora.data.api.TermsPrivacyApi;
import com.dorlazo.dora.data.api.UploadApi;
import com.dorlazo.dora.data.api.UserApi;
import com.dorlazo.dora.data.api.interceptor.UserAgentInterceptor;
import com.dorlazo.dora.data.job.FetchMissionJob;
import com.dorlazo.dora.data.job.FetchMissionJob_MembersInjector;
import com.dorlazo.dora.data.job.UploadCaptureJob;
import com.dorlazo.dora.data.job.UploadCaptureJob_MembersInjector;
import com.dorlazo.dora.data.job.UploadPollJob;
import com.dorlazo.dora.data.job.UploadPollJob_MembersInjector;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.di.viewModel.ViewModelFactory_Factory;
import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.MissionsRepo;
import com.dorlazo.dora.domain.gateway.PasswordResetRepo;
import com.dorlazo.dora.domain.gateway.PollRepo;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;
import com.dorlazo.dora.domain.gateway.TermsPrivacyRepo;
import com.dorlazo.dora.domain.gateway.UserRepo;
import com.dorlazo.dora.messaging.DoraMessagingService;
import com.dorlazo.dora.messaging.DoraMessagingService_MembersInjector;
import com.dorlazo.dora.presentation.DoraApp;
import com.dorlazo.dora.presentation.DoraApp_MembersInjector;
import com.dorlazo.dora.presentation.advancedSettings.AdvancedSettingsActivity;
import com.dorlazo.dora.presentation.advancedSettings.AdvancedSettingsActivity_MembersInjector;
import com.dorlazo.dora.presentation.advancedSettings.AdvancedSettingsViewModel;
import com.dorlazo.dora.presentation.advancedSettings.AdvancedSettingsViewModel_Factory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityActivity_MembersInjector;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityViewModel;
import com.dorlazo.dora.presentation.findCommunity.FindCommunityViewModel_Factory;
import com.dorlazo.dora.presentation.home.HomeActivity;
import com.dorlazo.dora.presentation.home.HomeActivity_MembersInjector;
import com.dorlazo.dora.presentation.library.LibraryFragment;
import com.dorlazo.dora.presentation.library.LibraryFragment_MembersInjector;
import com.dorlazo.dora.presentation.library.uploadGrid.UploadGridFragment;
import com.dorlazo.dora.presentation.library.uploadGrid.UploadGridFragment_MembersInjector;
import com.dorlazo.dora.presentation.library.uploadGrid.UploadsGridViewModel;
import com.dorlazo.dora.presentation.library.uploadGrid.UploadsGridViewModel_Factory;
import com.dorlazo.dora.presentation.login.LoginActivity;
import com.dorlazo.dora.presentation.login.LoginActivity_MembersInjector;
import com.dorlazo.dora.presentation.login.LoginViewModel;
import com.dorlazo.dora.presentation.login.LoginViewModel_Factory;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailActivity_MembersInjector;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailViewModel;
import com.dorlazo.dora.presentation.missionDetail.MissionDetailViewModel_Factory;
import com.dorlazo.dora.presentation.missionSubmit.CompletedMissionDialog;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity_MembersInjector;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitViewModel;
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitViewModel_Factory;
import com.dorlazo.dora.presentation.missionSubmitImages.MissionSubmitImagesActivity;
import com.dorlazo.dora.presentation.missionSubmitImages.MissionSubmitImagesActivity_MembersInjector;
import com.dorlazo.dora.presentation.missionSubmitImages.MissionSubmitImagesViewModel;
import com.dorlazo.dora.presentation.missionSubmitImages.MissionSubmitImagesViewModel_Factory;
import com.dorlazo.dora.presentation.missions.MissionsFragment;
import com.dorlazo.dora.presentation.missions.MissionsFragment_MembersInjector;
import com.dorlazo.dora.presentation.missions.MissionsViewModel;
import com.dorlazo.dora.presentation.missions.MissionsViewModel_Factory;
import com.dorlazo.dora.presentation.notification.upload.UploadReceiver;
import com.dorlazo.dora.presentation.notification.upload.UploadReceiver_MembersInjector;
import com.dorlazo.dora.presentation.onboarding.InviteCheckFragment;
import com.dorlazo.dora.presentation.onboarding.InviteCheckFragment_MembersInjector;
import com.dorlazo.dora.presentation.onboarding.OnboardingActivity;
import com.dorlazo.dora.presentation.onboarding.OnboardingActivity_MembersInjector;
import com.dorlazo.dora.presentation.onboarding.OnboardingViewModel;
import com.dorlazo.dora.presentation.onboarding.OnboardingViewModel_Factory;
import com.dorlazo.dora.presentation.photoCapture.PhotoCaptureActivity;
import com.dorlazo.dora.presentation.photoCapture.PhotoCaptureActivity_MembersInjector;
import com.dorlazo.dora.presentation.photoCaptureReview.PhotoCaptureReviewActivity;
import com.dorlazo.dora.presentation.photoCaptureReview.PhotoCaptureReviewActivity_MembersInjector;
import com.dorlazo.dora.presentation.photoCaptureReview.PhotoCaptureViewModel;
import com.dorlazo.dora.presentation.photoCaptureReview.PhotoCaptureViewModel_Factory;
import com.dorlazo.dora.presentation.poll.ChoicePollQuestionFragment;
import com.dorlazo.dora.presentation.poll.PollActivity;
import com.dorlazo.dora.presentation.poll.PollActivity_MembersInjector;
import com.dorlazo.dora.presentation.poll.PollQuestionFragment_MembersInjector;
import com.dorlazo.dora.presentation.poll.PollQuestionViewModel;
import com.dorlazo.dora.presentation.poll.PollQuestionViewModel_Factory;
import com.dorlazo.dora.presentation.poll.PollViewModel;
import com.dorlazo.dora.presentation.poll.PollViewModel_Factory;
import com.dorlazo.dora.presentation.poll.SubmitPollFragment;
import com.dorlazo.dora.presentation.poll.SubmitPollFragment_MembersInjector;
import com.dorlazo.dora.presentation.poll.TextPollQuestionFragment;
import com.dorlazo.dora.presentation.profile.ProfileActivity;
import com.dorlazo.dora.presentation.profile.ProfileActivity_MembersInjector;
import com.dorlazo.dora.presentation.profile.ProfileViewModel;
import com.dorlazo.dora.presentation.profile.ProfileViewModel_Factory;
import com.dorlazo.dora.presentation.questionVideoCapture.MissionCaptureActivity;
import com.dorlazo.dora.presentation.questionVideoCapture.MissionCaptureActivity_MembersInjector;
import com.dorlazo.dora.presentation.questionVideoCapture.MissionCaptureViewModel;
import com.dorlazo.dora.presentation.questionVideoCapture.MissionCaptureViewModel_Factory;
import com.dorlazo.dora.presentation.questionVideoCapture.info.InfoDialog;
import com.dorlazo.dora.presentation.questionVideoCapture.info.InfoDialog_MembersInjector;
import com.dorlazo.dora.presentation.questionVideoCapture.info.InfoViewModel;
import com.dorlazo.dora.presentation.questionVideoCapture.info.InfoViewModel_Factory;
import com.dorlazo.dora.presentation.registration.RegistrationActivity;
import com.dorlazo.dora.presentation.registration.RegistrationActivity_MembersInjector;
import com.dorlazo.dora.presentation.registration.RegistrationViewModel;
import com.dorlazo.dora.presentation.registration.RegistrationViewModel_Factory;
import com.dorlazo.dora.presentation.registration.complete.CompleteAccountFragment;
import com.dorlazo.dora.presentation.registration.complete.CompleteAccountFragment_MembersInjector;
import com.dorlazo.dora.presentation.registration.create.CreateAccountFragment;
import com.dorlazo.dora.presentation.registration.create.CreateAccountFragment_MembersInjector;
import com.dorlazo.dora.presentation.registration.profilePhoto.ProfilePhotoActivity;
import com.dorlazo.dora.presentation.registration.profilePhoto.ProfilePhotoActivity_MembersInjector;
import com.dorlazo.dora.presentation.registration.profilePhoto.ProfilePicViewModel;
import com.dorlazo.dora.presentation.registration.profilePhoto.ProfilePicViewModel_Factory;
import com.dorlazo.dora.presentation.reset.NewPasswordActivity;
import com.dorlazo.dora.presentation.reset.NewPasswordActivity_MembersInjector;
import com.dorlazo.dora.presentation.reset.PasswordResetActivity;
import com.dorlazo.dora.presentation.reset.PasswordResetActivity_MembersInjector;
import com.dorlazo.dora.presentation.reset.PasswordResetViewModel;
import com.dorlazo.dora.presentation.reset.PasswordResetViewModel_Factory;
import com.dorlazo.dora.presentation.singleSignOn.SingleSignOnActivity;
import com.dorlazo.dora.presentation.singleSignOn.SingleSignOnActivity_MembersInjector;
import com.dorlazo.dora.presentation.singleSignOn.SingleSignOnActivity_SsoWebViewClient_MembersInjector;
import com.dorlazo.dora.presentation.singleSignOn.SingleSignOnViewModel;
import com.dorlazo.dora.presentation.singleSignOn.SingleSignOnViewModel_Factory;
import com.dorlazo.dora.presentation.smsInvites.CreateAccountActivity;
import com.dorlazo.dora.presentation.smsInvites.CreateAccountActivity_MembersInjector;
import com.dorlazo.dora.presentation.smsInvites.SMSInviteViewModel;
import com.dorlazo.dora.presentation.smsInvites.SMSInviteViewModel_Factory;
import com.dorlazo.dora.presentation.smsInvites.almostDone.SMSAlmostDoneFragment;
import com.dorlazo.dora.presentation.smsInvites.almostDone.SMSAlmostDoneFragment_MembersInjector;
import com.dorlazo.dora.presentation.smsInvites.complete.SMSCompleteAccountFragment;
import com.dorlazo.dora.presentation.smsInvites.complete.SMSCompleteAccountFragment_MembersInjector;
import com.dorlazo.dora.presentation.smsInvites.register.SMSRegisterFragment;
import com.dorlazo.dora.presentation.smsInvites.register.SMSRegisterFragment_MembersInjector;
import com.dorlazo.dora.presentation.smsInvites.smsLogin.SMSLoginActivity;
import com.dorlazo.dora.presentation.smsInvites.smsLogin.SMSLoginActivity_MembersInjector;
import com.dorlazo.dora.presentation.smsInvites.smsLogin.SMSLoginViewModel;
import com.dorlazo.dora.presentation.smsInvites.smsLogin.SMSLoginViewModel_Factory;
import com.dorlazo.dora.presentation.splash.SplashActivity;
import com.dorlazo.dora.presentation.splash.SplashActivity_MembersInjector;
import com.dorlazo.dora.presentation.splash.SplashViewModel;
import com.dorlazo.dora.presentation.splash.SplashViewModel_Factory;
import com.dorlazo.dora.presentation.tos.ToSPrivacyActivity;
import com.dorlazo.dora.presentation.tos.ToSPrivacyActivity_MembersInjector;
import com.dorlazo.dora.presentation.tos.TosPrivacyViewModel;
import com.dorlazo.dora.presentation.tos.TosPrivacyViewModel_Factory;
import com.dorlazo.dora.presentation.uploadedReview.UploadedReviewActivity;
import com.dorlazo.dora.presentation.uploadedReview.UploadedReviewActivity_MembersInjector;
import com.dorlazo.dora.presentation.uploads.UploadBottomSheetFragment;
import com.dorlazo.dora.presentation.uploads.UploadBottomSheetFragment_MembersInjector;
import com.dorlazo.dora.presentation.uploads.UploadsFragment;
import com.dorlazo.dora.presentation.uploads.UploadsFragment_MembersInjector;
import com.dorlazo.dora.presentation.uploads.UploadsViewModel;
import com.dorlazo.dora.presentation.uploads.UploadsViewModel_Factory;
import com.dorlazo.dora.presentation.watch.WatchActivity;
import com.dorlazo.dora.presentation.watch.WatchActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

import retrofit2.Retrofit;

import java.util.Map;

import okhttp3.CookieJar;

/**
 * Every Provider field below is assigned once inside initialize during construction, so no inject
 * method can meet an unassigned field once build() has returned.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Scoped, so the index API, terms API and Retrofit builder providers all receive this same
   * interceptor object.
   */
  private Provider<UserAgentInterceptor> userAgentProvider;

  /**
   * One jar instance, passed to the index and terms APIs, the Retrofit builder and the
   * single-sign-on web view client, so all of them hold the same object.
   */
  private Provider<CookieJar> cookieJarProvider;

  /**
   * Not wrapped in DoubleCheck, so each get goes back to the app module factory; the scoped
   * providers that depend on it call it only on their first get.
   */
  private Provider<Application> appProvider;

  /**
   * Built once from the application provider and then read by the repositories, the Retrofit
   * builder, the upload jobs and many screens.
   */
  private Provider<Preferences> sharedPreferencesProvider;

  /**
   * A single PublishSubject shared by the Retrofit builder and every activity that receives
   * InjectedActivity members, so an item pushed into it by one holder reaches subscribers held by
   * any other.
   */
  private Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  /**
   * Scoped, so every view model, HomeActivity and the notification sync receive the same wrapper
   * instance.
   */
  private Provider<ExecutionWrapper> executionWrapperProvider;

  private Provider<Gson> gsonProvider;

  private Provider<IndexApi> indexApiProvider;

  /**
   * Deliberately unscoped: each get calls the module factory again, so each API provider starts
   * from its own builder. Because the API providers are scoped, this runs once per API type.
   */
  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<LoginApi> loginApiProvider;

  private Provider<LoginRepo> loginRepoProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<SingleSignOnViewModel> singleSignOnViewModelProvider;

  private Provider<RegistrationApi> registrationApiProvider;

  private Provider<RegistrationRepo> registrationRepoProvider;

  private Provider<RegistrationViewModel> registrationViewModelProvider;

  private Provider<UploadApi> uploadApiProvider;

  private Provider<NonDynamicApi> nonDynamicApiProvider;

  private Provider<UserApi> userApiProvider;

  private Provider<UserRepo> userRepoProvider;

  private Provider<ProfilePicViewModel> profilePicViewModelProvider;

  private Provider<MissionApi> missionApiProvider;

  private Provider<NetworkUtil> networkUtilProvider;

  /**
   * One job manager shared by the missions and poll repositories, the uploads view model, the
   * messaging service and the upload receiver.
   */
  private Provider<JobManager> jobManagerProvider;

  private Provider<MissionsRepo> missionsRepoProvider;

  private Provider<ProfileViewModel> profileViewModelProvider;

  private Provider<MissionsViewModel> missionsViewModelProvider;

  private Provider<MissionDetailViewModel> missionDetailViewModelProvider;

  private Provider<MissionCaptureViewModel> missionCaptureViewModelProvider;

  private Provider<MissionSubmitViewModel> missionSubmitViewModelProvider;

  private Provider<InfoViewModel> infoViewModelProvider;

  /**
   * One subject of strings shared by the uploads view model, the upload receiver and both upload
   * jobs, so all of them observe or emit on the same stream.
   */
  private Provider<PublishSubject<String>> cancelSubjectProvider;

  private Provider<JobScheduler> jobSchedulerProvider;

  /**
   * This ComponentName and the one below come from the scheduled module and reach only the uploads
   * view model, together with the job scheduler.
   */
  private Provider<ComponentName> dismissalJobComponentNameProvider;

  private Provider<ComponentName> deletedJobComponentNameProvider;

  private Provider<UploadsViewModel> uploadsViewModelProvider;

  private Provider<FindCommunityViewModel> findCommunityViewModelProvider;

  private Provider<MissionSubmitImagesViewModel> missionSubmitImagesViewModelProvider;

  private Provider<OnboardingViewModel> onboardingViewModelProvider;

  private Provider<TermsPrivacyApi> termsApiProvider;

  private Provider<TermsPrivacyRepo> termsRepoProvider;

  private Provider<TosPrivacyViewModel> tosPrivacyViewModelProvider;

  private Provider<SMSInviteViewModel> sMSInviteViewModelProvider;

  private Provider<SMSLoginViewModel> sMSLoginViewModelProvider;

  private Provider<PollApi> pollApiProvider;

  private Provider<PollRepo> pollRepoProvider;

  private Provider<PollViewModel> pollViewModelProvider;

  private Provider<PollQuestionViewModel> pollQuestionViewModelProvider;

  private Provider<ResetPasswordApi> passwordResetApiProvider;

  private Provider<PasswordResetRepo> passwordResetRepoProvider;

  private Provider<PasswordResetViewModel> passwordResetViewModelProvider;

  private Provider<AdvancedSettingsViewModel> advancedSettingsViewModelProvider;

  /**
   * Assigned last in initialize and never passed to another factory; only the member injectors
   * read it.
   */
  private Provider<NotificationSync> notificationSyncProvider;

  private Provider<SplashViewModel> splashViewModelProvider;

  /**
   * Keyed by view-model class, holding the 24 providers registered at the end of initialize.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Scoped, so each screen that asks for a view-model factory receives the same instance, backed
   * by the map above.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Kept so app() can ask the module for the application directly instead of going through
   * appProvider.
   */
  private final AppModule appModule;

  /**
   * Private: the only way in is builder().build(), which supplies every module, defaulting all
   * except AppModule.
   */
  private DaggerAppComponent(
      AppModule appModuleParam,
      PreferencesModule preferencesModuleParam,
      LoginModule loginModuleParam,
      RegistrationModule registrationModuleParam,
      UserModule userModuleParam,
      UploadModule uploadModuleParam,
      MissionModule missionModuleParam,
      ScheduledModule scheduledModuleParam,
      TermsPrivacyModule termsPrivacyModuleParam,
      PollModule pollModuleParam,
      PasswordResetModule passwordResetModuleParam) {

    // Stored before initialize runs; app() relies on this field, while the providers capture the
    // module through the parameters.
    this.appModule = appModuleParam;
    // All provider wiring happens here, so the component is fully usable as soon as the
    // constructor returns.
    initialize(
        appModuleParam,
        preferencesModuleParam,
        loginModuleParam,
        registrationModuleParam,
        userModuleParam,
        uploadModuleParam,
        missionModuleParam,
        scheduledModuleParam,
        termsPrivacyModuleParam,
        pollModuleParam,
        passwordResetModuleParam);
  }

  /**
   * Starts a Builder with no modules set; appModule must be supplied before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives the current value of a provider field, so a
   * field must be assigned before any later line passes it on; moving a line above the providers
   * it uses would hand a null to that factory. Wrapping a factory in DoubleCheck makes its first
   * get build the instance and later gets return that same instance.
   */
  private void initialize(
      final AppModule appModuleParam,
      final PreferencesModule preferencesModuleParam,
      final LoginModule loginModuleParam,
      final RegistrationModule registrationModuleParam,
      final UserModule userModuleParam,
      final UploadModule uploadModuleParam,
      final MissionModule missionModuleParam,
      final ScheduledModule scheduledModuleParam,
      final TermsPrivacyModule termsPrivacyModuleParam,
      final PollModule pollModuleParam,
      final PasswordResetModule passwordResetModuleParam) {

    // Assigned first because the preferences, cookie jar, network util, job manager, job
    // scheduler, component names, user repo and missions repo all take it.
    this.appProvider = AppModule_AppFactory.create(appModuleParam);
    // Preferences come before the Retrofit builder, repositories and network util that read them.
    this.sharedPreferencesProvider =
        DoubleCheck.provider(
            PreferencesModule_SharedPreferencesFactory.create(
                preferencesModuleParam, appProvider));
    // Depends only on the app module, so its position is free as long as it precedes the Retrofit
    // builder.
    this.unauthedSubjectProvider =
        DoubleCheck.provider(AppModule_UnauthedSubjectFactory.create(appModuleParam));
    this.executionWrapperProvider =
        DoubleCheck.provider(AppModule_ExecutionWrapperFactory.create(appModuleParam));
    // Takes the application provider, hence placed after appProvider.
    this.cookieJarProvider =
        DoubleCheck.provider(AppModule_CookieJarFactory.create(appModuleParam, appProvider));
    this.gsonProvider = DoubleCheck.provider(AppModule_GsonFactory.create(appModuleParam));
    this.userAgentProvider = DoubleCheck.provider(AppModule_UserAgentFactory.create(appModuleParam));
    // The index API is built from the cookie jar, Gson and user agent directly, not from the
    // Retrofit builder provider.
    this.indexApiProvider =
        DoubleCheck.provider(
            LoginModule_IndexApiFactory.create(
                loginModuleParam, cookieJarProvider, gsonProvider, userAgentProvider));
    // Needs the cookie jar, preferences, Gson, unauthed subject and user agent, all assigned
    // above; left unscoped so every API gets its own builder.
    this.retrofitBuilderProvider =
        AppModule_RetrofitBuilderFactory.create(
            appModuleParam,
            cookieJarProvider,
            sharedPreferencesProvider,
            gsonProvider,
            unauthedSubjectProvider,
            userAgentProvider);
    // Because this provider is scoped, it asks the builder provider only on its first get.
    this.loginApiProvider =
        DoubleCheck.provider(LoginModule_LoginApiFactory.create(loginModuleParam, retrofitBuilderProvider));
    // The login repo combines both the index and login APIs with preferences and Gson, so all four
    // must exist first.
    this.loginRepoProvider =
        DoubleCheck.provider(
            LoginModule_LoginRepoFactory.create(
                loginModuleParam,
                indexApiProvider,
                loginApiProvider,
                sharedPreferencesProvider,
                gsonProvider));
    // View-model providers are unscoped: each get through this factory creates a new
    // LoginViewModel.
    this.loginViewModelProvider =
        LoginViewModel_Factory.create(executionWrapperProvider, loginRepoProvider);
    // Uses the same execution wrapper and login repo as the login view model, so both screens talk
    // to one repository instance.
    this.singleSignOnViewModelProvider =
        SingleSignOnViewModel_Factory.create(executionWrapperProvider, loginRepoProvider);
    // Another API built from its own Retrofit builder taken from the unscoped provider.
    this.registrationApiProvider =
        DoubleCheck.provider(
            RegistrationModule_RegistrationApiFactory.create(
                registrationModuleParam, retrofitBuilderProvider));
    // Depends on the login repo, so it has to follow the login chain above.
    this.registrationRepoProvider =
        DoubleCheck.provider(
            RegistrationModule_RegistrationRepoFactory.create(
                registrationModuleParam,
                registrationApiProvider,
                loginRepoProvider,
                sharedPreferencesProvider,
                gsonProvider));
    // Takes both the registration and login repos.
    this.registrationViewModelProvider =
        RegistrationViewModel_Factory.create(
            executionWrapperProvider, registrationRepoProvider, loginRepoProvider);
    // Placed ahead of the user repo and the upload capture job injector, which both need it.
    this.uploadApiProvider =
        DoubleCheck.provider(
            UploadModule_UploadApiFactory.create(uploadModuleParam, retrofitBuilderProvider));
    // Built from Gson alone, without the Retrofit builder, cookie jar or user agent.
    this.nonDynamicApiProvider =
        DoubleCheck.provider(AppModule_NonDynamicApiFactory.create(appModuleParam, gsonProvider));
    this.userApiProvider =
        DoubleCheck.provider(
            UserModule_UserApiFactory.create(userModuleParam, retrofitBuilderProvider));
    // The user repo pulls together preferences, three APIs and the application; all five providers
    // must already be assigned.
    this.userRepoProvider =
        DoubleCheck.provider(
            UserModule_UserRepoFactory.create(
                userModuleParam,
                sharedPreferencesProvider,
                uploadApiProvider,
                nonDynamicApiProvider,
                userApiProvider,
                appProvider));
    // Depends on the user repo assigned just above.
    this.profilePicViewModelProvider =
        ProfilePicViewModel_Factory.create(executionWrapperProvider, userRepoProvider);
    // Used both by the missions repo and directly by the upload capture job.
    this.missionApiProvider =
        DoubleCheck.provider(
            MissionModule_MissionApiFactory.create(missionModuleParam, retrofitBuilderProvider));
    // Built from the application and preferences, and needed before the job manager.
    this.networkUtilProvider =
        DoubleCheck.provider(
            AppModule_NetworkUtilFactory.create(
                appModuleParam, appProvider, sharedPreferencesProvider));
    // The job manager takes the network util, so the order of these two lines cannot be swapped.
    this.jobManagerProvider =
        DoubleCheck.provider(
            AppModule_JobManagerFactory.create(appModuleParam, appProvider, networkUtilProvider));
    // The missions repo receives the shared job manager, the same one the upload screens and poll
    // repo use.
    this.missionsRepoProvider =
        DoubleCheck.provider(
            MissionModule_MissionsRepoFactory.create(
                missionModuleParam,
                appProvider,
                sharedPreferencesProvider,
                missionApiProvider,
                jobManagerProvider));
    // The profile view model reads from both the user and missions repos plus preferences.
    this.profileViewModelProvider =
        ProfileViewModel_Factory.create(
            executionWrapperProvider,
            userRepoProvider,
            missionsRepoProvider,
            sharedPreferencesProvider);
    this.missionsViewModelProvider =
        MissionsViewModel_Factory.create(
            executionWrapperProvider, missionsRepoProvider, userRepoProvider);
    this.missionDetailViewModelProvider =
        MissionDetailViewModel_Factory.create(executionWrapperProvider, missionsRepoProvider);
    this.missionCaptureViewModelProvider =
        MissionCaptureViewModel_Factory.create(executionWrapperProvider, missionsRepoProvider);
    this.missionSubmitViewModelProvider =
        MissionSubmitViewModel_Factory.create(executionWrapperProvider, missionsRepoProvider);
    // Unlike most view models here, this one gets no execution wrapper, only the missions repo.
    this.infoViewModelProvider = InfoViewModel_Factory.create(missionsRepoProvider);
    // Assigned before the uploads view model, which is the first provider to take it.
    this.cancelSubjectProvider = DoubleCheck.provider(AppModule_CancelSubjectFactory.create(appModuleParam));
    // Assigned before the uploads view model, the only provider that takes it.
    this.jobSchedulerProvider =
        DoubleCheck.provider(AppModule_JobSchedulerFactory.create(appModuleParam, appProvider));
    // Both component names are scoped, so each is created once from the scheduled module and the
    // application.
    this.dismissalJobComponentNameProvider =
        DoubleCheck.provider(
            ScheduledModule_DismissalJobComponentNameFactory.create(
                scheduledModuleParam, appProvider));
    this.deletedJobComponentNameProvider =
        DoubleCheck.provider(
            ScheduledModule_DeletedJobComponentNameFactory.create(
                scheduledModuleParam, appProvider));
    // The uploads view model uses no repository or execution wrapper; it works from the shared job
    // manager and cancel subject, the job scheduler and the two component names.
    this.uploadsViewModelProvider =
        UploadsViewModel_Factory.create(
            jobManagerProvider,
            cancelSubjectProvider,
            jobSchedulerProvider,
            dismissalJobComponentNameProvider,
            deletedJobComponentNameProvider);
    // Shares the login repo with the login, single-sign-on and splash view models.
    this.findCommunityViewModelProvider =
        FindCommunityViewModel_Factory.create(executionWrapperProvider, loginRepoProvider);
    this.missionSubmitImagesViewModelProvider =
        MissionSubmitImagesViewModel_Factory.create(executionWrapperProvider, missionsRepoProvider);
    // The onboarding, SMS invite, SMS login and password reset view models all use the one
    // registration repo.
    this.onboardingViewModelProvider =
        OnboardingViewModel_Factory.create(executionWrapperProvider, registrationRepoProvider);
    // The terms API takes the cookie jar and user agent but neither Gson nor the Retrofit builder.
    this.termsApiProvider =
        DoubleCheck.provider(
            TermsPrivacyModule_TermsApiFactory.create(
                termsPrivacyModuleParam, cookieJarProvider, userAgentProvider));
    // The terms repo also takes the registration API, so it must come after that provider.
    this.termsRepoProvider =
        DoubleCheck.provider(
            TermsPrivacyModule_TermsRepoFactory.create(
                termsPrivacyModuleParam,
                termsApiProvider,
                registrationApiProvider,
                sharedPreferencesProvider,
                gsonProvider));
    this.tosPrivacyViewModelProvider =
        TosPrivacyViewModel_Factory.create(executionWrapperProvider, termsRepoProvider);
    this.sMSInviteViewModelProvider =
        SMSInviteViewModel_Factory.create(executionWrapperProvider, registrationRepoProvider);
    this.sMSLoginViewModelProvider =
        SMSLoginViewModel_Factory.create(executionWrapperProvider, registrationRepoProvider);
    this.pollApiProvider =
        DoubleCheck.provider(
            PollModule_PollApiFactory.create(pollModuleParam, retrofitBuilderProvider));
    // The poll repo shares the job manager with the missions repo.
    this.pollRepoProvider =
        DoubleCheck.provider(
            PollModule_PollRepoFactory.create(
                pollModuleParam,
                sharedPreferencesProvider,
                jobManagerProvider,
                pollApiProvider));
    // The poll and poll-question view models read the same scoped poll repo.
    this.pollViewModelProvider =
        PollViewModel_Factory.create(executionWrapperProvider, pollRepoProvider);
    this.pollQuestionViewModelProvider =
        PollQuestionViewModel_Factory.create(executionWrapperProvider, pollRepoProvider);
    this.passwordResetApiProvider =
        DoubleCheck.provider(
            PasswordResetModule_PasswordResetApiFactory.create(
                passwordResetModuleParam, retrofitBuilderProvider));
    // Built from its own API, preferences and Gson.
    this.passwordResetRepoProvider =
        DoubleCheck.provider(
            PasswordResetModule_PasswordResetRepoFactory.create(
                passwordResetModuleParam,
                passwordResetApiProvider,
                sharedPreferencesProvider,
                gsonProvider));
    // Needs the registration repo as well as the password-reset repo.
    this.passwordResetViewModelProvider =
        PasswordResetViewModel_Factory.create(
            executionWrapperProvider, passwordResetRepoProvider, registrationRepoProvider);
    this.advancedSettingsViewModelProvider =
        AdvancedSettingsViewModel_Factory.create(executionWrapperProvider, userRepoProvider);
    // The last view-model provider; all 24 are assigned before the map is built.
    this.splashViewModelProvider =
        SplashViewModel_Factory.create(executionWrapperProvider, loginRepoProvider);

    // 24 is the number of put calls that follow; when a view model is added or removed, this count
    // and the put list change together.
    MapProviderFactory.Builder
        mapProviderFactoryBuilder = MapProviderFactory.builder(24);
    // Each key is a view-model class and each value the unscoped provider assigned above, so a
    // lookup by class yields a fresh view model per get.
    mapProviderFactoryBuilder.put(LoginViewModel.class, loginViewModelProvider);
    mapProviderFactoryBuilder.put(
        SingleSignOnViewModel.class, singleSignOnViewModelProvider);
    mapProviderFactoryBuilder.put(RegistrationViewModel.class, registrationViewModelProvider);
    mapProviderFactoryBuilder.put(
        ProfilePicViewModel.class, profilePicViewModelProvider);
    mapProviderFactoryBuilder.put(ProfileViewModel.class, profileViewModelProvider);
    mapProviderFactoryBuilder.put(MissionsViewModel.class, missionsViewModelProvider);
    mapProviderFactoryBuilder.put(
        MissionDetailViewModel.class, missionDetailViewModelProvider);
    mapProviderFactoryBuilder.put(
        MissionCaptureViewModel.class, missionCaptureViewModelProvider);
    mapProviderFactoryBuilder.put(
        MissionSubmitViewModel.class, missionSubmitViewModelProvider);
    mapProviderFactoryBuilder.put(InfoViewModel.class, infoViewModelProvider);
    mapProviderFactoryBuilder.put(UploadsViewModel.class, uploadsViewModelProvider);
    mapProviderFactoryBuilder.put(
        FindCommunityViewModel.class, findCommunityViewModelProvider);
    // This view model has no dependencies, so its factory is created inline and kept in no field.
    mapProviderFactoryBuilder.put(
        PhotoCaptureViewModel.class, PhotoCaptureViewModel_Factory.create());
    mapProviderFactoryBuilder.put(
        MissionSubmitImagesViewModel.class, missionSubmitImagesViewModelProvider);
    // Like the photo-capture entry, a dependency-free factory created inline.
    mapProviderFactoryBuilder.put(
        UploadsGridViewModel.class, UploadsGridViewModel_Factory.create());
    mapProviderFactoryBuilder.put(
        OnboardingViewModel.class, onboardingViewModelProvider);
    mapProviderFactoryBuilder.put(
        TosPrivacyViewModel.class, tosPrivacyViewModelProvider);
    mapProviderFactoryBuilder.put(
        SMSInviteViewModel.class, sMSInviteViewModelProvider);
    mapProviderFactoryBuilder.put(
        SMSLoginViewModel.class, sMSLoginViewModelProvider);
    mapProviderFactoryBuilder.put(PollViewModel.class, pollViewModelProvider);
    mapProviderFactoryBuilder.put(
        PollQuestionViewModel.class, pollQuestionViewModelProvider);
    mapProviderFactoryBuilder.put(
        PasswordResetViewModel.class, passwordResetViewModelProvider);
    mapProviderFactoryBuilder.put(
        AdvancedSettingsViewModel.class, advancedSettingsViewModelProvider);
    mapProviderFactoryBuilder.put(SplashViewModel.class, splashViewModelProvider);
    // The finished map provider is what the view-model factory receives.
    this.mapOfClassOfAndProviderOfViewModelProvider = mapProviderFactoryBuilder.build();
    // Scoped, so all screens share one ViewModelFactory over the same map.
    this.viewModelFactoryProvider =
        DoubleCheck.provider(
            ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // Needs the user repo and execution wrapper; nothing earlier takes it, so it can sit after the
    // map, and injectors read it only after construction.
    this.notificationSyncProvider =
        DoubleCheck.provider(
            AppModule_NotificationSyncFactory.create(
                appModuleParam, userRepoProvider, executionWrapperProvider));
  }

  /**
   * Asks the app module directly through proxyApp rather than through appProvider.
   */
  @Override
  public Application app() {
    return AppModule_AppFactory.proxyApp(appModule);
  }

  /**
   * Each public inject overload forwards to a private helper that sets the target's members; the
   * helper's return value is ignored here.
   */
  @Override
  public void inject(FetchMissionJob fetchMissionJob) {
    injectFetchMissionJob(fetchMissionJob);
  }

  @Override
  public void inject(UploadCaptureJob uploadCaptureJob) {
    injectUploadCaptureJob(uploadCaptureJob);
  }

  @Override
  public void inject(UploadPollJob uploadPollJob) {
    injectUploadPollJob(uploadPollJob);
  }

  @Override
  public void inject(DoraMessagingService doraMessagingService) {
    injectDoraMessagingService(doraMessagingService);
  }

  @Override
  public void inject(DoraApp doraApp) {
    injectDoraApp(doraApp);
  }

  @Override
  public void inject(AdvancedSettingsActivity advancedSettingsActivity) {
    injectAdvancedSettingsActivity(advancedSettingsActivity);
  }

  @Override
  public void inject(FindCommunityActivity findCommunityActivity) {
    injectFindCommunityActivity(findCommunityActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(LibraryFragment libraryFragment) {
    injectLibraryFragment(libraryFragment);
  }

  @Override
  public void inject(UploadGridFragment uploadGridFragment) {
    injectUploadGridFragment(uploadGridFragment);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(MissionDetailActivity missionDetailActivity) {
    injectMissionDetailActivity(missionDetailActivity);
  }

  /**
   * Empty body: nothing is set on the dialog by this component.
   */
  @Override
  public void inject(CompletedMissionDialog completedMissionDialog) {}

  @Override
  public void inject(MissionSubmitActivity missionSubmitActivity) {
    injectMissionSubmitActivity(missionSubmitActivity);
  }

  @Override
  public void inject(MissionSubmitImagesActivity missionSubmitImagesActivity) {
    injectMissionSubmitImagesActivity(missionSubmitImagesActivity);
  }

  @Override
  public void inject(MissionsFragment missionsFragment) {
    injectMissionsFragment(missionsFragment);
  }

  @Override
  public void inject(UploadReceiver uploadReceiver) {
    injectUploadReceiver(uploadReceiver);
  }

  @Override
  public void inject(InviteCheckFragment inviteCheckFragment) {
    injectInviteCheckFragment(inviteCheckFragment);
  }

  @Override
  public void inject(OnboardingActivity onboardingActivity) {
    injectOnboardingActivity(onboardingActivity);
  }

  @Override
  public void inject(PhotoCaptureActivity photoCaptureActivity) {
    injectPhotoCaptureActivity(photoCaptureActivity);
  }

  @Override
  public void inject(PhotoCaptureReviewActivity photoCaptureReviewActivity) {
    injectPhotoCaptureReviewActivity(photoCaptureReviewActivity);
  }

  @Override
  public void inject(ChoicePollQuestionFragment choicePollQuestionFragment) {
    injectChoicePollQuestionFragment(choicePollQuestionFragment);
  }

  @Override
  public void inject(PollActivity pollActivity) {
    injectPollActivity(pollActivity);
  }

  @Override
  public void inject(SubmitPollFragment submitPollFragment) {
    injectSubmitPollFragment(submitPollFragment);
  }

  @Override
  public void inject(TextPollQuestionFragment textPollQuestionFragment) {
    injectTextPollQuestionFragment(textPollQuestionFragment);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(MissionCaptureActivity missionCaptureActivity) {
    injectMissionCaptureActivity(missionCaptureActivity);
  }

  @Override
  public void inject(InfoDialog infoDialog) {
    injectInfoDialog(infoDialog);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {
    injectRegistrationActivity(registrationActivity);
  }

  @Override
  public void inject(CompleteAccountFragment completeAccountFragment) {
    injectCompleteAccountFragment(completeAccountFragment);
  }

  @Override
  public void inject(CreateAccountFragment createAccountFragment) {
    injectCreateAccountFragment(createAccountFragment);
  }

  @Override
  public void inject(ProfilePhotoActivity profilePhotoActivity) {
    injectProfilePhotoActivity(profilePhotoActivity);
  }

  @Override
  public void inject(NewPasswordActivity newPasswordActivity) {
    injectNewPasswordActivity(newPasswordActivity);
  }

  @Override
  public void inject(PasswordResetActivity passwordResetActivity) {
    injectPasswordResetActivity(passwordResetActivity);
  }

  /**
   * Injects the nested web view client of the single-sign-on activity separately from the activity
   * itself.
   */
  @Override
  public void inject(SingleSignOnActivity.SsoWebViewClient ssoWebViewClient) {
    injectSsoWebViewClient(ssoWebViewClient);
  }

  @Override
  public void inject(SingleSignOnActivity singleSignOnActivity) {
    injectSingleSignOnActivity(singleSignOnActivity);
  }

  @Override
  public void inject(CreateAccountActivity createAccountActivity) {
    injectCreateAccountActivity(createAccountActivity);
  }

  @Override
  public void inject(SMSAlmostDoneFragment smsAlmostDoneFragment) {
    injectSMSAlmostDoneFragment(smsAlmostDoneFragment);
  }

  @Override
  public void inject(SMSCompleteAccountFragment smsCompleteAccountFragment) {
    injectSMSCompleteAccountFragment(smsCompleteAccountFragment);
  }

  @Override
  public void inject(SMSRegisterFragment smsRegisterFragment) {
    injectSMSRegisterFragment(smsRegisterFragment);
  }

  @Override
  public void inject(SMSLoginActivity smsLoginActivity) {
    injectSMSLoginActivity(smsLoginActivity);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(ToSPrivacyActivity toSPrivacyActivity) {
    injectToSPrivacyActivity(toSPrivacyActivity);
  }

  @Override
  public void inject(UploadedReviewActivity uploadedReviewActivity) {
    injectUploadedReviewActivity(uploadedReviewActivity);
  }

  @Override
  public void inject(UploadBottomSheetFragment uploadBottomSheetFragment) {
    injectUploadBottomSheetFragment(uploadBottomSheetFragment);
  }

  @Override
  public void inject(UploadsFragment uploadsFragment) {
    injectUploadsFragment(uploadsFragment);
  }

  @Override
  public void inject(WatchActivity watchActivity) {
    injectWatchActivity(watchActivity);
  }

  /**
   * Activity helpers set the InjectedActivity base member first, then the subclass's own members;
   * each get on a scoped provider hands over the shared instance.
   */
  private AdvancedSettingsActivity injectAdvancedSettingsActivity(
      AdvancedSettingsActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    AdvancedSettingsActivity_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    // Every screen given a view-model factory receives this same scoped instance.
    AdvancedSettingsActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private CreateAccountActivity injectCreateAccountActivity(CreateAccountActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    CreateAccountActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The application object receives only the shared preferences.
   */
  private DoraApp injectDoraApp(DoraApp instance) {
    DoraApp_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * The messaging service receives the user repo, preferences, job manager and notification sync,
   * with no view-model factory.
   */
  private DoraMessagingService injectDoraMessagingService(DoraMessagingService instance) {
    DoraMessagingService_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    DoraMessagingService_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    DoraMessagingService_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    DoraMessagingService_MembersInjector.injectNotificationSync(
        instance, notificationSyncProvider.get());
    return instance;
  }

  /**
   * The fetch job receives only the missions repo.
   */
  private FetchMissionJob injectFetchMissionJob(FetchMissionJob instance) {
    FetchMissionJob_MembersInjector.injectMissionsRepo(instance, missionsRepoProvider.get());
    return instance;
  }

  private FindCommunityActivity injectFindCommunityActivity(FindCommunityActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    FindCommunityActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * HomeActivity takes the most direct dependencies of any screen here: the base subject plus
   * preferences, both login and user repos, the execution wrapper and notification sync, and no
   * view-model factory.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    HomeActivity_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    HomeActivity_MembersInjector.injectLoginRepo(instance, loginRepoProvider.get());
    HomeActivity_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    HomeActivity_MembersInjector.injectWrapper(instance, executionWrapperProvider.get());
    HomeActivity_MembersInjector.injectNotificationSync(instance, notificationSyncProvider.get());
    return instance;
  }

  /**
   * Fragment helpers skip the InjectedActivity step; the unauthed subject is set only on
   * activities.
   */
  private InviteCheckFragment injectInviteCheckFragment(InviteCheckFragment instance) {
    InviteCheckFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * This fragment receives only the user repo, not a view-model factory.
   */
  private LibraryFragment injectLibraryFragment(LibraryFragment instance) {
    LibraryFragment_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    LoginActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MissionCaptureActivity injectMissionCaptureActivity(MissionCaptureActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    MissionCaptureActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    MissionCaptureActivity_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    return instance;
  }

  private MissionDetailActivity injectMissionDetailActivity(MissionDetailActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    MissionDetailActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MissionSubmitActivity injectMissionSubmitActivity(MissionSubmitActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    MissionSubmitActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private MissionSubmitImagesActivity injectMissionSubmitImagesActivity(
      MissionSubmitImagesActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    MissionSubmitImagesActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Gets the view-model factory plus the user repo, notification sync and preferences directly.
   */
  private MissionsFragment injectMissionsFragment(MissionsFragment instance) {
    MissionsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    MissionsFragment_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    MissionsFragment_MembersInjector.injectNotificationSync(instance, notificationSyncProvider.get());
    MissionsFragment_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    return instance;
  }

  /**
   * Receives the same job manager and cancel subject as the uploads view model and the upload
   * jobs.
   */
  private UploadReceiver injectUploadReceiver(UploadReceiver instance) {
    UploadReceiver_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    UploadReceiver_MembersInjector.injectCancelSubject(instance, cancelSubjectProvider.get());
    return instance;
  }

  private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    OnboardingActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Gets the base subject and preferences but no view-model factory.
   */
  private PhotoCaptureActivity injectPhotoCaptureActivity(PhotoCaptureActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    PhotoCaptureActivity_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    return instance;
  }

  private PhotoCaptureReviewActivity injectPhotoCaptureReviewActivity(
      PhotoCaptureReviewActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    PhotoCaptureReviewActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Both poll question fragments use the PollQuestionFragment injector rather than one of their
   * own.
   */
  private ChoicePollQuestionFragment injectChoicePollQuestionFragment(
      ChoicePollQuestionFragment instance) {
    PollQuestionFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private PollActivity injectPollActivity(PollActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    PollActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SubmitPollFragment injectSubmitPollFragment(SubmitPollFragment instance) {
    SubmitPollFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private TextPollQuestionFragment injectTextPollQuestionFragment(
      TextPollQuestionFragment instance) {
    PollQuestionFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    ProfileActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private InfoDialog injectInfoDialog(InfoDialog instance) {
    InfoDialog_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    RegistrationActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    RegistrationActivity_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    return instance;
  }

  private CompleteAccountFragment injectCompleteAccountFragment(CompleteAccountFragment instance) {
    CompleteAccountFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private CreateAccountFragment injectCreateAccountFragment(CreateAccountFragment instance) {
    CreateAccountFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ProfilePhotoActivity injectProfilePhotoActivity(ProfilePhotoActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    ProfilePhotoActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private NewPasswordActivity injectNewPasswordActivity(NewPasswordActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    NewPasswordActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private PasswordResetActivity injectPasswordResetActivity(PasswordResetActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    PasswordResetActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The web view client receives the same cookie jar that the HTTP clients were built with, plus
   * preferences and the view-model factory.
   */
  private SingleSignOnActivity.SsoWebViewClient injectSsoWebViewClient(
      SingleSignOnActivity.SsoWebViewClient instance) {
    SingleSignOnActivity_SsoWebViewClient_MembersInjector.injectCookieJar(
        instance, cookieJarProvider.get());
    SingleSignOnActivity_SsoWebViewClient_MembersInjector.injectPrefs(
        instance, sharedPreferencesProvider.get());
    SingleSignOnActivity_SsoWebViewClient_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SingleSignOnActivity injectSingleSignOnActivity(SingleSignOnActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    SingleSignOnActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SMSAlmostDoneFragment injectSMSAlmostDoneFragment(SMSAlmostDoneFragment instance) {
    SMSAlmostDoneFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SMSCompleteAccountFragment injectSMSCompleteAccountFragment(
      SMSCompleteAccountFragment instance) {
    SMSCompleteAccountFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SMSRegisterFragment injectSMSRegisterFragment(SMSRegisterFragment instance) {
    SMSRegisterFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private SMSLoginActivity injectSMSLoginActivity(SMSLoginActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    SMSLoginActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Preferences are set before the view-model factory here, after the base subject.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    SplashActivity_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SplashActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private ToSPrivacyActivity injectToSPrivacyActivity(ToSPrivacyActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    ToSPrivacyActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private UploadedReviewActivity injectUploadedReviewActivity(UploadedReviewActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    UploadedReviewActivity_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  private UploadBottomSheetFragment injectUploadBottomSheetFragment(
      UploadBottomSheetFragment instance) {
    UploadBottomSheetFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Receives the user repo directly as well as the view-model factory.
   */
  private UploadsFragment injectUploadsFragment(UploadsFragment instance) {
    UploadsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    UploadsFragment_MembersInjector.injectUserRepo(instance, userRepoProvider.get());
    return instance;
  }

  private WatchActivity injectWatchActivity(WatchActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    WatchActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private UploadGridFragment injectUploadGridFragment(UploadGridFragment instance) {
    UploadGridFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The capture upload job gets three APIs, preferences and the shared cancel subject; no view
   * model or repository.
   */
  private UploadCaptureJob injectUploadCaptureJob(UploadCaptureJob instance) {
    UploadCaptureJob_MembersInjector.injectUploadApi(instance, uploadApiProvider.get());
    UploadCaptureJob_MembersInjector.injectNonDynamicApi(instance, nonDynamicApiProvider.get());
    UploadCaptureJob_MembersInjector.injectMissionApi(instance, missionApiProvider.get());
    UploadCaptureJob_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    UploadCaptureJob_MembersInjector.injectCancelSubject(instance, cancelSubjectProvider.get());
    return instance;
  }

  /**
   * The poll upload job gets the poll API, preferences and the shared cancel subject.
   */
  private UploadPollJob injectUploadPollJob(UploadPollJob instance) {
    UploadPollJob_MembersInjector.injectApi(instance, pollApiProvider.get());
    UploadPollJob_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    UploadPollJob_MembersInjector.injectCancelSubject(instance, cancelSubjectProvider.get());
    return instance;
  }

  /**
   * Collects module instances; only appModule is required, and any module left unset is
   * default-constructed in build().
   */
  public static final class Builder {
    private AppModule appModule;

    private PreferencesModule preferencesModule;

    private LoginModule loginModule;

    private RegistrationModule registrationModule;

    private UserModule userModule;

    private UploadModule uploadModule;

    private MissionModule missionModule;

    private ScheduledModule scheduledModule;

    private TermsPrivacyModule termsPrivacyModule;

    private PollModule pollModule;

    private PasswordResetModule passwordResetModule;

    private Builder() {}

    /**
     * Defaults are written back into the builder's own fields, so calling build() twice reuses the
     * same module instances.
     */
    public AppComponent build() {
      // Fails with an exception naming AppModule when appModule() was never called, because the
      // app module has no default.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each optional module gets a fresh no-argument instance only when the caller supplied none.
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      if (registrationModule == null) {
        this.registrationModule = new RegistrationModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (uploadModule == null) {
        this.uploadModule = new UploadModule();
      }
      if (missionModule == null) {
        this.missionModule = new MissionModule();
      }
      if (scheduledModule == null) {
        this.scheduledModule = new ScheduledModule();
      }
      if (termsPrivacyModule == null) {
        this.termsPrivacyModule = new TermsPrivacyModule();
      }
      if (pollModule == null) {
        this.pollModule = new PollModule();
      }
      if (passwordResetModule == null) {
        this.passwordResetModule = new PasswordResetModule();
      }
      // Argument order must match the constructor's parameter order.
      return new DaggerAppComponent(
          appModule,
          preferencesModule,
          loginModule,
          registrationModule,
          userModule,
          uploadModule,
          missionModule,
          scheduledModule,
          termsPrivacyModule,
          pollModule,
          passwordResetModule);
    }

    /**
     * Each setter rejects null through checkNotNull and returns the builder for chaining; a
     * repeated call replaces the earlier module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder registrationModule(RegistrationModule registrationModule) {
      this.registrationModule = Preconditions.checkNotNull(registrationModule);
      return this;
    }

    public Builder userModule(UserModule userModule) {
      this.userModule = Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder uploadModule(UploadModule uploadModule) {
      this.uploadModule = Preconditions.checkNotNull(uploadModule);
      return this;
    }

    public Builder missionModule(MissionModule missionModule) {
      this.missionModule = Preconditions.checkNotNull(missionModule);
      return this;
    }

    public Builder scheduledModule(ScheduledModule scheduledModule) {
      this.scheduledModule = Preconditions.checkNotNull(scheduledModule);
      return this;
    }

    public Builder termsPrivacyModule(TermsPrivacyModule termsPrivacyModule) {
      this.termsPrivacyModule = Preconditions.checkNotNull(termsPrivacyModule);
      return this;
    }

    public Builder pollModule(PollModule pollModule) {
      this.pollModule = Preconditions.checkNotNull(pollModule);
      return this;
    }

    public Builder passwordResetModule(PasswordResetModule passwordResetModule) {
      this.passwordResetModule = Preconditions.checkNotNull(passwordResetModule);
      return this;
    }
  }
}
