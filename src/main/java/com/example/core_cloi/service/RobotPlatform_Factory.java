/*
 * Builds RobotPlatform instances for a Dagger graph from two providers: an Android Context and a
 * platform manager. Each get() resolves both and passes them to the RobotPlatform constructor
 * through newInstance, so every call builds a new RobotPlatform.
 */
package com.example.core_cloi.service;

import android.content.Context;

import com.lge.robot.platform.LGRobotManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class RobotPlatform_Factory implements Factory<RobotPlatform> {
  private final Provider<Context> contextProvider;

  private final Provider<LGRobotManager> lgRobotManagerProvider;

  public RobotPlatform_Factory(Provider<Context> contextProvider,
      Provider<LGRobotManager> lgRobotManagerProvider) {
    this.contextProvider = contextProvider;
    this.lgRobotManagerProvider = lgRobotManagerProvider;
  }

  @Override
  public RobotPlatform get() {
    // The Context provider is resolved before the manager provider because Java evaluates
    // arguments left to right.
    return newInstance(contextProvider.get(), lgRobotManagerProvider.get());
  }

  public static RobotPlatform_Factory create(Provider<Context> contextProvider,
      Provider<LGRobotManager> lgRobotManagerProvider) {
    return new RobotPlatform_Factory(contextProvider, lgRobotManagerProvider);
  }

  // Constructor arguments keep the same order as the providers in create(): context first, manager
  // second.
  public static RobotPlatform newInstance(Context context, LGRobotManager lgRobotManager) {
    return new RobotPlatform(context, lgRobotManager);
  }
}
