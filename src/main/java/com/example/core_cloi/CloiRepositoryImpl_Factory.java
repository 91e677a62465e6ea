/*
 * Supplies CloiRepositoryImpl by holding one provider for each of its seven constructor
 * dependencies and resolving all of them on each get(). The constructor and create() only store
 * the providers, so no dependency is built until get() runs. newInstance is the one place that
 * calls the CloiRepositoryImpl constructor, and its seven arguments must stay in that
 * constructor's parameter order.
 */
package com.example.core_cloi;

import com.example.core_cloi.service.MonitoringService;
import com.example.core_cloi.service.NavigationService;
import com.example.core_cloi.service.PoiService;
import com.example.core_cloi.service.RobotPlatform;
import com.example.core_cloi.service.SensorService;
import com.lge.robot.platform.device.led.LedManager;
import com.lge.robot.platform.power.PowerManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloiRepositoryImpl_Factory implements Factory<CloiRepositoryImpl> {
  /**
   * The seven provider fields are final and set once in the constructor, in the same order that
   * newInstance takes its arguments.
   */
  private final Provider<RobotPlatform> platformProvider;

  private final Provider<PoiService> poiServiceProvider;

  private final Provider<LedManager> ledManagerProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<NavigationService> navigationServiceProvider;

  private final Provider<SensorService> sensorServiceProvider;

  private final Provider<MonitoringService> monitoringServiceProvider;

  /**
   * Only stores the providers without calling any of them, so building the factory never resolves
   * a dependency.
   */
  public CloiRepositoryImpl_Factory(
      Provider<RobotPlatform> platformProvider,
      Provider<PoiService> poiServiceProvider,
      Provider<LedManager> ledManagerProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<SensorService> sensorServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    this.platformProvider = platformProvider;
    this.poiServiceProvider = poiServiceProvider;
    this.ledManagerProvider = ledManagerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.navigationServiceProvider = navigationServiceProvider;
    this.sensorServiceProvider = sensorServiceProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  @Override
  public CloiRepositoryImpl get() {
    // Java evaluates arguments left to right, so the platform is resolved first and monitoring
    // last; if any provider throws, the later providers are not called and no repository is built.
    return newInstance(
        platformProvider.get(),
        poiServiceProvider.get(),
        ledManagerProvider.get(),
        powerManagerProvider.get(),
        navigationServiceProvider.get(),
        sensorServiceProvider.get(),
        monitoringServiceProvider.get());
  }

  /**
   * Equivalent to the constructor and returns a fresh factory on every call, unlike the
   * no-argument factories whose create() hands back one shared instance.
   */
  public static CloiRepositoryImpl_Factory create(
      Provider<RobotPlatform> platformProvider,
      Provider<PoiService> poiServiceProvider,
      Provider<LedManager> ledManagerProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<NavigationService> navigationServiceProvider,
      Provider<SensorService> sensorServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    return new CloiRepositoryImpl_Factory(
        platformProvider,
        poiServiceProvider,
        ledManagerProvider,
        powerManagerProvider,
        navigationServiceProvider,
        sensorServiceProvider,
        monitoringServiceProvider);
  }

  /**
   * Takes resolved instances rather than providers, so code that already holds all seven
   * dependencies can build a repository without any Provider; each call creates a new object.
   */
  public static CloiRepositoryImpl newInstance(
      RobotPlatform platform,
      PoiService poiService,
      LedManager ledManager,
      PowerManager powerManager,
      NavigationService navigationService,
      SensorService sensorService,
      MonitoringService monitoringService) {
    return new CloiRepositoryImpl(
        platform,
        poiService,
        ledManager,
        powerManager,
        navigationService,
        sensorService,
        monitoringService);
  }
}
