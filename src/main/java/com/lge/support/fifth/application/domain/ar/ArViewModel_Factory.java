/*
 * Supplies ArViewModel instances to Dagger by pulling an ArService from its provider on each get
 * and passing it to the constructor.
 */
package com.lge.support.fifth.application.domain.ar;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArViewModel_Factory implements Factory<ArViewModel> {
  private final Provider<ArService> arServiceProvider;

  public ArViewModel_Factory(Provider<ArService> arServiceProvider) {
    this.arServiceProvider = arServiceProvider;
  }

  @Override
  public ArViewModel get() {
    return newInstance(arServiceProvider.get());
  }

  public static ArViewModel_Factory create(Provider<ArService> arServiceProvider) {
    return new ArViewModel_Factory(arServiceProvider);
  }

  /**
   * Static entry point that bypasses providers, so a caller already holding an ArService can build
   * the view model directly.
   */
  public static ArViewModel newInstance(ArService arService) {
    return new ArViewModel(arService);
  }
}
