/*
 * Composable factory for Glide options with disk caching disabled, so each image load skips the
 * disk cache.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

internal object ChatImageButtonRequestOptions : @Composable () -> RequestOptions {
    @Composable
    override fun invoke(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
}
