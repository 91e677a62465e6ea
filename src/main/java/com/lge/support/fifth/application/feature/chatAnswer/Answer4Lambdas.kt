package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lge.support.fifth.application.ui.component.ImageLoadingProgressbar
import com.skydoves.landscapist.glide.GlideImageState

// Progress indicator filling the image box while Glide is loading.
internal val answer4Lambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
    { loading -> ImageLoadingProgressbar(Modifier.matchParentSize()) }
