/*
 * Builds NavigationService instances for a Dagger graph from two providers, one for a
 * NavigationManager and one for a PoiService. Each get() resolves both providers and passes the
 * results to the constructor through newInstance, so each call yields a new service.
 */
package com.example.core_cloi.service;

import com.lge.robot.platform.navigation.navigation.NavigationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NavigationService_Factory implements Factory<NavigationService> {
  private final Provider<NavigationManager> nmProvider;

  private final Provider<PoiService> poiServiceProvider;

  public NavigationService_Factory(Provider<NavigationManager> nmProvider,
      Provider<PoiService> poiServiceProvider) {
    this.nmProvider = nmProvider;
    this.poiServiceProvider = poiServiceProvider;
  }

  @Override
  public NavigationService get() {
    // Java evaluates arguments left to right, so the navigation manager is resolved before the
    // PoiService; a PoiService provider that itself builds objects runs second.
    return newInstance(nmProvider.get(), poiServiceProvider.get());
  }

  public static NavigationService_Factory create(Provider<NavigationManager> nmProvider,
      Provider<PoiService> poiServiceProvider) {
    return new NavigationService_Factory(nmProvider, poiServiceProvider);
  }

  public static NavigationService newInstance(NavigationManager nm, PoiService poiService) {
    return new NavigationService(nm, poiService);
  }
}
