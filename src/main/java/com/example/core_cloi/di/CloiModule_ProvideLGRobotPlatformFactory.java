/*
 * Supplies RobotPlatform by resolving a Context and an LGRobotManager at each get() and handing
 * both to CloiModule's provideLGRobotPlatform. The returned value goes through Dagger's null
 * check, so a null result throws instead of being injected.
 */
package com.example.core_cloi.di;

import android.content.Context;

import com.example.core_cloi.service.RobotPlatform;
import com.lge.robot.platform.LGRobotManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloiModule_ProvideLGRobotPlatformFactory implements Factory<RobotPlatform> {
  private final Provider<Context> contextProvider;

  private final Provider<LGRobotManager> lgRobotManagerProvider;

  public CloiModule_ProvideLGRobotPlatformFactory(Provider<Context> contextProvider,
      Provider<LGRobotManager> lgRobotManagerProvider) {
    this.contextProvider = contextProvider;
    this.lgRobotManagerProvider = lgRobotManagerProvider;
  }

  @Override
  public RobotPlatform get() {
    // The Context is resolved before the LGRobotManager because Java evaluates arguments left to
    // right; the concrete platform object returned is whatever the module chooses.
    return provideLGRobotPlatform(contextProvider.get(), lgRobotManagerProvider.get());
  }

  public static CloiModule_ProvideLGRobotPlatformFactory create(
      Provider<Context> contextProvider, Provider<LGRobotManager> lgRobotManagerProvider) {
    return new CloiModule_ProvideLGRobotPlatformFactory(contextProvider, lgRobotManagerProvider);
  }

  public static RobotPlatform provideLGRobotPlatform(Context context,
      LGRobotManager lgRobotManager) {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideLGRobotPlatform(context, lgRobotManager));
  }
}
