/*
 * Builds the Glide request options for the place image area, returning a new RequestOptions with
 * disk caching turned off on each call.
 */
package com.lge.support.fifth.application.feature.place

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * Place Image 영역의 RequestOptions
 */
internal object PlaceImageAreaRequestOptions : () -> RequestOptions {
  override fun invoke() = RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
}
