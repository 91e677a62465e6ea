/*
 * Supplies the ChatbotRepo returned by ChatbotApiModule.provideTestRepository, behind one shared
 * Dagger factory. Every get call asks the module again, so whether callers share one repository
 * depends on the module's method, not on this factory.
 */
package com.example.core_chatbot.di;

import com.example.core_chatbot.data.ChatbotRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatbotApiModule_ProvideTestRepositoryFactory implements Factory<ChatbotRepo> {
  @Override
  public ChatbotRepo get() {
    return provideTestRepository();
  }

  public static ChatbotApiModule_ProvideTestRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatbotRepo provideTestRepository() {
    // A null result from the module fails here with an exception instead of being passed on to
    // injection targets.
    return Preconditions.checkNotNullFromProvides(ChatbotApiModule.INSTANCE.provideTestRepository());
  }

  private static final class InstanceHolder {
    private static final ChatbotApiModule_ProvideTestRepositoryFactory INSTANCE = new ChatbotApiModule_ProvideTestRepositoryFactory();
  }
}
