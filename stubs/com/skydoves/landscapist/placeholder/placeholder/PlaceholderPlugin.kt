// Stand-in for landscapist-placeholder's plugin (the module is not served here): it draws the given
// painter while the image loads or when it fails.
package com.skydoves.landscapist.placeholder.placeholder

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.plugins.ImagePlugin

sealed class PlaceholderPlugin {
    data class Loading(val source: Painter) : PlaceholderPlugin(), ImagePlugin.LoadingStatePlugin {
        @Composable
        override fun compose(modifier: Modifier, imageOptions: ImageOptions?): ImagePlugin = apply {
            Image(painter = source, contentDescription = null, modifier = modifier)
        }
    }

    data class Failure(val source: Painter) : PlaceholderPlugin(), ImagePlugin.FailureStatePlugin {
        @Composable
        override fun compose(modifier: Modifier, imageOptions: ImageOptions?, reason: Throwable?): ImagePlugin = apply {
            Image(painter = source, contentDescription = null, modifier = modifier)
        }
    }
}
