/*
 * Supplies the CloiRepository interface by delegating to CloiModule's provideCloiRepository
 * instead of a constructor, so the module decides which object is returned. The seven providers
 * are stored at construction and resolved only inside get(), in parameter order. The static
 * provideCloiRepository wraps the module call in Dagger's null check, so a module method that
 * returns null throws here instead of passing null on as the repository.
 */
package com.example.core_cloi.di;

import com.example.core_cloi.CloiRepository;
import com.example.core_cloi.service.MonitoringService;
import com.example.core_cloi.service.NavigationService;
import com.example.core_cloi.service.PoiService;
import com.example.core_cloi.service.RobotPlatform;
import com.example.core_cloi.service.SensorService;
import com.lge.robot.platform.device.led.LedManager;
import com.lge.robot.platform.power.PowerManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloiModule_ProvideCloiRepositoryFactory implements Factory<CloiRepository> {
  private final Provider<RobotPlatform> platformProvider;

  private final Provider<PoiService> poiServiceProvider;

  private final Provider<LedManager> ledManagerProvider;

  private final Provider<PowerManager> powerManagerProvider;

  /**
   * Despite its name, this field holds a NavigationService provider, not a NavigationManager one.
   */
  private final Provider<NavigationService> naviManagerProvider;

  private final Provider<SensorService> sensorServiceProvider;

  private final Provider<MonitoringService> monitoringServiceProvider;

  public CloiModule_ProvideCloiRepositoryFactory(Provider<RobotPlatform> platformProvider,
      Provider<PoiService> poiServiceProvider, Provider<LedManager> ledManagerProvider,
      Provider<PowerManager> powerManagerProvider,
      Provider<NavigationService> naviManagerProvider,
      Provider<SensorService> sensorServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    this.platformProvider = platformProvider;
    this.poiServiceProvider = poiServiceProvider;
    this.ledManagerProvider = ledManagerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.naviManagerProvider = naviManagerProvider;
    this.sensorServiceProvider = sensorServiceProvider;
    this.monitoringServiceProvider = monitoringServiceProvider;
  }

  @Override
  public CloiRepository get() {
    // Arguments are resolved left to right; if any provider throws, the module method is never
    // invoked.
    return provideCloiRepository(platformProvider.get(), poiServiceProvider.get(), ledManagerProvider.get(), powerManagerProvider.get(), naviManagerProvider.get(), sensorServiceProvider.get(), monitoringServiceProvider.get());
  }

  /**
   * Returns a new factory on every call; it keeps only the provider references and resolves none
   * of them here.
   */
  public static CloiModule_ProvideCloiRepositoryFactory create(
      Provider<RobotPlatform> platformProvider, Provider<PoiService> poiServiceProvider,
      Provider<LedManager> ledManagerProvider, Provider<PowerManager> powerManagerProvider,
      Provider<NavigationService> naviManagerProvider,
      Provider<SensorService> sensorServiceProvider,
      Provider<MonitoringService> monitoringServiceProvider) {
    return new CloiModule_ProvideCloiRepositoryFactory(platformProvider, poiServiceProvider, ledManagerProvider, powerManagerProvider, naviManagerProvider, sensorServiceProvider, monitoringServiceProvider);
  }

  public static CloiRepository provideCloiRepository(RobotPlatform platform,
      PoiService poiService, LedManager ledManager, PowerManager powerManager,
      NavigationService navigationService, SensorService sensorService,
      MonitoringService monitoringService) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null and
    // otherwise returns the value unchanged, so callers of get() can treat the result as non-null.
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideCloiRepository(platform, poiService, ledManager, powerManager, navigationService, sensorService, monitoringService));
  }
}
