/*
 * Supplies the GnbViewModel key string as a Factory through one shared instance. get() and the
 * static provide() both return KeyModule.provide() after a null check.
 */
package com.lge.support.fifth.application.feature.common.gnb;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GnbViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static GnbViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GnbViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder idiom creates the single instance lazily, on the first create() call, and exactly
   * once through class initialization.
   */
  private static final class InstanceHolder {
    private static final GnbViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GnbViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
