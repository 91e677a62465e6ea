/*
 * Holds two shared composable lambdas that pass a modifier and an enable flag straight to
 * BackwardButton and ForwardButton.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsTourSpot {
  /**
   * JvmField exposes this as a plain mutable field, so every caller reads the same lambda
   * instance.
   */
  @JvmField
  internal var lambda1: @Composable (Modifier, Boolean) -> Unit =
      { modifier: Modifier, enable: Boolean ->
    BackwardButton(modifier, enable)
  }

  @JvmField
  internal var lambda2: @Composable (Modifier, Boolean) -> Unit =
      { modifier: Modifier, enable: Boolean ->
    ForwardButton(modifier, enable)
  }
}
