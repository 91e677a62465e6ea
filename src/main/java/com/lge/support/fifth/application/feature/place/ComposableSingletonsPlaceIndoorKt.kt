/*
 * Provides the loading and failure slot contents for a Glide image in the indoor place view, each
 * drawn inside a BoxScope.
 */
package com.lge.support.fifth.application.feature.place

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.ImageLoadingProgressbar
import com.skydoves.landscapist.glide.GlideImageState

object ComposableSingletonsPlaceIndoorKt {
  /**
   * While loading, the progress bar fills the box through matchParentSize.
   */
  internal val lambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    ImageLoadingProgressbar(modifier = Modifier.matchParentSize())
  }

  /**
   * On failure, the indoor no-image drawable is shown with no content description.
   */
  internal val lambda2: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
    Image(painter = painterResource(id = R.drawable.place_indoor_none_image),
        contentDescription = null)
  }
}
