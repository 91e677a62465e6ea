/*
 * Builds DeveloperViewModel instances from an FtpRepository provider and a ConversationService
 * provider stored at construction. get() resolves both providers on every call, FTP repository
 * first, and hands them to newInstance, so each call yields a separate view model. create() is a
 * static route to the constructor. newInstance builds the view model from dependencies already in
 * hand.
 */
package com.lge.support.fifth.application.feature.common.developer;

import com.example.core_ftp.FtpRepository;
import com.lge.support.fifth.application.domain.conversation.ConversationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeveloperViewModel_Factory implements Factory<DeveloperViewModel> {
  private final Provider<FtpRepository> ftpRepositoryProvider;

  private final Provider<ConversationService> conversationServiceProvider;

  /**
   * Keeps the providers unresolved; nothing is fetched until get() is called.
   */
  public DeveloperViewModel_Factory(Provider<FtpRepository> ftpRepositoryProvider,
      Provider<ConversationService> conversationServiceProvider) {
    this.ftpRepositoryProvider = ftpRepositoryProvider;
    this.conversationServiceProvider = conversationServiceProvider;
  }

  @Override
  public DeveloperViewModel get() {
    return newInstance(ftpRepositoryProvider.get(), conversationServiceProvider.get());
  }

  public static DeveloperViewModel_Factory create(
      Provider<FtpRepository> ftpRepositoryProvider,
      Provider<ConversationService> conversationServiceProvider) {
    return new DeveloperViewModel_Factory(ftpRepositoryProvider, conversationServiceProvider);
  }

  public static DeveloperViewModel newInstance(FtpRepository ftpRepository,
      ConversationService conversationService) {
    return new DeveloperViewModel(ftpRepository, conversationService);
  }
}
