/*
 * A Dagger members injector for PhotoCaptureReviewActivity. Each injectMembers call resolves both
 * providers. It sets the unauthed subject through the base-class injector first, then sets this
 * activity's viewModelFactory field.
 */
package com.dorlazo.dora.presentation.photoCaptureReview;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

public final class PhotoCaptureReviewActivity_MembersInjector implements MembersInjector<PhotoCaptureReviewActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PhotoCaptureReviewActivity_MembersInjector(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Equivalent to the constructor. It only stores the providers, and nothing is resolved until
   * injectMembers runs.
   */
  public static MembersInjector<PhotoCaptureReviewActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PhotoCaptureReviewActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PhotoCaptureReviewActivity instance) {
    // Each call asks the providers again, so sharing depends on the provider's scope, not on this
    // class.
    InjectedActivity_MembersInjector.injectUnauthedSubject(
        instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so viewModelFactory must remain non-private and reachable from
   * this package.
   */
  public static void injectViewModelFactory(
      PhotoCaptureReviewActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
