/*
 * Helpers for a paged event screen: suspend lambdas that move the pager one page, a layer
 * transform that fades and shrinks pages by distance from the current page, Glide URL and
 * request-option factories, a failure placeholder, and dismiss callbacks.
 */
package com.lge.support.fifth.application.feature.event

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.util.lerp

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.EventData
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.skydoves.landscapist.glide.GlideImageState

import kotlin.math.absoluteValue

/**
 * currentPage is read when the lambda runs, not when it is built, so it always targets the page
 * next to whichever is current then.
 */
private fun scrollToPreviousPage(pagerState: PagerState): suspend () -> Unit =
    suspend {
        pagerState.animateScrollToPage(
            pagerState.currentPage - 1
        )
    }


private fun scrollToNextPage(pagerState: PagerState): suspend () -> Unit =
    suspend {
        pagerState.animateScrollToPage(
            pagerState.currentPage + 1
        )
    }

@OptIn(ExperimentalFoundationApi::class)
private fun GraphicsLayerScope.pageTransform(
    pagerState: PagerState,
    pageNo: Int
) {
    // Distance of this page from the scroll position, e.g. currentPage 2, pageNo 3, fraction 0.25
    // gives |2 - 3 + 0.25| = 0.75.
    val pageOffset = (
            (pagerState.currentPage - pageNo) + pagerState
                .currentPageOffsetFraction
            ).absoluteValue

    // For 0.75, alpha = 0.625 and scale = 0.925; distances of 1 or more clamp to alpha 0.5 and
    // scale 0.9.
    alpha = lerp(
        start = 0.5f,
        stop = 1f,
        fraction = 1f - pageOffset.absoluteValue.coerceIn(0f, 1f),
    )
    val scale = lerp(
        start = 1f,
        stop = 0.9f,
        fraction = pageOffset.absoluteValue.coerceIn(0f, 1f),
    )
    scaleX = scale
    scaleY = scale
}

/**
 * Curried so the URL string is only built when the inner lambda is invoked.
 */
private val EVENT_IMAGE_URL: (EventData) -> () -> String = { data ->
    { "${ROBOT_RES_PATH}/event/${data.image}" }
}

/**
 * A fresh options object per call, with nothing written to Glide's disk cache.
 */
private val EVENT_REQUEST_OPTIONS: () -> RequestOptions = {
    RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
}

/**
 * Ignores the failure details and always shows the same drawable.
 */
val EVENT_EMPTY_IMAGE: @Composable BoxScope.(GlideImageState.Failure) -> Unit =
    { _ ->
        Image(
            painter = painterResource(id = R.drawable.event_empty),
            contentDescription = null
        )
    }

private val ON_DISMISS_NOOP: () -> Unit = {}

private val ON_DISMISS: (() -> Unit) -> () -> Unit = { onDismiss ->
    { onDismiss() }
}
