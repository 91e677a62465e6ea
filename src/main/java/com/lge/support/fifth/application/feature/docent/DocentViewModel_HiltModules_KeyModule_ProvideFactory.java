/*
 * Supplies the DocentViewModel key string as a Factory through one shared instance. Both get() and
 * the static provide() return KeyModule.provide() after a null check.
 */
package com.lge.support.fifth.application.feature.docent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DocentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DocentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class delays creating the single instance until create() first needs it, and class
   * initialization runs that creation once.
   */
  private static final class InstanceHolder {
    private static final DocentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DocentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
