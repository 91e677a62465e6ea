/*
 * Supplies LGRobotManager from CloiModule's provideLGRobotManager, which takes no inputs, so the
 * factory holds no state and every create() call returns the same instance.
 */
package com.example.core_cloi.di;

import com.lge.robot.platform.LGRobotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CloiModule_ProvideLGRobotManagerFactory implements Factory<LGRobotManager> {
  @Override
  public LGRobotManager get() {
    return provideLGRobotManager();
  }

  public static CloiModule_ProvideLGRobotManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LGRobotManager provideLGRobotManager() {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideLGRobotManager());
  }

  /**
   * The holder class is initialized on the first access to INSTANCE, which the JVM does exactly
   * once and thread-safely.
   */
  private static final class InstanceHolder {
    private static final CloiModule_ProvideLGRobotManagerFactory INSTANCE = new CloiModule_ProvideLGRobotManagerFactory();
  }
}
