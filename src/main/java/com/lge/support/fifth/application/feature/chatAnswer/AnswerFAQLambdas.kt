/*
 * Defines two Compose slots that take a Glide loading state and draw ImageLoadingProgressbar with
 * matchParentSize, so the spinner matches the enclosing Box without changing its measured size.
 */
package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lge.support.fifth.application.ui.component.ImageLoadingProgressbar
import com.skydoves.landscapist.glide.GlideImageState

// Progress indicators filling the image box while Glide is loading.
internal val answerFAQLambda1: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
    { loading -> ImageLoadingProgressbar(Modifier.matchParentSize()) }

/**
 * Same as answerFAQLambda1: the Loading argument is unused, so the indicator looks the same at
 * every stage of the load.
 */
internal val answerFAQLambda2: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
    { loading -> ImageLoadingProgressbar(Modifier.matchParentSize()) }
