/*
 * Supplies NavigationManager by resolving a Context on each get() and passing it to CloiModule's
 * provideNavigationManager, with Dagger's null check applied to the result.
 */
package com.example.core_cloi.di;

import android.content.Context;

import com.lge.robot.platform.navigation.navigation.NavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloiModule_ProvideNavigationManagerFactory implements Factory<NavigationManager> {
  private final Provider<Context> contextProvider;

  public CloiModule_ProvideNavigationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationManager get() {
    // The Context is obtained only when get() runs, never in the constructor or in create(), so
    // building the factory does not need a Context to be available yet.
    return provideNavigationManager(contextProvider.get());
  }

  public static CloiModule_ProvideNavigationManagerFactory create(
      Provider<Context> contextProvider) {
    return new CloiModule_ProvideNavigationManagerFactory(contextProvider);
  }

  public static NavigationManager provideNavigationManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideNavigationManager(context));
  }
}
