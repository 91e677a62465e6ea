/*
 * Builds image loading options with disk caching turned off, so loaded images are neither written
 * to nor read from the disk cache.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

object ItemRequestOptions {
    fun create(): RequestOptions =
        RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
}
