/*
 * Wires TryViewModel into Hilt's ViewModel lookup. BindsModule maps its class-name string to the
 * injected instance, and KeyModule adds the same string to the set of keys.
 */
package com.lge.support.fifth.application.feature.experience;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TryViewModel_HiltModules {
  private TryViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key string here has to match KeyModule.provide exactly so that both registrations refer
     * to the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.experience.TryViewModel")
    public abstract ViewModel binds(TryViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lge.support.fifth.application.feature.experience.TryViewModel";
    }
  }
}
