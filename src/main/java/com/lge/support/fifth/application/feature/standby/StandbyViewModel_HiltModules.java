/*
 * Hooks StandbyViewModel into Hilt's ViewModel lookup. BindsModule files the injected instance in
 * the ViewModel map under its class-name string, and KeyModule contributes the same string to the
 * key set.
 */
package com.lge.support.fifth.application.feature.standby;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class StandbyViewModel_HiltModules {
  private StandbyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay identical to the string in KeyModule.provide so that the set entry and
     * the map entry match.
     */
    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.standby.StandbyViewModel")
    public abstract ViewModel binds(StandbyViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lge.support.fifth.application.feature.standby.StandbyViewModel";
    }
  }
}
