/*
 * Produces Glide request options with the disk cache turned off. Loads can still use Glide's
 * memory cache.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.Composable

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

object ItemRequestOptions {
    @Composable
    operator fun invoke(): RequestOptions {
        return RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
    }
}
