/*
 * Supplies new ChatbotRepoImpl2 objects to Dagger through one shared factory; create returns that
 * factory, and each get call builds a fresh repository through newInstance.
 */
package com.example.core_chatbot.data;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChatbotRepoImpl2_Factory implements Factory<ChatbotRepoImpl2> {
  @Override
  public ChatbotRepoImpl2 get() {
    return newInstance();
  }

  public static ChatbotRepoImpl2_Factory create() {
    // InstanceHolder is initialized on the first call, so the factory is built lazily and only
    // once per class loader.
    return InstanceHolder.INSTANCE;
  }

  public static ChatbotRepoImpl2 newInstance() {
    return new ChatbotRepoImpl2();
  }

  private static final class InstanceHolder {
    private static final ChatbotRepoImpl2_Factory INSTANCE = new ChatbotRepoImpl2_Factory();
  }
}
