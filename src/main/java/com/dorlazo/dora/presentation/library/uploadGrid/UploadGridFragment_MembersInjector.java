/*
 * Writes a ViewModelFactory from a Provider into UploadGridFragment's viewModelFactory field.
 * injectMembers asks the provider on every call and hands the value to the static
 * injectViewModelFactory. That method does the assignment and can also be called directly with a
 * given factory.
 */
package com.dorlazo.dora.presentation.library.uploadGrid;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadGridFragment_MembersInjector implements MembersInjector<UploadGridFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public UploadGridFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<UploadGridFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new UploadGridFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(UploadGridFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      UploadGridFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
