/*
 * Wraps the "y" sample from ComposableSingletonsAutoSizeTextKt10 in a Material3 Surface painted
 * with the theme's error color.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAutoSizeTextKt2 {
  @JvmField
  val `lambda-10`: @Composable() () -> Unit = (@Composable {
    // Surface also supplies a content color matched to that background for the content inside it.
    Surface(
      color = MaterialTheme.colorScheme.error,
      content = ComposableSingletonsAutoSizeTextKt10.`lambda-9`,
    )
  }
)
}
