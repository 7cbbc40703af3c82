package com.dorlazo.dora.di.viewModel;

import androidx.lifecycle.ViewModel;

import d.c.c_2;

import f.a.a_2;

import java.util.Map;

/**
 * Builds a ViewModelFactory from creatorsProvider and keeps no ViewModelFactory instance of its
 * own.
 */
public final class ViewModelFactory_Factory implements c_2<ViewModelFactory> {
  private final a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider;

  public ViewModelFactory_Factory(
      a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  /**
   * Reads creatorsProvider and builds a new ViewModelFactory on every call. Nothing is cached.
   */
  @Override
  public ViewModelFactory get() {
    return newViewModelFactory(creatorsProvider.get());
  }

  public static ViewModelFactory_Factory create(
      a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider) {
    return new ViewModelFactory_Factory(creatorsProvider);
  }

  /**
   * Builds straight from a ready map, bypassing creatorsProvider.
   */
  public static ViewModelFactory newViewModelFactory(
      Map<Class<? extends ViewModel>, a_2<ViewModel>> creators) {
    return new ViewModelFactory(creators);
  }
}
