/*
 * Registers InfoExhibitionViewModel with Hilt's ViewModel lookup. BindsModule puts the injected
 * instance into the ViewModel map under its fully qualified class name, and KeyModule adds that
 * identical name to the key set.
 */
package com.lge.support.fifth.application.feature.infoExhibition;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class InfoExhibitionViewModel_HiltModules {
  private InfoExhibitionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must equal the string returned by KeyModule.provide, or the two registrations
     * would name different ViewModels.
     */
    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.infoExhibition.InfoExhibitionViewModel")
    public abstract ViewModel binds(InfoExhibitionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lge.support.fifth.application.feature.infoExhibition.InfoExhibitionViewModel";
    }
  }
}
