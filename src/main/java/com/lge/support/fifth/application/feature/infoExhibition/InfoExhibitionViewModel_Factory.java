/*
 * Creates InfoExhibitionViewModel objects for Dagger from two dependencies. The factory stores a
 * Provider each for InformationService and DocentService, and every get() draws one value from
 * each and passes both to the constructor through newInstance.
 */
package com.lge.support.fifth.application.feature.infoExhibition;

import com.lge.support.fifth.application.domain.docent.DocentService;
import com.lge.support.fifth.application.domain.information.InformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoExhibitionViewModel_Factory implements Factory<InfoExhibitionViewModel> {
  private final Provider<InformationService> informationServiceProvider;

  private final Provider<DocentService> docentServiceProvider;

  public InfoExhibitionViewModel_Factory(Provider<InformationService> informationServiceProvider,
      Provider<DocentService> docentServiceProvider) {
    this.informationServiceProvider = informationServiceProvider;
    this.docentServiceProvider = docentServiceProvider;
  }

  @Override
  public InfoExhibitionViewModel get() {
    // Both providers are asked again on every call, InformationService first and then
    // DocentService, in the order of the constructor's parameters. Reuse of either service follows
    // its binding's scope.
    return newInstance(informationServiceProvider.get(), docentServiceProvider.get());
  }

  public static InfoExhibitionViewModel_Factory create(
      Provider<InformationService> informationServiceProvider,
      Provider<DocentService> docentServiceProvider) {
    // Only stores the two providers, so creating the factory resolves neither service.
    return new InfoExhibitionViewModel_Factory(informationServiceProvider, docentServiceProvider);
  }

  /**
   * Static, so callers that already hold both services can build the ViewModel directly. The
   * argument order must match the constructor.
   */
  public static InfoExhibitionViewModel newInstance(InformationService informationService,
      DocentService docentService) {
    return new InfoExhibitionViewModel(informationService, docentService);
  }
}
