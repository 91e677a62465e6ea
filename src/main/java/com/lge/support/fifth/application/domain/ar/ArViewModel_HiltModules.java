/*
 * Registers ArViewModel with Hilt's view-model lookup through two Dagger modules: BindsModule puts
 * the instance into a ViewModel map keyed by its class name, and KeyModule adds that same name to
 * a string set.
 */
package com.lge.support.fifth.application.domain.ar;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ArViewModel_HiltModules {
  private ArViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.domain.ar.ArViewModel")
    public abstract ViewModel binds(ArViewModel arViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Same text as the StringKey on BindsModule.binds, so the set entry and the map key name the
      // same class.
      return "com.lge.support.fifth.application.domain.ar.ArViewModel";
    }
  }
}
