/*
 * Exposes KeyModule's class-name string as a stateless Dagger Factory; get and the static provide
 * both delegate to KeyModule.provide with a non-null check.
 */
package com.lge.support.fifth.application.feature.tour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TourViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TourViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TourViewModel_HiltModules.KeyModule.provide());
  }

  // Holder class creates the one shared factory only when create first touches it, which works
  // because the factory keeps no state.
  private static final class InstanceHolder {
    private static final TourViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TourViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
