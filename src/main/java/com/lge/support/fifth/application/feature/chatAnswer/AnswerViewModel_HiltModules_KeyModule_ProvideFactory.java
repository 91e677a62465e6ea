/*
 * Wraps AnswerViewModel_HiltModules.KeyModule.provide in a Dagger factory of String; create hands
 * back one shared instance from a holder class initialised on first use.
 */
package com.lge.support.fifth.application.feature.chatAnswer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnswerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AnswerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides makes a null result fail at this call instead of entering the
    // graph.
    return Preconditions.checkNotNullFromProvides(AnswerViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final AnswerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AnswerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
