/*
 * Builds Glide request options from a composable call, with disk caching turned off.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.Composable

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

private object ImageRequestOptions {
    @Composable
    operator fun invoke(): RequestOptions {
        // A new options object is built on every call, and loads that use it skip Glide's disk
        // cache.
        return RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
    }
}
