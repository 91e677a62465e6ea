/*
 * Shows a full-screen popup with a fixed-size white poster card and a round close button laid over
 * it. PosterPopup stacks the card and the button in one Box, so the button, which is declared
 * later, is drawn above the card and gets touches first. Tapping the button only forwards to
 * onDismissRequest, so the caller must remove the popup. PosterImageTextViewer holds no state and
 * builds the card from string and drawable resources: two single-line headings, the poster image,
 * then two captions of up to two lines, all centred in a column.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import unnamed.getHdp
import unnamed.getHsp

/**
 * The empty default for onDismissRequest lets the preview annotation render this with no
 * arguments.
 */
@CLOiPreviews
@Composable
fun PosterPopup(
    onDismissRequest: () -> Unit = {},
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The card is centred in this full-size Box.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            PosterImageTextViewer()
        }
        // Close button placed over the poster's top-right corner
        Box(
            modifier = Modifier
                .padding(
                    start = 832.getHdp(),
                    top = 393.getHdp()
                )
                .size(48.getHdp())
                .clip(CircleShape)
                .soundClickable(onClick = { onDismissRequest() }),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is centred in a 48-unit circle, and because clip comes before
            // soundClickable, whatever that modifier draws stays inside the circle.
            Image(
                painter = painterResource(R.drawable.ic_close_black),
                contentDescription = ""
            )
        }
    }
}

/**
 * All sizes below pass through getHdp or getHsp, so the numbers quoted are the values before that
 * call.
 */
@Composable
fun PosterImageTextViewer() {
    // The padding leaves an inner area 776 − 48 − 48 = 680 wide and 1183 − 48 − 80 = 1055 tall, so
    // the 765-tall image leaves 290 for the four text rows.
    Box(
        Modifier
            .width(776.getHdp())
            .height(1183.getHdp())
            .clip(RoundedCornerShape(18.getHdp()))
            .background(PureWhite)
            .padding(start = 48.getHdp(), top = 48.getHdp(), end = 48.getHdp(), bottom = 80.getHdp())
    ) {
        // Centred arrangement splits leftover height evenly above and below the group and puts no
        // gaps between children.
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            // Heading rows are limited to one line and captions to two, and each is 520 wide,
            // narrower than the 541-wide image.
            AutoSizeText(
                text = stringResource(R.string.poster_popup_x1),
                style = typoExtra(28),
                modifier = Modifier.width(520.getHdp()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                maxTextSize = 64.getHsp(),
                stepGranularityTextSize = 35.getHsp()
            )
            AutoSizeText(
                text = stringResource(R.string.poster_popup_x2),
                style = typoExtra(48),
                modifier = Modifier.width(520.getHdp()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                maxTextSize = 64.getHsp(),
                stepGranularityTextSize = 35.getHsp()
            )
            // A null content description marks the poster image as decorative for accessibility
            // services.
            Image(
                painterResource(R.drawable.poster_img),
                null,
                modifier = Modifier
                    .width(541.getHdp())
                    .height(765.getHdp())
            )
            AutoSizeText(
                text = stringResource(R.string.poster_popup_x3),
                style = typoExtra(48),
                modifier = Modifier.width(520.getHdp()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                maxTextSize = 64.getHsp(),
                stepGranularityTextSize = 35.getHsp()
            )
            // The last row uses the smaller 28 style like the first, so the two 48-style rows sit
            // between them.
            AutoSizeText(
                text = stringResource(R.string.poster_popup_x4),
                style = typoExtra(28),
                modifier = Modifier.width(520.getHdp()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                maxTextSize = 64.getHsp(),
                stepGranularityTextSize = 35.getHsp()
            )

        }

    }
}
