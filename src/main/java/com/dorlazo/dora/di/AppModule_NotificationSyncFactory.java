/*
 * Dagger Factory that builds NotificationSync, a type in this same package since it is not
 * imported, from a UserRepo and an ExecutionWrapper via AppModule.notificationSync. get() resolves
 * the UserRepo first and the ExecutionWrapper second, then calls the module. A null result is
 * rejected.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NotificationSyncFactory implements Factory<NotificationSync> {
  private final AppModule module;

  private final Provider<UserRepo> userRepoProvider;

  /**
   * Both inputs stay behind Providers until get(), so constructing this factory creates no
   * repository and no wrapper.
   */
  private final Provider<ExecutionWrapper> executionWrapperProvider;

  public AppModule_NotificationSyncFactory(AppModule module, Provider<UserRepo> userRepoProvider,
      Provider<ExecutionWrapper> executionWrapperProvider) {
    this.module = module;
    this.userRepoProvider = userRepoProvider;
    this.executionWrapperProvider = executionWrapperProvider;
  }

  @Override
  public NotificationSync get() {
    return proxyNotificationSync(module, userRepoProvider.get(), executionWrapperProvider.get());
  }

  public static AppModule_NotificationSyncFactory create(AppModule module,
      Provider<UserRepo> userRepoProvider, Provider<ExecutionWrapper> executionWrapperProvider) {
    return new AppModule_NotificationSyncFactory(module, userRepoProvider, executionWrapperProvider);
  }

  /**
   * Usable directly when instances are already in hand; it applies the same null check as get().
   */
  public static NotificationSync proxyNotificationSync(AppModule instance, UserRepo userRepo,
      ExecutionWrapper executionWrapper) {
    return Preconditions.checkNotNull(instance.notificationSync(userRepo, executionWrapper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
