/*
 * Makes ExhibitViewModel reachable through Hilt's ViewModel map. BindsModule files the injected
 * instance under its class-name string, and KeyModule contributes the identical string to the key
 * set.
 */
package com.lge.support.fifth.application.feature.exhibits;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ExhibitViewModel_HiltModules {
  private ExhibitViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string in KeyModule.provide must stay identical, or the set entry and the
     * map entry would point at different names.
     */
    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.exhibits.ExhibitViewModel")
    public abstract ViewModel binds(ExhibitViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lge.support.fifth.application.feature.exhibits.ExhibitViewModel";
    }
  }
}
