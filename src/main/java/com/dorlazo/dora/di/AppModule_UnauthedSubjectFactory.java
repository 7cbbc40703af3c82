package com.dorlazo.dora.di;

import d.c.Factory;
import d.c.Preconditions;

import e.c.g0.a_2;

import g.r;

/**
 * Calls AppModule.unauthedSubject() on every get(). This factory does no caching, so sharing one
 * instance is up to the module or the component.
 */
public final class AppModule_UnauthedSubjectFactory implements Factory<a_2<r>> {
  private final AppModule module;

  public AppModule_UnauthedSubjectFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public a_2<r> get() {
    return proxyUnauthedSubject(module);
  }

  public static AppModule_UnauthedSubjectFactory create(AppModule module) {
    return new AppModule_UnauthedSubjectFactory(module);
  }

  /**
   * A null result from the module fails here.
   */
  public static a_2<r> proxyUnauthedSubject(AppModule instance) {
    return Preconditions.checkNotNull(instance.unauthedSubject(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
