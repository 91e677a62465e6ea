/*
 * Stretches a progress indicator over the enclosing Box while a Glide image is loading.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lge.support.fifth.application.ui.component.ImageLoadingProgressbar
import com.skydoves.landscapist.glide.GlideImageState

@Composable
fun BoxScope.ChatLambda1(loading: GlideImageState.Loading){
    // matchParentSize needs the BoxScope receiver and takes the Box's size without changing the
    // Box's own measurement.
    ImageLoadingProgressbar(modifier = Modifier.matchParentSize())
}
