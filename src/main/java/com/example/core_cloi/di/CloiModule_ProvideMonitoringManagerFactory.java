/*
 * Supplies MonitoringManager from CloiModule's no-argument provideMonitoringManager and
 * null-checks the result; the factory holds no fields.
 */
package com.example.core_cloi.di;

import com.lge.robot.platform.management.monitoring.MonitoringManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloiModule_ProvideMonitoringManagerFactory implements Factory<MonitoringManager> {
  @Override
  public MonitoringManager get() {
    return provideMonitoringManager();
  }

  public static CloiModule_ProvideMonitoringManagerFactory create() {
    // Always returns the one holder instance; sharing it works because get() reads no instance
    // state, and the holder is initialized lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static MonitoringManager provideMonitoringManager() {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideMonitoringManager());
  }

  private static final class InstanceHolder {
    private static final CloiModule_ProvideMonitoringManagerFactory INSTANCE = new CloiModule_ProvideMonitoringManagerFactory();
  }
}
