/*
 * A Dagger factory for PhotoCaptureViewModel. Every create call returns one shared factory
 * instance, while get and newPhotoCaptureViewModel build a fresh view model on each call.
 */
package com.dorlazo.dora.presentation.photoCaptureReview;

import dagger.internal.Factory;

public final class PhotoCaptureViewModel_Factory implements Factory<PhotoCaptureViewModel> {
  private static final PhotoCaptureViewModel_Factory INSTANCE = new PhotoCaptureViewModel_Factory();

  public static PhotoCaptureViewModel_Factory create() {
    return INSTANCE;
  }

  public static PhotoCaptureViewModel newPhotoCaptureViewModel() {
    return new PhotoCaptureViewModel();
  }

  @Override
  public PhotoCaptureViewModel get() {
    return new PhotoCaptureViewModel();
  }
}
