/*
 * Builds ChatbotClient objects by pulling a ChatbotApi from the stored provider at each get() call
 * and handing it to the ChatbotClient constructor through newInstance.
 */
package com.example.core_chatbot.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatbotClient_Factory implements Factory<ChatbotClient> {
  private final Provider<ChatbotApi> mChatbotServiceProvider;

  public ChatbotClient_Factory(Provider<ChatbotApi> mChatbotServiceProvider) {
    this.mChatbotServiceProvider = mChatbotServiceProvider;
  }

  @Override
  public ChatbotClient get() {
    // A new ChatbotClient is constructed on every call, even when the provider returns the same
    // ChatbotApi.
    return newInstance(mChatbotServiceProvider.get());
  }

  public static ChatbotClient_Factory create(Provider<ChatbotApi> mChatbotServiceProvider) {
    return new ChatbotClient_Factory(mChatbotServiceProvider);
  }

  public static ChatbotClient newInstance(ChatbotApi mChatbotService) {
    return new ChatbotClient(mChatbotService);
  }
}
