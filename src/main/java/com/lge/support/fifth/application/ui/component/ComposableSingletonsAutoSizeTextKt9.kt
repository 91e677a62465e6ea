/*
 * Places the "m" sample from ComposableSingletonsAutoSizeTextKt8 on a Material3 Surface in the
 * theme's error color.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAutoSizeTextKt9 {
  @JvmField
  val `lambda-8`: @Composable() () -> Unit = (@Composable {
    // The error color matches the "y" sample's Surface.
    Surface(
      color = MaterialTheme.colorScheme.error,
      content = ComposableSingletonsAutoSizeTextKt8.`lambda-7`,
    )
  }
)
}
