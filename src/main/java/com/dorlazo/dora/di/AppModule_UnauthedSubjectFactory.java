/*
 * Dagger Factory for the PublishSubject<Unit> returned by AppModule.unauthedSubject(). The
 * Retrofit builder factory takes this same type as one of its inputs. A PublishSubject replays
 * nothing, so an observer sees only emissions made after it subscribes.
 */
package com.dorlazo.dora.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class AppModule_UnauthedSubjectFactory implements Factory<PublishSubject<Unit>> {
  private final AppModule module;

  public AppModule_UnauthedSubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PublishSubject<Unit> get() {
    return proxyUnauthedSubject(module);
  }

  public static AppModule_UnauthedSubjectFactory create(AppModule module) {
    return new AppModule_UnauthedSubjectFactory(module);
  }

  public static PublishSubject<Unit> proxyUnauthedSubject(AppModule instance) {
    return Preconditions.checkNotNull(instance.unauthedSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
