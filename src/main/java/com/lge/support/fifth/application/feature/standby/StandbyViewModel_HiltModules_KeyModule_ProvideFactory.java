/*
 * Gives Dagger the StandbyViewModel key string through a Factory with no fields. Its get()
 * delegates to KeyModule.provide and checks the result for null.
 */
package com.lge.support.fifth.application.feature.standby;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StandbyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static StandbyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The check throws if the provides method returns null, so a null key can never be added to
    // the key set.
    return Preconditions.checkNotNullFromProvides(StandbyViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: INSTANCE is created on the first create() and then shared by all callers.
   */
  private static final class InstanceHolder {
    private static final StandbyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new StandbyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
