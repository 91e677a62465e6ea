/*
 * Builds ExhibitViewModel objects for Dagger. The factory holds a Provider of InformationService,
 * pulls a service from it on each get(), and passes that service to the constructor via
 * newInstance.
 */
package com.lge.support.fifth.application.feature.exhibits;

import com.lge.support.fifth.application.domain.information.InformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExhibitViewModel_Factory implements Factory<ExhibitViewModel> {
  private final Provider<InformationService> informationServiceProvider;

  public ExhibitViewModel_Factory(Provider<InformationService> informationServiceProvider) {
    this.informationServiceProvider = informationServiceProvider;
  }

  @Override
  public ExhibitViewModel get() {
    // A fresh provider lookup happens per call. Sharing of the service across ViewModels therefore
    // follows the scope of the InformationService binding.
    return newInstance(informationServiceProvider.get());
  }

  public static ExhibitViewModel_Factory create(
      Provider<InformationService> informationServiceProvider) {
    return new ExhibitViewModel_Factory(informationServiceProvider);
  }

  /**
   * Static, so code that already holds an InformationService can build the ViewModel without going
   * through a Provider.
   */
  public static ExhibitViewModel newInstance(InformationService informationService) {
    return new ExhibitViewModel(informationService);
  }
}
