/*
 * Supplies SensorManager from CloiModule's no-argument provideSensorManager and null-checks the
 * result; the factory holds no state, so one instance is shared.
 */
package com.example.core_cloi.di;

import com.lge.robot.platform.device.sensor.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloiModule_ProvideSensorManagerFactory implements Factory<SensorManager> {
  @Override
  public SensorManager get() {
    return provideSensorManager();
  }

  public static CloiModule_ProvideSensorManagerFactory create() {
    // The holder's INSTANCE is created on the first call, once and thread-safely, under the JVM's
    // class initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static SensorManager provideSensorManager() {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideSensorManager());
  }

  private static final class InstanceHolder {
    private static final CloiModule_ProvideSensorManagerFactory INSTANCE = new CloiModule_ProvideSensorManagerFactory();
  }
}
