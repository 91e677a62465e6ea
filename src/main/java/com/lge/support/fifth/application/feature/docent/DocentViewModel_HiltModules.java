/*
 * Registers DocentViewModel for Hilt's view model lookup. BindsModule maps its fully qualified
 * class name to the bound ViewModel, and KeyModule contributes that same name to a set of keys.
 */
package com.lge.support.fifth.application.feature.docent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DocentViewModel_HiltModules {
  private DocentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.docent.DocentViewModel")
    public abstract ViewModel binds(DocentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lge.support.fifth.application.feature.docent.DocentViewModel";
    }
  }
}
