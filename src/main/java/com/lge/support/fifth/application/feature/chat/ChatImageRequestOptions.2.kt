/*
 * Returns new Glide RequestOptions with DiskCacheStrategy.NONE, so loaded images are neither
 * written to nor read from disk cache.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal object ChatImageRequestOptions : @Composable () -> RequestOptions {
    @Composable
    override fun invoke(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
}
