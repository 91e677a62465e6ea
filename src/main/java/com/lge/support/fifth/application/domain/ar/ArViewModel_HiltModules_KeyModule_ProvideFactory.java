/*
 * Exposes KeyModule.provide as a stateless Dagger factory of the ArViewModel key string; create
 * always returns one shared instance kept in a holder class that loads on first use.
 */
package com.lge.support.fifth.application.domain.ar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ArViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides makes a null from the provides method fail here rather than later.
    return Preconditions.checkNotNullFromProvides(ArViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ArViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
