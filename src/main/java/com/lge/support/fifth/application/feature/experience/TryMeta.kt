/*
 * Builds a screen with a localized title, a framed video and a QR panel, all inside a shared page
 * template. TryMeta reads the current language from the shared view model's state flow and keeps
 * the video progress in a remembered int state. The video player reports progress upward through a
 * callback, and that value becomes the template's footer scale, so every progress update
 * recomposes the footer. TryMetaContents stacks the title and player over a bottom-aligned image,
 * and TryMetaTitle switches the heading layout by language.
 */
package com.lge.support.fifth.application.feature.experience

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.VideoPlayer

import unnamed.hdp

@Composable
fun TryMeta() {
    // Remembered so the progress survives recomposition; it stays 0 until the player first reports
    // a value.
    val videoProgressState = remember {
        mutableIntStateOf(0)
    }
    val sharedViewModel = LocalSharedViewModel.current
    // Collects the shared state only while the lifecycle is at least STARTED, so language changes
    // arriving in the background show up on resume.
    val sharedUiState = sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // The raw progress int goes in as latestTouchedTime, so each report restarts the template's
    // idle countdown while the video plays.
    BasePageTemplate(
        backgroundImg = R.drawable.quiz_try_background,
        latestTouchedTime = videoProgressState.intValue
    ) {
        // Reading the language inside the content lambda means a language change recomposes only
        // this content.
        val language = sharedUiState.value.language
        TryMetaContents(language = language, onVideoProgressUpdate = {
            videoProgressState.intValue = it
        })
    }
}

/**
 * The defaults let the preview render with no arguments: Korean layout and a no-op progress
 * callback.
 */
@CLOiPreviews
@Composable
private fun TryMetaContents(
    language: String = "ko",
    onVideoProgressUpdate: (Int) -> Unit = {}
) {
    // In a Box, later children draw above earlier ones, so the bottom image is painted over the
    // column wherever they overlap.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.hdp),
            verticalArrangement = Arrangement.spacedBy(48.hdp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The title row sets zIndex(2f), which only ranks it against its sibling here, the
            // video player, so the title draws above the video if they overlap.
            TryMetaTitle(language)
            // The player is fixed at 960x540 with 24-radius clipped corners; the file URI is built
            // from ROBOT_RES_PATH.
            VideoPlayer(
                modifier = Modifier
                    .size(960.hdp, 540.hdp)
                    .clip(RoundedCornerShape(24.hdp)),
                path = "file://${ROBOT_RES_PATH}/try/meta/E-eoon.mp4",
                onProgressUpdate = onVideoProgressUpdate,
            )
        }
        // Has a null content description, so accessibility services skip it.
        Image(
            painter = painterResource(R.drawable.try_meta_img),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

@Composable
fun TryMetaTitle(
    language: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 60.hdp)
            .zIndex(2f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(10.hdp),
            horizontalAlignment = Alignment.Start
        ) {
            // "ko" gets a fixed 297x143 box with a size-32 heading at top-left and the logo at
            // bottom-right. Every other value, including an empty string, gets a single size-56
            // heading with no logo.
            when (language) {
                "ko" -> {
                    Box(
                        modifier = Modifier
                            .size(297.hdp, 143.hdp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // Both branches use the same string resource, so the shown text comes from
                        // resource localization and language only picks the layout.
                        Text(
                            text = stringResource(R.string.try_meta_x1),
                            modifier = Modifier.align(Alignment.TopStart),
                            style = typoHeading(fontSize = 32)
                        )
                        Image(
                            painter = painterResource(R.drawable.try_meta_logo),
                            contentDescription = "E-eoon logo",
                            modifier = Modifier.align(Alignment.BottomEnd)
                        )
                    }
                }

                else -> {
                    Text(
                        text = stringResource(R.string.try_meta_x1),
                        style = typoHeading(fontSize = 56)
                    )
                }
            }
            Text(
                text = stringResource(R.string.try_meta_x2),
                style = typoParagraph(fontSize = 24)
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(10.hdp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The clip and the background use the same 24-radius shape, so the white fill follows
            // the rounded corners.
            Box(
                modifier = Modifier
                    .size(112.hdp)
                    .clip(RoundedCornerShape(24.hdp))
                    .background(
                        color = PureWhite,
                        shape = RoundedCornerShape(24.hdp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                // ContentScale.None draws the QR at its intrinsic size, centered, without fitting
                // it to the 112 tile. Anything larger is cut off by the tile's clip.
                Image(
                    painter = painterResource(R.drawable.try_meta_qr),
                    contentDescription = null,
                    contentScale = ContentScale.None,
                )
            }
            Text(
                text = stringResource(R.string.try_meta_x3),
                style = typoHeading(fontSize = 16)
            )
        }
    }
}
