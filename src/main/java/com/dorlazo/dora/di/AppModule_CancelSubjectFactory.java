/*
 * Dagger Factory for a PublishSubject<String> taken from AppModule.cancelSubject(). get() adds no
 * caching, so whether callers share one subject depends on what that module method returns.
 */
package com.dorlazo.dora.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

public final class AppModule_CancelSubjectFactory implements Factory<PublishSubject<String>> {
  private final AppModule module;

  public AppModule_CancelSubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<String> get() {
    return proxyCancelSubject(module);
  }

  public static AppModule_CancelSubjectFactory create(AppModule module) {
    return new AppModule_CancelSubjectFactory(module);
  }

  /**
   * Fails fast with a NullPointerException carrying the message below if the module returns null.
   */
  public static PublishSubject<String> proxyCancelSubject(AppModule instance) {
    return Preconditions.checkNotNull(instance.cancelSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
