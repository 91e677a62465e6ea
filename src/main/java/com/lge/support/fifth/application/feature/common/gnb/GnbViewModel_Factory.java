/*
 * Builds a GnbViewModel from a single ConversationService provider. get() queries the provider on
 * every call and passes the result to newInstance, so each call returns a new view model. create()
 * wraps the constructor, and newInstance accepts a service already in hand.
 */
package com.lge.support.fifth.application.feature.common.gnb;

import com.lge.support.fifth.application.domain.conversation.ConversationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GnbViewModel_Factory implements Factory<GnbViewModel> {
  private final Provider<ConversationService> conversationServiceProvider;

  /**
   * Stores the provider only; the service is not requested until get().
   */
  public GnbViewModel_Factory(Provider<ConversationService> conversationServiceProvider) {
    this.conversationServiceProvider = conversationServiceProvider;
  }

  @Override
  public GnbViewModel get() {
    return newInstance(conversationServiceProvider.get());
  }

  public static GnbViewModel_Factory create(
      Provider<ConversationService> conversationServiceProvider) {
    return new GnbViewModel_Factory(conversationServiceProvider);
  }

  public static GnbViewModel newInstance(ConversationService conversationService) {
    return new GnbViewModel(conversationService);
  }
}
