/*
 * Supplies PoiService by resolving a POIDBManager on each get(), passing it as pm to CloiModule's
 * providePoiService and then null-checking the result.
 */
package com.example.core_cloi.di;

import com.example.core_cloi.service.PoiService;
import com.lge.robot.platform.util.poi.POIDBManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloiModule_ProvidePoiServiceFactory implements Factory<PoiService> {
  private final Provider<POIDBManager> pmProvider;

  public CloiModule_ProvidePoiServiceFactory(Provider<POIDBManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  @Override
  public PoiService get() {
    return providePoiService(pmProvider.get());
  }

  /**
   * Returns a new factory on each call and stores the provider without resolving it, so the
   * POIDBManager is built only when get() runs.
   */
  public static CloiModule_ProvidePoiServiceFactory create(Provider<POIDBManager> pmProvider) {
    return new CloiModule_ProvidePoiServiceFactory(pmProvider);
  }

  public static PoiService providePoiService(POIDBManager pm) {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.providePoiService(pm));
  }
}
