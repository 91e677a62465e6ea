/*
 * Builds AdminViewModel instances from three providers: an FTP repository, an information service
 * and a conversation service. get() queries each provider in that order on every call and passes
 * the results to newInstance(), which calls the constructor, so every call returns a new view
 * model. create() is a static alias for the constructor.
 */
package com.lge.support.fifth.application.feature.common.admin;

import com.example.core_ftp.FtpRepository;
import com.lge.support.fifth.application.domain.conversation.ConversationService;
import com.lge.support.fifth.application.domain.information.InformationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdminViewModel_Factory implements Factory<AdminViewModel> {
  private final Provider<FtpRepository> ftpRepositoryProvider;

  private final Provider<InformationService> informationServiceProvider;

  private final Provider<ConversationService> conversationServiceProvider;

  /**
   * Only stores the providers; none is called until get().
   */
  public AdminViewModel_Factory(Provider<FtpRepository> ftpRepositoryProvider,
      Provider<InformationService> informationServiceProvider,
      Provider<ConversationService> conversationServiceProvider) {
    this.ftpRepositoryProvider = ftpRepositoryProvider;
    this.informationServiceProvider = informationServiceProvider;
    this.conversationServiceProvider = conversationServiceProvider;
  }

  @Override
  public AdminViewModel get() {
    // Nothing is cached, so repeated calls build separate AdminViewModel objects even when the
    // providers return the same services.
    return newInstance(ftpRepositoryProvider.get(), informationServiceProvider.get(), conversationServiceProvider.get());
  }

  public static AdminViewModel_Factory create(Provider<FtpRepository> ftpRepositoryProvider,
      Provider<InformationService> informationServiceProvider,
      Provider<ConversationService> conversationServiceProvider) {
    return new AdminViewModel_Factory(ftpRepositoryProvider, informationServiceProvider, conversationServiceProvider);
  }

  public static AdminViewModel newInstance(FtpRepository ftpRepository,
      InformationService informationService, ConversationService conversationService) {
    return new AdminViewModel(ftpRepository, informationService, conversationService);
  }
}
