/*
 * Creates ChatViewModel for Dagger from three providers: a ConversationService, an
 * InformationService and a ChatbotLinker. get draws one value from each, in that order, and passes
 * them to newInstance, which calls the constructor; create and newInstance are static helpers for
 * wiring with providers or with ready objects.
 */
package com.lge.support.fifth.application.feature.chat;

import com.lge.support.fifth.application.data.dataResource.ChatbotLinker;
import com.lge.support.fifth.application.domain.conversation.ConversationService;
import com.lge.support.fifth.application.domain.information.InformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ConversationService> conversationServiceProvider;

  private final Provider<InformationService> informationServiceProvider;

  /**
   * Holds the ChatbotLinker; the field and parameter are named externalDataLinker, but the type is
   * ChatbotLinker, the same type DocentServiceImpl_Factory injects.
   */
  private final Provider<ChatbotLinker> externalDataLinkerProvider;

  public ChatViewModel_Factory(Provider<ConversationService> conversationServiceProvider,
      Provider<InformationService> informationServiceProvider,
      Provider<ChatbotLinker> externalDataLinkerProvider) {
    this.conversationServiceProvider = conversationServiceProvider;
    this.informationServiceProvider = informationServiceProvider;
    this.externalDataLinkerProvider = externalDataLinkerProvider;
  }

  @Override
  public ChatViewModel get() {
    // No caching happens here, so each get yields a new ChatViewModel.
    return newInstance(conversationServiceProvider.get(), informationServiceProvider.get(), externalDataLinkerProvider.get());
  }

  public static ChatViewModel_Factory create(
      Provider<ConversationService> conversationServiceProvider,
      Provider<InformationService> informationServiceProvider,
      Provider<ChatbotLinker> externalDataLinkerProvider) {
    return new ChatViewModel_Factory(conversationServiceProvider, informationServiceProvider, externalDataLinkerProvider);
  }

  public static ChatViewModel newInstance(ConversationService conversationService,
      InformationService informationService, ChatbotLinker externalDataLinker) {
    return new ChatViewModel(conversationService, informationService, externalDataLinker);
  }
}
