/*
 * Registers ChatViewModel with Hilt through two Dagger modules: BindsModule maps the class name to
 * the instance as a ViewModel, and KeyModule adds the same name to a string set.
 */
package com.lge.support.fifth.application.feature.chat;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ChatViewModel_HiltModules {
  private ChatViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.chat.ChatViewModel")
    public abstract ViewModel binds(ChatViewModel chatViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.lge.support.fifth.application.feature.chat.ChatViewModel";
    }
  }
}
