/*
 * Dagger factory that builds an InfoViewModel from a MissionsRepo provider. get pulls a repository
 * and delegates to the static newInfoViewModel, which calls the constructor.
 */
package com.dorlazo.dora.presentation.questionVideoCapture.info;

import com.dorlazo.dora.domain.gateway.MissionsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoViewModel_Factory implements Factory<InfoViewModel> {

   private final Provider<MissionsRepo> repoProvider;

   public InfoViewModel_Factory(Provider<MissionsRepo> repoProvider) {
      this.repoProvider = repoProvider;
   }

   public InfoViewModel get() {
      // Builds a new ViewModel on every call. Keeping one instance alive is left to whatever
      // ViewModel store uses this factory.
      return newInfoViewModel(this.repoProvider.get());
   }

   public static InfoViewModel_Factory create(Provider<MissionsRepo> repoProvider) {
      return new InfoViewModel_Factory(repoProvider);
   }

   public static InfoViewModel newInfoViewModel(MissionsRepo repo) {
      return new InfoViewModel(repo);
   }
}
