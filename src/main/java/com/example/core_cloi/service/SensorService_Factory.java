/*
 * Builds SensorService instances for a Dagger graph. Each get() fetches a SensorManager from the
 * injected provider and passes it to the SensorService constructor through newInstance. create()
 * wraps a provider, and newInstance serves callers that already hold a manager.
 */
package com.example.core_cloi.service;

import com.lge.robot.platform.device.sensor.SensorManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SensorService_Factory implements Factory<SensorService> {
  private final Provider<SensorManager> sensorManagerProvider;

  public SensorService_Factory(Provider<SensorManager> sensorManagerProvider) {
    this.sensorManagerProvider = sensorManagerProvider;
  }

  @Override
  public SensorService get() {
    // A fresh SensorService is built on every call, and the provider is consulted each time.
    return newInstance(sensorManagerProvider.get());
  }

  public static SensorService_Factory create(Provider<SensorManager> sensorManagerProvider) {
    return new SensorService_Factory(sensorManagerProvider);
  }

  public static SensorService newInstance(SensorManager sensorManager) {
    return new SensorService(sensorManager);
  }
}
