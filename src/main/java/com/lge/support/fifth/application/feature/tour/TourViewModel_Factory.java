/*
 * Builds TourViewModel instances for Dagger: each get call asks the stored provider for an
 * InformationService and passes it to newInstance, so every call yields a fresh view model.
 */
package com.lge.support.fifth.application.feature.tour;

import com.lge.support.fifth.application.domain.information.InformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TourViewModel_Factory implements Factory<TourViewModel> {
  // Read on every get call, not at construction, so the service instance each view model receives
  // is whatever the provider hands out at that moment.
  private final Provider<InformationService> informationServiceProvider;

  public TourViewModel_Factory(Provider<InformationService> informationServiceProvider) {
    this.informationServiceProvider = informationServiceProvider;
  }

  @Override
  public TourViewModel get() {
    return newInstance(informationServiceProvider.get());
  }

  public static TourViewModel_Factory create(
      Provider<InformationService> informationServiceProvider) {
    return new TourViewModel_Factory(informationServiceProvider);
  }

  public static TourViewModel newInstance(InformationService informationService) {
    return new TourViewModel(informationService);
  }
}
