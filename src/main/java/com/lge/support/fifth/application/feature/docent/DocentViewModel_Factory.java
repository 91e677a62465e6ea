/*
 * Builds DocentViewModel instances from a DocentService provider and an InformationService
 * provider held since construction. get() resolves both on every call, docent service first, and
 * passes them to newInstance, so each call yields a separate view model. create() is a static
 * route to the constructor. newInstance builds the view model from services already in hand.
 */
package com.lge.support.fifth.application.feature.docent;

import com.lge.support.fifth.application.domain.docent.DocentService;
import com.lge.support.fifth.application.domain.information.InformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocentViewModel_Factory implements Factory<DocentViewModel> {
  private final Provider<DocentService> docentServiceProvider;

  private final Provider<InformationService> informationServiceProvider;

  /**
   * Only stores the providers; neither service is requested until get() runs.
   */
  public DocentViewModel_Factory(Provider<DocentService> docentServiceProvider,
      Provider<InformationService> informationServiceProvider) {
    this.docentServiceProvider = docentServiceProvider;
    this.informationServiceProvider = informationServiceProvider;
  }

  @Override
  public DocentViewModel get() {
    return newInstance(docentServiceProvider.get(), informationServiceProvider.get());
  }

  public static DocentViewModel_Factory create(Provider<DocentService> docentServiceProvider,
      Provider<InformationService> informationServiceProvider) {
    return new DocentViewModel_Factory(docentServiceProvider, informationServiceProvider);
  }

  public static DocentViewModel newInstance(DocentService docentService,
      InformationService informationService) {
    return new DocentViewModel(docentService, informationService);
  }
}
