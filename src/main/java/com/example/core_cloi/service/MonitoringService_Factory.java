/*
 * Builds MonitoringService instances for a Dagger graph by pulling a MonitoringManager from the
 * injected provider and passing it to the MonitoringService constructor through newInstance. Each
 * get() call constructs a new service. Whether the manager is shared depends on the provider.
 */
package com.example.core_cloi.service;

import com.lge.robot.platform.management.monitoring.MonitoringManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MonitoringService_Factory implements Factory<MonitoringService> {
  private final Provider<MonitoringManager> monitoringManagerProvider;

  public MonitoringService_Factory(Provider<MonitoringManager> monitoringManagerProvider) {
    this.monitoringManagerProvider = monitoringManagerProvider;
  }

  @Override
  public MonitoringService get() {
    // The provider is queried on every call, so the manager is resolved at each creation rather
    // than once when the factory is built.
    return newInstance(monitoringManagerProvider.get());
  }

  public static MonitoringService_Factory create(
      Provider<MonitoringManager> monitoringManagerProvider) {
    return new MonitoringService_Factory(monitoringManagerProvider);
  }

  // Direct construction path for callers that already hold a manager and need no provider.
  public static MonitoringService newInstance(MonitoringManager monitoringManager) {
    return new MonitoringService(monitoringManager);
  }
}
