/*
 * Supplies MonitoringService by resolving a MonitoringManager from its provider on each get() and
 * passing it to CloiModule's provideMonitoringService. Together with the MonitoringManager factory
 * it forms a two-step chain: the module first yields the manager with no inputs, then builds the
 * service from it.
 */
package com.example.core_cloi.di;

import com.example.core_cloi.service.MonitoringService;
import com.lge.robot.platform.management.monitoring.MonitoringManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloiModule_ProvideMonitoringServiceFactory implements Factory<MonitoringService> {
  private final Provider<MonitoringManager> managerProvider;

  public CloiModule_ProvideMonitoringServiceFactory(Provider<MonitoringManager> managerProvider) {
    this.managerProvider = managerProvider;
  }

  @Override
  public MonitoringService get() {
    return provideMonitoringService(managerProvider.get());
  }

  public static CloiModule_ProvideMonitoringServiceFactory create(
      Provider<MonitoringManager> managerProvider) {
    return new CloiModule_ProvideMonitoringServiceFactory(managerProvider);
  }

  public static MonitoringService provideMonitoringService(MonitoringManager manager) {
    // A null from the module method throws here instead of reaching the injection site.
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideMonitoringService(manager));
  }
}
