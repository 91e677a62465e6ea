/*
 * Places the single-line sample from ComposableSingletonsAutoSizeTextKt6 on a Material3 Surface
 * filled with the theme's tertiary color.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAutoSizeTextKt7 {
  @JvmField
  val `lambda-6`: @Composable() () -> Unit = (@Composable {
    // The content color follows from that background.
    Surface(
      color = MaterialTheme.colorScheme.tertiary,
      content = ComposableSingletonsAutoSizeTextKt6.`lambda-5`,
    )
  }
)
}
