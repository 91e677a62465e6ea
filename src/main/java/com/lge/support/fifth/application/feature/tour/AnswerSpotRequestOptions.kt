/*
 * Builds Glide request options with disk caching turned off, so loaded images are neither written
 * to nor read from disk.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.runtime.Composable

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

@Composable
internal fun AnswerSpotRequestOptions(): RequestOptions {
    return RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.NONE)
}
