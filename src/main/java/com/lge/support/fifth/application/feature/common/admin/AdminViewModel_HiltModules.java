/*
 * Adds AdminViewModel to Hilt's ViewModel map under its qualified class name through BindsModule,
 * and lists the same name in a key set through KeyModule.
 */
package com.lge.support.fifth.application.feature.common.admin;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AdminViewModel_HiltModules {
  private AdminViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.common.admin.AdminViewModel")
    public abstract ViewModel binds(AdminViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Keep identical to the @StringKey above so this set entry finds its map entry.
      return "com.lge.support.fifth.application.feature.common.admin.AdminViewModel";
    }
  }
}
