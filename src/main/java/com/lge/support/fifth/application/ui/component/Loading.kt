/*
 * Shows a full-screen loading overlay only while the flag is true: a faintly dimmed layer filling
 * its parent, with a centered 64 dp spinner in the theme's primary color; the preview renders that
 * visible state.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

@Composable
fun Loading(isShow: Boolean) {
    // Returning early composes nothing, so a false flag removes the overlay entirely rather than
    // hiding it.
    if (!isShow) return

    // zIndex 5 draws this layer above lower-zIndex siblings in the same parent, and 0.1 alpha
    // keeps the content behind it visible.
    val loadingModifier = Modifier
        .fillMaxSize()
        .zIndex(5f)
        .background(pureBlack.copy(alpha = 0.1f))
        .noRippleClickable { }

    Box(
        modifier = loadingModifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(64.dp),
            color = primary,
            strokeWidth = 6.dp
        )
    }
}

@CLOiPreviews
@Composable
fun LoadingPreview() {
    Loading(isShow = true)
}
