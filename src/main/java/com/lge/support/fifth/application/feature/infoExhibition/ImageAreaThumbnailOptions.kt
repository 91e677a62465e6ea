/*
 * Creates new Glide request options with disk caching disabled on each call, identical in settings
 * to ImageAreaOptions.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.Composable

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal object ImageAreaThumbnailOptions {
    @Composable
    operator fun invoke() = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
}
