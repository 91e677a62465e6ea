/*
 * Builds EventViewModel objects for Dagger. The factory keeps a Provider of InformationService,
 * and each get() takes a service from it and hands it to the constructor through newInstance.
 */
package com.lge.support.fifth.application.feature.event;

import com.lge.support.fifth.application.domain.information.InformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventViewModel_Factory implements Factory<EventViewModel> {
  private final Provider<InformationService> informationServiceProvider;

  public EventViewModel_Factory(Provider<InformationService> informationServiceProvider) {
    this.informationServiceProvider = informationServiceProvider;
  }

  @Override
  public EventViewModel get() {
    // The provider is called on every get(). Whether two ViewModels share one InformationService
    // depends on how that binding is scoped, not on this factory.
    return newInstance(informationServiceProvider.get());
  }

  public static EventViewModel_Factory create(
      Provider<InformationService> informationServiceProvider) {
    // The factory only stores the provider, so creating it asks for no service yet.
    return new EventViewModel_Factory(informationServiceProvider);
  }

  public static EventViewModel newInstance(InformationService informationService) {
    return new EventViewModel(informationService);
  }
}
