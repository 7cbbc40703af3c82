/*
 * Dagger Factory that hands out the ExecutionWrapper from AppModule.executionWrapper(), which
 * takes no inputs. ExecutionWrapper is one of the two types that AppModule_NotificationSyncFactory
 * passes to AppModule.notificationSync.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.domain.ExecutionWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ExecutionWrapperFactory implements Factory<ExecutionWrapper> {
  private final AppModule module;

  public AppModule_ExecutionWrapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ExecutionWrapper get() {
    return proxyExecutionWrapper(module);
  }

  public static AppModule_ExecutionWrapperFactory create(AppModule module) {
    return new AppModule_ExecutionWrapperFactory(module);
  }

  /**
   * A null return becomes a NullPointerException carrying the message below.
   */
  public static ExecutionWrapper proxyExecutionWrapper(AppModule instance) {
    return Preconditions.checkNotNull(instance.executionWrapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
