/*
 * Assembles a DocentServiceImpl from an ArService and a ChatbotLinker, each obtained from its own
 * provider when get is called; the static newInstance lets callers that already hold both objects
 * skip the providers.
 */
package com.lge.support.fifth.application.domain.docent;

import com.lge.support.fifth.application.data.dataResource.ChatbotLinker;
import com.lge.support.fifth.application.domain.ar.ArService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocentServiceImpl_Factory implements Factory<DocentServiceImpl> {
  private final Provider<ArService> arServiceProvider;

  private final Provider<ChatbotLinker> chatbotLinkerProvider;

  public DocentServiceImpl_Factory(Provider<ArService> arServiceProvider,
      Provider<ChatbotLinker> chatbotLinkerProvider) {
    this.arServiceProvider = arServiceProvider;
    this.chatbotLinkerProvider = chatbotLinkerProvider;
  }

  @Override
  public DocentServiceImpl get() {
    // Providers are read in constructor argument order, ArService first, then ChatbotLinker, so
    // anything either one builds is created in that order.
    return newInstance(arServiceProvider.get(), chatbotLinkerProvider.get());
  }

  public static DocentServiceImpl_Factory create(Provider<ArService> arServiceProvider,
      Provider<ChatbotLinker> chatbotLinkerProvider) {
    return new DocentServiceImpl_Factory(arServiceProvider, chatbotLinkerProvider);
  }

  public static DocentServiceImpl newInstance(ArService arService, ChatbotLinker chatbotLinker) {
    return new DocentServiceImpl(arService, chatbotLinker);
  }
}
