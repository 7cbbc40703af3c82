/*
 * Creates UploadsGridViewModel instances for Dagger; the factory holds no state, so the single
 * INSTANCE serves every caller, and each get() returns a new ViewModel.
 */
package com.dorlazo.dora.presentation.library.uploadGrid;

import dagger.internal.Factory;

public final class UploadsGridViewModel_Factory implements Factory<UploadsGridViewModel> {
  private static final UploadsGridViewModel_Factory INSTANCE = new UploadsGridViewModel_Factory();

  @Override
  public UploadsGridViewModel get() {
    return new UploadsGridViewModel();
  }

  public static UploadsGridViewModel_Factory create() {
    return INSTANCE;
  }

  public static UploadsGridViewModel newUploadsGridViewModel() {
    return new UploadsGridViewModel();
  }
}
