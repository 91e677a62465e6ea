/*
 * Registers BootCheckViewModel for Hilt's view model lookup under its fully qualified class name.
 * BindsModule puts the bound instance into a string-keyed ViewModel map, and KeyModule adds the
 * same string to a set of keys.
 */
package com.lge.support.fifth.application.feature.common.bootCheck;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BootCheckViewModel_HiltModules {
  private BootCheckViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.common.bootCheck.BootCheckViewModel")
    public abstract ViewModel binds(BootCheckViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lge.support.fifth.application.feature.common.bootCheck.BootCheckViewModel";
    }
  }
}
