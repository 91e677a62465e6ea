/*
 * Provides AnswerViewModel to Dagger, taking its ConversationService from a provider each time get
 * is called and building the view model through the static newInstance.
 */
package com.lge.support.fifth.application.feature.chatAnswer;

import com.lge.support.fifth.application.domain.conversation.ConversationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnswerViewModel_Factory implements Factory<AnswerViewModel> {
  private final Provider<ConversationService> conversationServiceProvider;

  public AnswerViewModel_Factory(Provider<ConversationService> conversationServiceProvider) {
    this.conversationServiceProvider = conversationServiceProvider;
  }

  @Override
  public AnswerViewModel get() {
    return newInstance(conversationServiceProvider.get());
  }

  /**
   * create only wraps the provider; nothing is read from it until get runs.
   */
  public static AnswerViewModel_Factory create(
      Provider<ConversationService> conversationServiceProvider) {
    return new AnswerViewModel_Factory(conversationServiceProvider);
  }

  public static AnswerViewModel newInstance(ConversationService conversationService) {
    return new AnswerViewModel(conversationService);
  }
}
