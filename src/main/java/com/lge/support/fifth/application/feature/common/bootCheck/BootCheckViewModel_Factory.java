/*
 * Builds BootCheckViewModel instances for injection from four providers stored at construction.
 * Each get() call asks every provider for its value and passes the four results to newInstance, so
 * every call returns a separate view model. create() wraps the constructor. newInstance builds the
 * view model from dependencies the caller already holds, with no providers involved.
 */
package com.lge.support.fifth.application.feature.common.bootCheck;

import com.example.core_cloi.CloiRepository;
import com.lge.support.fifth.application.data.dataResource.ChatbotLinker;
import com.lge.support.fifth.application.domain.conversation.ConversationService;
import com.lge.support.fifth.application.domain.information.InformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BootCheckViewModel_Factory implements Factory<BootCheckViewModel> {
  private final Provider<CloiRepository> cloiRepositoryProvider;

  private final Provider<InformationService> informationServiceProvider;

  private final Provider<ConversationService> conversationServiceProvider;

  private final Provider<ChatbotLinker> chatbotLinkerProvider;

  /**
   * Only stores the providers. No dependency is resolved until get() runs, so building the factory
   * never creates a repository, service or linker.
   */
  public BootCheckViewModel_Factory(Provider<CloiRepository> cloiRepositoryProvider,
      Provider<InformationService> informationServiceProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<ChatbotLinker> chatbotLinkerProvider) {
    this.cloiRepositoryProvider = cloiRepositoryProvider;
    this.informationServiceProvider = informationServiceProvider;
    this.conversationServiceProvider = conversationServiceProvider;
    this.chatbotLinkerProvider = chatbotLinkerProvider;
  }

  @Override
  public BootCheckViewModel get() {
    // Java evaluates arguments left to right, so the providers are queried in field order. Whether
    // a returned dependency is shared or new depends on that provider's own scoping, not on this
    // factory.
    return newInstance(cloiRepositoryProvider.get(), informationServiceProvider.get(), conversationServiceProvider.get(), chatbotLinkerProvider.get());
  }

  public static BootCheckViewModel_Factory create(
      Provider<CloiRepository> cloiRepositoryProvider,
      Provider<InformationService> informationServiceProvider,
      Provider<ConversationService> conversationServiceProvider,
      Provider<ChatbotLinker> chatbotLinkerProvider) {
    return new BootCheckViewModel_Factory(cloiRepositoryProvider, informationServiceProvider, conversationServiceProvider, chatbotLinkerProvider);
  }

  public static BootCheckViewModel newInstance(CloiRepository cloiRepository,
      InformationService informationService, ConversationService conversationService,
      ChatbotLinker chatbotLinker) {
    return new BootCheckViewModel(cloiRepository, informationService, conversationService, chatbotLinker);
  }
}
