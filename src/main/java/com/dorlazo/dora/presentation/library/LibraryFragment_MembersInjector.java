/*
 * Assigns LibraryFragment's userRepo field from a Provider. injectMembers asks the provider on
 * each call, and injectUserRepo writes the field directly.
 */
package com.dorlazo.dora.presentation.library;

import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LibraryFragment_MembersInjector implements MembersInjector<LibraryFragment> {
  private final Provider<UserRepo> userRepoProvider;

  public LibraryFragment_MembersInjector(Provider<UserRepo> userRepoProvider) {
    this.userRepoProvider = userRepoProvider;
  }

  public static MembersInjector<LibraryFragment> create(Provider<UserRepo> userRepoProvider) {
    return new LibraryFragment_MembersInjector(userRepoProvider);
  }

  @Override
  public void injectMembers(LibraryFragment instance) {
    // Provider.get() runs on every call, so whether fragments share one repository depends on the
    // provider's scope.
    injectUserRepo(instance, userRepoProvider.get());
  }

  public static void injectUserRepo(LibraryFragment instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }
}
