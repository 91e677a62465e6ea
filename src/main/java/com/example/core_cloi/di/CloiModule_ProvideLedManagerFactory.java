/*
 * Supplies LedManager by resolving a Context on each get() and passing it to CloiModule's
 * provideLedManager; the result must be non-null, or Dagger's check throws.
 */
package com.example.core_cloi.di;

import android.content.Context;

import com.lge.robot.platform.device.led.LedManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloiModule_ProvideLedManagerFactory implements Factory<LedManager> {
  private final Provider<Context> contextProvider;

  public CloiModule_ProvideLedManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LedManager get() {
    return provideLedManager(contextProvider.get());
  }

  public static CloiModule_ProvideLedManagerFactory create(Provider<Context> contextProvider) {
    return new CloiModule_ProvideLedManagerFactory(contextProvider);
  }

  /**
   * Because it is static, code that already holds a Context can get a null-checked LedManager
   * without creating the factory.
   */
  public static LedManager provideLedManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideLedManager(context));
  }
}
