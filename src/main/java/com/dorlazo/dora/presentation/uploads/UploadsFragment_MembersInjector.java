/*
 * Fills the two injected fields of an UploadsFragment, its view-model factory and user repository,
 * from providers supplied at construction. injectMembers asks each provider for a value on every
 * call and assigns the fields directly, so those fields must be reachable from this package.
 */
package com.dorlazo.dora.presentation.uploads;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadsFragment_MembersInjector implements MembersInjector<UploadsFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<UserRepo> userRepoProvider;

  public UploadsFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<UserRepo> userRepoProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userRepoProvider = userRepoProvider;
  }

  /**
   * Static entry point that builds the same injector as the constructor.
   */
  public static MembersInjector<UploadsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<UserRepo> userRepoProvider) {
    return new UploadsFragment_MembersInjector(viewModelFactoryProvider, userRepoProvider);
  }

  @Override
  public void injectMembers(UploadsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
  }

  /**
   * Static setters let one field be assigned on its own, without an injector instance.
   */
  public static void injectViewModelFactory(
      UploadsFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserRepo(UploadsFragment instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }
}
