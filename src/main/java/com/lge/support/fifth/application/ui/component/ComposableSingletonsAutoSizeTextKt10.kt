/*
 * Supplies a shared composable lambda that renders the single letter "y" through AutoSizeText,
 * centered in all available space; ComposableSingletonsAutoSizeTextKt2 uses it as Surface content.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.LineHeightStyle

internal object ComposableSingletonsAutoSizeTextKt10 {
  @JvmField
  val `lambda-9`: @Composable() () -> Unit = (@Composable {
    // The bodyMedium style is copied with a LineHeightStyle that spreads extra line height evenly
    // above and below the glyphs and trims it above the first line and below the last.
    AutoSizeText(
      text = "y",
      modifier = Modifier.fillMaxSize(),
      textStyle = MaterialTheme.typography.bodyMedium.copy(
              lineHeightStyle = LineHeightStyle(
              alignment = LineHeightStyle.Alignment.Center,
              trim = LineHeightStyle.Trim.Both,
                  ),
            ),
      alignment = Alignment.Center,
    )
  }
)
}
