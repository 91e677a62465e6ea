/*
 * Supplies the BootCheckViewModel key string as a Factory through one shared instance. Both get()
 * and the static provide() return KeyModule.provide(), which is checked for null first.
 */
package com.lge.support.fifth.application.feature.common.bootCheck;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BootCheckViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BootCheckViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BootCheckViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class defers creating the single instance until create() first touches it, and
   * class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final BootCheckViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BootCheckViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
