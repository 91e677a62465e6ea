/*
 * Covers the enclosing Box with a progress indicator for as long as the Glide image reports it is
 * loading.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lge.support.fifth.application.ui.component.ImageLoadingProgressbar
import com.skydoves.landscapist.glide.GlideImageState

@Composable
fun BoxScope. ChatImagePopUpLambda2(loading: GlideImageState.Loading){
    // Size follows the Box rather than the indicator.
    ImageLoadingProgressbar(modifier = Modifier
        .matchParentSize()
    )
}
