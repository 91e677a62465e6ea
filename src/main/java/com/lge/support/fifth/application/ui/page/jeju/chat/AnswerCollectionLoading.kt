/*
 * Shows a progress bar filling the surrounding Box while a Glide image load is in the Loading
 * state.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lge.support.fifth.application.ui.component.ImageLoadingProgressbar
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The Loading state argument is ignored, and matchParentSize follows the Box's size without
 * changing it.
 */
val AnswerCollectionLoading: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    ImageLoadingProgressbar(Modifier.matchParentSize())
}
