/*
 * Builds PoiService instances for a Dagger graph. Each get() asks the provider for a POIDBManager
 * and hands it to the PoiService constructor through newInstance. The static create() wraps a
 * provider in a new factory.
 */
package com.example.core_cloi.service;

import com.lge.robot.platform.util.poi.POIDBManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PoiService_Factory implements Factory<PoiService> {
  private final Provider<POIDBManager> pmProvider;

  public PoiService_Factory(Provider<POIDBManager> pmProvider) {
    this.pmProvider = pmProvider;
  }

  @Override
  public PoiService get() {
    return newInstance(pmProvider.get());
  }

  public static PoiService_Factory create(Provider<POIDBManager> pmProvider) {
    return new PoiService_Factory(pmProvider);
  }

  public static PoiService newInstance(POIDBManager pm) {
    return new PoiService(pm);
  }
}
