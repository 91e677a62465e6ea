/*
 * Puts the sentence sample from ComposableSingletonsAutoSizeTextKt1 on a Material3 Surface filled
 * with the theme's primary color.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

internal object ComposableSingletonsAutoSizeTextKt3 {
  @JvmField
  val `lambda-2`: @Composable() () -> Unit = (@Composable {
    Surface(
      color = MaterialTheme.colorScheme.primary,
      content = ComposableSingletonsAutoSizeTextKt1.`lambda-1`,
    )
  }
)
}
