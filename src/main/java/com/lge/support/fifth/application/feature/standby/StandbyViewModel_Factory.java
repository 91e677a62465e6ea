/*
 * Produces StandbyViewModel objects for Dagger. The factory keeps a Provider of
 * ConversationService, and each get() pulls a service from it and passes it to the constructor via
 * newInstance.
 */
package com.lge.support.fifth.application.feature.standby;

import com.lge.support.fifth.application.domain.conversation.ConversationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StandbyViewModel_Factory implements Factory<StandbyViewModel> {
  private final Provider<ConversationService> conversationServiceProvider;

  public StandbyViewModel_Factory(Provider<ConversationService> conversationServiceProvider) {
    this.conversationServiceProvider = conversationServiceProvider;
  }

  @Override
  public StandbyViewModel get() {
    // ConversationService is requested from the provider on every call, so whether ViewModels
    // share it depends on that binding's scope.
    return newInstance(conversationServiceProvider.get());
  }

  public static StandbyViewModel_Factory create(
      Provider<ConversationService> conversationServiceProvider) {
    return new StandbyViewModel_Factory(conversationServiceProvider);
  }

  /**
   * Static, so code that already has a ConversationService can construct the ViewModel without a
   * Provider.
   */
  public static StandbyViewModel newInstance(ConversationService conversationService) {
    return new StandbyViewModel(conversationService);
  }
}
