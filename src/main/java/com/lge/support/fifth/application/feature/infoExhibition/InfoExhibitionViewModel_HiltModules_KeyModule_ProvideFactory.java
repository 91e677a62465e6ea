/*
 * Exposes the InfoExhibitionViewModel key string to Dagger as a stateless Factory. Its get()
 * forwards to KeyModule.provide and null-checks the result.
 */
package com.lge.support.fifth.application.feature.infoExhibition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InfoExhibitionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static InfoExhibitionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws when the provides method yields null, so the key set never
    // receives a null entry.
    return Preconditions.checkNotNullFromProvides(InfoExhibitionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers creating INSTANCE until the first create(), after which every caller gets
   * the same object, since the factory has no state.
   */
  private static final class InstanceHolder {
    private static final InfoExhibitionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new InfoExhibitionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
