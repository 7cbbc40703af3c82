/*
 * Exposes ScheduledModule.dismissalJobComponentName as a Factory<ComponentName>: each get()
 * fetches the Application from its provider and returns a new ComponentName for
 * DismissalJobService.
 */
package com.dorlazo.dora.di;

import android.app.Application;
import android.content.ComponentName;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Shares the ComponentName result type with the deletion factory, so the type alone does not say
 * which service a value names.
 */
public final class ScheduledModule_DismissalJobComponentNameFactory implements Factory<ComponentName> {
  private final ScheduledModule module;

  private final Provider<Application> appProvider;

  public ScheduledModule_DismissalJobComponentNameFactory(ScheduledModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ComponentName get() {
    return proxyDismissalJobComponentName(module, appProvider.get());
  }

  public static ScheduledModule_DismissalJobComponentNameFactory create(ScheduledModule module,
      Provider<Application> appProvider) {
    return new ScheduledModule_DismissalJobComponentNameFactory(module, appProvider);
  }

  public static ComponentName proxyDismissalJobComponentName(ScheduledModule instance,
      Application app) {
    // A null from the module becomes a NullPointerException with this message rather than a null
    // result from get().
    return Preconditions.checkNotNull(instance.dismissalJobComponentName(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
