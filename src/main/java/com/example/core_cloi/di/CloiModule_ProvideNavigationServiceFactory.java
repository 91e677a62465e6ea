/*
 * Supplies NavigationService by passing a NavigationManager and a PoiService, each taken from its
 * own provider on every get(), to CloiModule's provideNavigationService. Because PoiService is an
 * input, building navigation also resolves the POI chain, so the POI providers must be resolvable
 * before a NavigationService can be built.
 */
package com.example.core_cloi.di;

import com.example.core_cloi.service.NavigationService;
import com.example.core_cloi.service.PoiService;
import com.lge.robot.platform.navigation.navigation.NavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloiModule_ProvideNavigationServiceFactory implements Factory<NavigationService> {
  private final Provider<NavigationManager> nmProvider;

  private final Provider<PoiService> psProvider;

  public CloiModule_ProvideNavigationServiceFactory(Provider<NavigationManager> nmProvider,
      Provider<PoiService> psProvider) {
    this.nmProvider = nmProvider;
    this.psProvider = psProvider;
  }

  @Override
  public NavigationService get() {
    // nmProvider is resolved before psProvider because Java evaluates arguments left to right.
    return provideNavigationService(nmProvider.get(), psProvider.get());
  }

  public static CloiModule_ProvideNavigationServiceFactory create(
      Provider<NavigationManager> nmProvider, Provider<PoiService> psProvider) {
    return new CloiModule_ProvideNavigationServiceFactory(nmProvider, psProvider);
  }

  public static NavigationService provideNavigationService(NavigationManager nm, PoiService ps) {
    return Preconditions.checkNotNullFromProvides(CloiModule.INSTANCE.provideNavigationService(nm, ps));
  }
}
