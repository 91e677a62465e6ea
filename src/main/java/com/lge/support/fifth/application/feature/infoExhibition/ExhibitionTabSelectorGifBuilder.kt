/*
 * Builds a Glide request for GIF drawables from inside a composition, using the application
 * context taken from the current composition local.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable

object ExhibitionTabSelectorGifBuilder {
    @Composable
    operator fun invoke(): RequestBuilder<GifDrawable> {
        val context = LocalContext.current
        // Glide's application context keeps the request independent of the calling activity's
        // lifecycle.
        return Glide.with(context.applicationContext).asGif()
    }
}
