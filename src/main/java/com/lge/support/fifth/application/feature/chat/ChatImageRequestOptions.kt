/*
 * Builds Glide request options with disk caching switched off, so loaded images are never written
 * to disk.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

@Composable
internal fun ChatImageRequestOptions(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
