/*
 * Supplies InfoDialog's viewModelFactory field from a Dagger provider. injectMembers fetches a
 * factory from the provider and hands it to the static injectViewModelFactory, which assigns the
 * field directly.
 */
package com.dorlazo.dora.presentation.questionVideoCapture.info;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoDialog_MembersInjector implements MembersInjector<InfoDialog> {

   private final Provider<ViewModelFactory> viewModelFactoryProvider;

   public InfoDialog_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
      this.viewModelFactoryProvider = viewModelFactoryProvider;
   }

   public static MembersInjector<InfoDialog> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
      return new InfoDialog_MembersInjector(viewModelFactoryProvider);
   }

   public void injectMembers(InfoDialog instance) {
      // Asks the provider on every injection, so whether instances are shared depends on the
      // provider's scope.
      injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
   }

   /**
    * Writes the field directly, so InfoDialog must keep viewModelFactory accessible from this
    * package.
    */
   public static void injectViewModelFactory(InfoDialog instance, ViewModelFactory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }
}
