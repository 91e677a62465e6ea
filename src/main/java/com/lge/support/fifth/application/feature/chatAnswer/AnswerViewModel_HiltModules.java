/*
 * Registers AnswerViewModel with Hilt using two modules: BindsModule adds the instance to a
 * ViewModel map keyed by its class name, and KeyModule contributes that name to a string set.
 */
package com.lge.support.fifth.application.feature.chatAnswer;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AnswerViewModel_HiltModules {
  private AnswerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.lge.support.fifth.application.feature.chatAnswer.AnswerViewModel")
    public abstract ViewModel binds(AnswerViewModel answerViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Matches the StringKey on BindsModule.binds exactly, so the set entry and the map key refer
      // to the same class.
      return "com.lge.support.fifth.application.feature.chatAnswer.AnswerViewModel";
    }
  }
}
