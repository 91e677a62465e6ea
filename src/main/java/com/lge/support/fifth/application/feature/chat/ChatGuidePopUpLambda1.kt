/*
 * Fills the enclosing Box with a progress indicator while a Glide image is loading.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lge.support.fifth.application.ui.component.ImageLoadingProgressbar
import com.skydoves.landscapist.glide.GlideImageState

@Composable
fun BoxScope. ChatGuidePopUpLambda1(loading: GlideImageState.Loading){
    // matchParentSize comes from the BoxScope receiver, so the indicator takes the Box's size
    // without enlarging the Box itself.
    ImageLoadingProgressbar(modifier = Modifier.matchParentSize())
}
