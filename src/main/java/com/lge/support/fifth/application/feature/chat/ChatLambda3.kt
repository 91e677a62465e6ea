/*
 * Shows a fixed-size progress indicator while a Glide image loads.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lge.support.fifth.application.ui.component.ImageLoadingProgressbar
import com.skydoves.landscapist.glide.GlideImageState
import unnamed.hdp

@Composable
fun BoxScope.ChatLambda3(loading: GlideImageState.Loading){
    // Fixed at 550 by 350 hdp instead of matchParentSize, so the indicator does not follow the
    // enclosing Box's size.
    ImageLoadingProgressbar(modifier = Modifier
        .size(550.hdp, 350.hdp))
}
