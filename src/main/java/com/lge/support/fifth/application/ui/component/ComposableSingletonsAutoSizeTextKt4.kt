/*
 * Provides a shared composable lambda that runs AutoSizeText on the same sentence and layout as
 * ComposableSingletonsAutoSizeTextKt1, adding a fixed 14 sp line height and ellipsis overflow.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsAutoSizeTextKt4 {
  @JvmField
  val `lambda-3`: @Composable() () -> Unit = (@Composable {
    // These two arguments are the only changes from the first sample; TextOverflow.Ellipsis is the
    // Compose option that ends clipped text with an ellipsis.
    AutoSizeText(
      text = "This is a bunch of text that will be auto sized",
      modifier = Modifier.fillMaxSize(),
      textStyle = MaterialTheme.typography.bodyMedium,
      alignment = Alignment.CenterStart,
      lineHeight = 14.sp,
      overflow = TextOverflow.Ellipsis,
    )
  }
)
}
