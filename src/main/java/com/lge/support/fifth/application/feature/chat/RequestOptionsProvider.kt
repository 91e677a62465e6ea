package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

// Glide options for the popup image: bypass the disk cache.
internal val RequestOptionsProvider: @Composable () -> RequestOptions = {
    RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
}
