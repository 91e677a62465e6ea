/*
 * Shows a subtitle area pinned to the bottom-left of the screen, switching between an open bubble
 * with the subtitle text and a collapsed bar with an expand button. SubTitle reads the UI state
 * from the main view model's store and draws nothing unless the current page has sub_yn set. Each
 * button's click handler is wrapped with withSound and calls model.updateSubtitleState. The new
 * state then flows back through the store, and recomposition swaps which of SubTitleOpen and
 * SubTitleClose is shown.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localMainViewModel
import unnamed.hdp
import unnamed.hsp

/**
 * Root composable that picks the open or collapsed view from the collected state; isQrVisible is
 * passed only to the collapsed view.
 */
@Composable
fun SubTitle(isQrVisible: Boolean = true) {
    val model = localMainViewModel.current
    // Reads the store's StateFlow with lifecycle awareness, so collection pauses while the owner
    // is below STARTED and any state change recomposes this function.
    val uis = model.store.stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    Box(
        Modifier
            .fillMaxSize()
            .padding(
                bottom = 40.hdp
            ),
        contentAlignment = Alignment.BottomStart
    )
    {
        // Both branches require sub_yn, so a page without it leaves the Box empty, though the Box
        // still fills the screen.
        if (uis.value.pageInfo.sub_yn && uis.value.subtitleVisible) {
            // Closing sets the visibility flag to false, which makes the next composition take the
            // SubTitleClose branch.
            SubTitleOpen(uis.value.subtitleText, {
                model.updateSubtitleState(false)
            }.withSound(context))
        } else if (uis.value.pageInfo.sub_yn && !uis.value.subtitleVisible) {
            // Expanding sets the flag back to true, which brings back the open bubble showing
            // subtitleText.
            SubTitleClose(
                isQrVisible,
                {
                    model.updateSubtitleState(true)
                }.withSound(
                    context
                )
            )
        }
    }
}

/**
 * Collapsed layout, laid out left to right: a 792x144 slot, a 24 gap, then a 144x144 expand
 * button, all inside 60 of horizontal padding.
 */
@Composable
fun SubTitleClose(
    isQrVisible: Boolean,
    onClick: () -> Unit
) {
    // The language code is read once per composition and picks the QR drawable below.
    val language = Locale.current.language
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 60.hdp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,

        ) {
        // With the QR card shown, the slot holds a white rounded card with a black border, a QR
        // image and a label of up to three lines.
        if (isQrVisible) {
            Row(
                Modifier
                    .size(
                        792.hdp, 144.hdp
                    )
                    .background(
                        pureWhite,
                        RoundedCornerShape(45.dp)
                    )
                    .border(
                        4.hdp,
                        pureBlack,
                        RoundedCornerShape(45.dp)
                    )
                    .padding(start = 76.hdp, end = 76.hdp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only ko, ja and en have their own images; every other language code, zh
                // included, falls back to the jeju_am_ch drawable.
                Image(
                    painterResource(
                        when (language) {
                            "ko" -> R.drawable.jeju_am_ko
                            "ja" -> R.drawable.jeju_am_jp
                            "en" -> R.drawable.jeju_am_en
                            else -> R.drawable.jeju_am_ch
                        }
                    ), "QR", modifier = Modifier.size(72.hdp)
                )
                Spacer(modifier = Modifier.size(16.hdp))
                Text(
                    text = stringResource(R.string.gnb_x1),
                    style = typoLabel(28).copy(pureBlack),
                    textAlign = TextAlign.Start,
                    maxLines = 3
                )
            }
        } else {
            // The empty spacer has the same 792x144 size as the card, so the expand button stays
            // at the same x position whether or not the QR is shown.
            Spacer(modifier = Modifier.size(792.hdp, 144.hdp))
        }
        Spacer(modifier = Modifier.size(24.hdp))
        // Zero content padding lets the 90-unit arrow sit centred in the 144-unit round button, 27
        // units from each edge.
        Button(
            onClick = onClick,
            modifier = Modifier
                .size(144.hdp, 144.hdp)
                .border(
                    width = 2.dp,
                    color = pureBlack,
                    shape = RoundedCornerShape(80.hdp),
                ),
            shape = RoundedCornerShape(80.hdp),
            colors = ButtonDefaults.buttonColors(
                containerColor = pureWhite
            ),
            contentPadding = PaddingValues(0.dp)
        )
        {
            // Passing true draws the up arrow, which points toward the open state this button
            // leads to.
            Expand(90, true)
        }
    }
}

/**
 * Open layout, a rounded pill showing the subtitle text, with a small close button stacked over
 * it.
 */
@Composable
fun SubTitleOpen(
    subTxt: String,
    onClick: () -> Unit,

    ) {
    // Box stacks its children, so the close button drawn second sits on top of the pill Row.
    Box(
        Modifier.wrapContentSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    end = 20.dp
                )
                .height(144.hdp)
                .background(pureWhite, CircleShape)
                .border(
                    4.hdp,
                    pureBlack,
                    CircleShape
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Min and max font size are both 28.hsp, so AutoSizeText is given a single size, and
            // text longer than three lines is bound by maxLines.
            AutoSizeText(
                text = subTxt,
                modifier = Modifier.padding(start = 45.hdp, end = 45.hdp),
                style = typoLabel(28).copy(pureBlack),
                minFontSize = 28.hsp,
                maxFontSize = 28.hsp,
                alignment = Alignment.Center,
                maxLines = 3,
            )
        }
        // A start padding of 495.dp, measured from the Box's left edge, places the close button
        // over the pill near its top-left corner.
        Box(
            Modifier
                .padding(start = 495.dp)
                .wrapContentSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The 36.dp button minus 5.5.dp padding on each side leaves 25.dp for the 22-unit
            // close icon.
            Button(
                onClick = onClick,
                modifier = Modifier.size(36.dp),
                contentPadding = PaddingValues(5.5.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.LightGray
                ),
            ) { Shrink(22) }
        }
    }
}

/**
 * Design preview of the collapsed bar with the QR card shown and a click that does nothing.
 */
@CLOiPreviews
@Composable
fun PreviewClose() {
    SubTitleClose(true) { }
}

/**
 * Design preview of the open bubble filled with a sample string resource.
 */
@CLOiPreviews
@Composable
fun PreviewOpen() {
    SubTitleOpen(stringResource(R.string.three_d_detail_x29), { })
}

// The subtitle panel's open and close icons; size is in design pixels.
@Composable
private fun Expand(size: Int, expanded: Boolean) = Icon(
    imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
    contentDescription = null,
    modifier = Modifier.size(size.hdp),
    tint = pureBlack
)

/**
 * Close "X" icon for the open bubble; its content description is null, so accessibility services
 * treat it as decorative.
 */
@Composable
private fun Shrink(size: Int) = Icon(
    imageVector = Icons.Filled.Close,
    contentDescription = null,
    modifier = Modifier.size(size.hdp),
    tint = pureBlack
)
