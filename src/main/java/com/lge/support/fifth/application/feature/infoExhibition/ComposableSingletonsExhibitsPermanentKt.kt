/*
 * Holds four shared composable lambdas: a progress bar and a fallback drawable for the Glide
 * loading and failure states, plus two wrappers that hand a modifier and an enabled flag to
 * BackwardButton and ForwardButton. Keeping them as fields of one object means every reader gets
 * the same lambda instance.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.ImageLoadingProgressbar
import com.skydoves.landscapist.glide.GlideImageState

/**
 * The fields are mutable vars visible across the module, so reassigning one changes the lambda
 * that every later reader receives.
 */
internal object ComposableSingletonsExhibitsPermanentKt {
    // Shared composable lambdas used by ExhibitsPermanent

    // Progress indicator shown while the image is loading
    internal var lambda_1: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
        { loading ->
            ImageLoadingProgressbar(
                modifier = Modifier.matchParentSize()
            )
        }

    // Default image shown when loading fails
    internal var lambda_2: @Composable BoxScope.(GlideImageState.Failure) -> Unit =
        { failure ->
            Image(
                painter = painterResource(id = R.drawable.collection_default),
                contentDescription = "Default Image",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.Crop
            )
        }

    /**
     * The caller supplies the Modifier first and the enabled flag second, and both are passed
     * through to BackwardButton unchanged.
     */
    internal var lambda_3: @Composable (Modifier, Boolean) -> Unit =
        { modifier, enabled ->
            BackwardButton(
                modifier = modifier,
                enabled = enabled
            )
        }

    /**
     * Mirrors the backward lambda with the same parameter order, but renders ForwardButton.
     */
    internal var lambda_4: @Composable (Modifier, Boolean) -> Unit =
        { modifier, enabled ->
            ForwardButton(
                modifier = modifier,
                enabled = enabled
            )
        }
}
