/*
 * Holds a shared composable lambda that shows the single letter "m" via AutoSizeText, centered in
 * all available space with bodyMedium typography.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletonsAutoSizeTextKt8 {
  @JvmField
  val `lambda-7`: @Composable() () -> Unit = (@Composable {
    // lineSpacingRatio is passed explicitly as 1.0f; no other sample sets it.
    AutoSizeText(
      text = "m",
      modifier = Modifier.fillMaxSize(),
      textStyle = MaterialTheme.typography.bodyMedium,
      alignment = Alignment.Center,
      lineSpacingRatio = 1.0f,
    )
  }
)
}
