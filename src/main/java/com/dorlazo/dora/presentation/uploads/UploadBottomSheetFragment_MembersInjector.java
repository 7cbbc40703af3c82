/*
 * Dagger members injector for UploadBottomSheetFragment. Unlike the activity injectors, it sets
 * only the fragment's viewModelFactory field, from a single provider. It has to run before
 * setupViewModel reads that field.
 */
package com.dorlazo.dora.presentation.uploads;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadBottomSheetFragment_MembersInjector implements MembersInjector<UploadBottomSheetFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UploadBottomSheetFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UploadBottomSheetFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UploadBottomSheetFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UploadBottomSheetFragment instance) {
    // The provider is asked again on every injection, so each fragment instance receives whatever
    // factory the provider returns at that moment.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(UploadBottomSheetFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
