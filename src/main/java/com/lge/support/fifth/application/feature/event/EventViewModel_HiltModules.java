/*
 * Registers EventViewModel with Hilt's ViewModel lookup in two parts. BindsModule puts the
 * injected instance into a map of ViewModels under its fully qualified class name, and KeyModule
 * adds that same name to a set of keys.
 */
package com.lge.support.fifth.application.feature.event;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EventViewModel_HiltModules {
  private EventViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string KeyModule.provide returns, so the set entry and the map
     * entry name the same ViewModel.
     */
    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.event.EventViewModel")
    public abstract ViewModel binds(EventViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lge.support.fifth.application.feature.event.EventViewModel";
    }
  }
}
