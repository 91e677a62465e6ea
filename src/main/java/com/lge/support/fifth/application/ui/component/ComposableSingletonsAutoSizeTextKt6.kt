/*
 * Offers a shared composable lambda that renders the sample sentence through AutoSizeText,
 * centered instead of left-aligned.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal object ComposableSingletonsAutoSizeTextKt6 {
  @JvmField
  val `lambda-5`: @Composable() () -> Unit = (@Composable {
    // maxLines = 1 restricts the whole sentence to a single line, unlike the other sentence
    // samples, which leave maxLines unset.
    AutoSizeText(
      text = "This is a bunch of text that will be auto sized",
      modifier = Modifier.fillMaxSize(),
      textStyle = MaterialTheme.typography.bodyMedium,
      alignment = Alignment.Center,
      maxLines = 1,
    )
  }
)
}
