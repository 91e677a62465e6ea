/*
 * Builds the Glide request options for strip thumbnails, with disk caching disabled so no
 * thumbnail is stored on disk.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.Composable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

@Composable
internal fun ChatImageItemRequestOptions(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
