/*
 * Returns new Glide request options that disable Glide's disk cache for any image loaded with
 * them.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.Composable

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal object ImageAreaOptions {
    @Composable
    operator fun invoke() = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
}
