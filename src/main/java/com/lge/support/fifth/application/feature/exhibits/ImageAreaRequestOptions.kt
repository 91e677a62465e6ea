/*
 * Builds Glide request options that turn off disk caching, so images are not written to or read
 * from the disk cache.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * 디스크 캐시를 쓰지 않는([DiskCacheStrategy.NONE]) Glide [RequestOptions] 를 만든다.
 */
@Composable
internal fun imageAreaRequestOptions(): RequestOptions {
    // A new instance is built on each call, since nothing here remembers it across recompositions.
    return RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
}
