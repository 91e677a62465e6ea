/*
 * Holds a composable failure slot for Glide image loads that draws the default collection drawable
 * inside the box.
 */
package com.lge.support.fifth.application.feature.experience

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.skydoves.landscapist.glide.GlideImageState

/**
 * Passing a null contentDescription makes accessibility services treat this fallback image as
 * decorative.
 */
object ComposableSingletonsTryNow {
    // Fallback image shown when Glide fails to load.
    internal val lambda1: @Composable BoxScope.(GlideImageState.Failure) -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.collection_default),
            contentDescription = null
        )
    }
}
