package com.lge.support.fifth.application.feature.common.admin;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Serves the AdminViewModel key string as a Factory: create() returns one shared instance, built
 * lazily by the holder class on first use, and get() and provide() return KeyModule's constant
 * after a null check that throws only if it were null.
 */
public final class AdminViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AdminViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AdminViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AdminViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AdminViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
