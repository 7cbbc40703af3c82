/*
 * A Dagger members injector for PhotoCaptureActivity. On each injectMembers call it takes one
 * value from each of its two providers. It first sets the base activity's unauthed subject through
 * InjectedActivity_MembersInjector, then sets the activity's own prefs field.
 */
package com.dorlazo.dora.presentation.photoCapture;

import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

public final class PhotoCaptureActivity_MembersInjector implements MembersInjector<PhotoCaptureActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<Preferences> prefsProvider;

  public PhotoCaptureActivity_MembersInjector(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider, Provider<Preferences> prefsProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * This static factory does the same as the constructor. The providers are stored as given and
   * not resolved until injection.
   */
  public static MembersInjector<PhotoCaptureActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider, Provider<Preferences> prefsProvider) {
    return new PhotoCaptureActivity_MembersInjector(unauthedSubjectProvider, prefsProvider);
  }

  @Override
  public void injectMembers(PhotoCaptureActivity instance) {
    // The providers are queried on every call, so whether activities share an instance depends on
    // each provider's scoping.
    InjectedActivity_MembersInjector.injectUnauthedSubject(
        instance, unauthedSubjectProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * Writes the field directly, so prefs must stay non-private and visible from this package.
   */
  public static void injectPrefs(PhotoCaptureActivity instance, Preferences prefs) {
    instance.prefs = prefs;
  }
}
