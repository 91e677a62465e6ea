/*
 * Shows the ellipsis sample from ComposableSingletonsAutoSizeTextKt4 on a Material3 Surface filled
 * with the theme's secondary color.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAutoSizeTextKt5 {
  @JvmField
  val `lambda-4`: @Composable() () -> Unit = (@Composable {
    // Surface derives a matching content color from the secondary background.
    Surface(
      color = MaterialTheme.colorScheme.secondary,
      content = ComposableSingletonsAutoSizeTextKt4.`lambda-3`,
    )
  }
)
}
