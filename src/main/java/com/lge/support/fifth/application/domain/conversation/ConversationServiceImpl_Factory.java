/*
 * Creates ConversationServiceImpl instances for Dagger, taking the single ConversationDataSource
 * dependency from a provider each time get runs.
 */
package com.lge.support.fifth.application.domain.conversation;

import com.lge.support.fifth.application.data.dataResource.ConversationDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationServiceImpl_Factory implements Factory<ConversationServiceImpl> {
  private final Provider<ConversationDataSource> conversationDataSourceProvider;

  public ConversationServiceImpl_Factory(
      Provider<ConversationDataSource> conversationDataSourceProvider) {
    this.conversationDataSourceProvider = conversationDataSourceProvider;
  }

  @Override
  public ConversationServiceImpl get() {
    // Delegates to newInstance so the provider path and direct static construction share the same
    // constructor call.
    return newInstance(conversationDataSourceProvider.get());
  }

  public static ConversationServiceImpl_Factory create(
      Provider<ConversationDataSource> conversationDataSourceProvider) {
    return new ConversationServiceImpl_Factory(conversationDataSourceProvider);
  }

  /**
   * Takes an already built data source, so no provider is involved and nothing is cached.
   */
  public static ConversationServiceImpl newInstance(
      ConversationDataSource conversationDataSource) {
    return new ConversationServiceImpl(conversationDataSource);
  }
}
