/*
 * Registers TourViewModel with Hilt through two Dagger modules that use the same class-name
 * string, one as a ViewModel map key and one as a set entry.
 */
package com.lge.support.fifth.application.feature.tour;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TourViewModel_HiltModules {
  private TourViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.tour.TourViewModel")
    public abstract ViewModel binds(TourViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lge.support.fifth.application.feature.tour.TourViewModel";
    }
  }
}
