/*
 * Creates TryViewModel objects for Dagger. It stores a Provider of InformationService, asks it for
 * a service on each get(), and passes that service to the constructor through newInstance.
 */
package com.lge.support.fifth.application.feature.experience;

import com.lge.support.fifth.application.domain.information.InformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TryViewModel_Factory implements Factory<TryViewModel> {
  private final Provider<InformationService> informationServiceProvider;

  public TryViewModel_Factory(Provider<InformationService> informationServiceProvider) {
    this.informationServiceProvider = informationServiceProvider;
  }

  @Override
  public TryViewModel get() {
    // The provider is queried on each call, so how often a new InformationService appears depends
    // on that binding's scope.
    return newInstance(informationServiceProvider.get());
  }

  public static TryViewModel_Factory create(
      Provider<InformationService> informationServiceProvider) {
    return new TryViewModel_Factory(informationServiceProvider);
  }

  /**
   * Lets callers that already have the service construct the ViewModel directly, bypassing the
   * Provider.
   */
  public static TryViewModel newInstance(InformationService informationService) {
    return new TryViewModel(informationService);
  }
}
