/*
 * Supplies POIDBManager by resolving a Context on each get() and passing it to CloiModule's
 * providePoiManager; a null result throws through Dagger's null check.
 */
package com.example.core_cloi.di;

import android.content.Context;

import com.lge.robot.platform.util.poi.POIDBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloiModule_ProvidePoiManagerFactory implements Factory<POIDBManager> {
  private final Provider<Context> contextProvider;

  public CloiModule_ProvidePoiManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public POIDBManager get() {
    // The POIDBManager produced here is the input that the PoiService factory reads through its
    // own provider.
    return providePoiManager(contextProvider.get());
  }

  public static CloiModule_ProvidePoiManagerFactory create(Provider<Context> contextProvider) {
    return new CloiModule_ProvidePoiManagerFactory(contextProvider);
  }

  public static POIDBManager providePoiManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.providePoiManager(context));
  }
}
