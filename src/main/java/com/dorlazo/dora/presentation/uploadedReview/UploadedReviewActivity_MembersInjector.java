/*
 * Dagger members injector for UploadedReviewActivity. It holds one provider for the unauthed
 * subject and one for the view model factory. injectMembers fetches a value from each and writes
 * them into the activity, the subject through the InjectedActivity base injector and the factory
 * straight into the field. This has to happen before the activity's setupViewModel reads
 * viewModelFactory.
 */
package com.dorlazo.dora.presentation.uploadedReview;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

public final class UploadedReviewActivity_MembersInjector implements MembersInjector<UploadedReviewActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UploadedReviewActivity_MembersInjector(Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only stores the providers; nothing is resolved until an activity instance is injected.
   */
  public static MembersInjector<UploadedReviewActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UploadedReviewActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UploadedReviewActivity instance) {
    // Order matches the class hierarchy: the base class's field first, then the subclass's own
    // field.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the public field without a null check; the activity's setter would reject null, but
   * this path does not.
   */
  public static void injectViewModelFactory(UploadedReviewActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
