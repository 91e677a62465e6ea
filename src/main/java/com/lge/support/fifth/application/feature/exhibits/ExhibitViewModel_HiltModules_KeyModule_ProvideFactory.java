/*
 * Hands the ExhibitViewModel key string to Dagger through a Factory with no fields. Its get()
 * forwards to KeyModule.provide and checks the result for null.
 */
package com.lge.support.fifth.application.feature.exhibits;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExhibitViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ExhibitViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If the provides method returned null, this check would throw instead of letting null into
    // the key set.
    return Preconditions.checkNotNullFromProvides(ExhibitViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the single INSTANCE is built on the first create() and shared by every later
   * caller.
   */
  private static final class InstanceHolder {
    private static final ExhibitViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExhibitViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
