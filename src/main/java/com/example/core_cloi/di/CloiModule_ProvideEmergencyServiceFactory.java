/*
 * Supplies a SensorService by resolving a SensorManager from its provider at each get() and
 * passing it to CloiModule's provideEmergencyService; the result is null-checked before it is
 * returned.
 */
package com.example.core_cloi.di;

import com.example.core_cloi.service.SensorService;
import com.lge.robot.platform.device.sensor.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloiModule_ProvideEmergencyServiceFactory implements Factory<SensorService> {
  private final Provider<SensorManager> managerProvider;

  /**
   * The bound type is SensorService, although the module method is named provideEmergencyService;
   * the SensorManager provider is its only input.
   */
  public CloiModule_ProvideEmergencyServiceFactory(Provider<SensorManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public SensorService get() {
    return provideEmergencyService(managerProvider.get());
  }

  public static CloiModule_ProvideEmergencyServiceFactory create(
      Provider<SensorManager> managerProvider) {
    return new CloiModule_ProvideEmergencyServiceFactory(managerProvider);
  }

  public static SensorService provideEmergencyService(SensorManager manager) {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideEmergencyService(manager));
  }
}
