/*
 * Draws a site-location page: a map image with six tappable labelled markers, plus a detail
 * section below it whose picture follows the current selection. SiteLocation builds the marker
 * list and passes each tapped id on to the shared model's localSpeak. SiteLocationContent owns the
 * one piece of state, the selected id. It passes that id down to SiteMap and uses it to pick the
 * detail image, so one tap updates the marker highlight, the lower picture and the speech request
 * together. MapMarker uses a custom layout offset to pin the dot end of each marker's line to that
 * marker's map coordinates.
 */
package com.lge.support.fifth.application.feature.site

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.danger
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel

import unnamed.hdp

/**
 * Entry composable for the page. It reads the shared model from the composition local, so it must
 * run under a provider of localSharedViewModel.
 */
@Composable
fun SiteLocation() {
    val model = localSharedViewModel.current
    // Each entry takes id, x and y on the map, label text, line length and line direction,
    // followed by a final argument that is always null here. The ids must match the keys in
    // SiteLocationContent's image lookup, or the detail image falls back to b1.
    val buttons = listOf(
        MapMarkerData(
            "site-location_b1",
            307.hdp,
            417.hdp,
            stringResource(R.string.temp),
            120.hdp,
            LineDirection.BOTTOM
        ),
        MapMarkerData(
            "site-location_b2",
            451.hdp,
            466.hdp,
            stringResource(R.string.temp),
            60.hdp,
            LineDirection.BOTTOM
        ),
        MapMarkerData(
            "site-location_b3",
            648.hdp,
            404.hdp,
            stringResource(R.string.temp),
            84.hdp,
            LineDirection.BOTTOM
        ),
        MapMarkerData(
            "site-location_b4",
            497.hdp,
            499.hdp,
            stringResource(R.string.temp),
            80.hdp,
            LineDirection.TOP
        ),
        MapMarkerData(
            "site-location_b5",
            675.hdp,
            531.hdp,
            stringResource(R.string.temp),
            98.hdp,
            LineDirection.LEFT
        ),
        MapMarkerData(
            "site-location_b6",
            681.hdp,
            640.hdp,
            stringResource(R.string.temp),
            98.hdp,
            LineDirection.LEFT
        )
    )

    BasePageTemplate(
        backgroundColor = background1
    ) {
        // The tapped marker's id is passed on unchanged to localSpeak, so the ids serve as both
        // selection keys and speech keys.
        SiteLocationContent(
            buttons = buttons,
        ) { buttonId ->
            model.localSpeak(buttonId, 0L)
        }
    }
}


/**
 * Stateless about speech: it only reports ids through speak and leaves what is spoken to the
 * caller.
 */
@Composable
private fun SiteLocationContent(
    buttons: List<MapMarkerData>,
    speak: (String) -> Unit,
) {
    // Starts with b3 highlighted, which matches the b3 detail image shown first. A plain remember
    // holds the choice only while this composable stays in composition.
    var selectedButtonId by remember { mutableStateOf("site-location_b3") }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 48.hdp),
        verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        // The click handler sets the selection before calling speak, so the highlight and detail
        // image change even if speak does nothing, as in the preview.
        SiteMap(
            buttons = buttons,
            selectedButtonId = selectedButtonId,
            onClicked = {
                selectedButtonId = it
                speak(it)
            }
        )

        // The side and bottom padding apply only to the text and detail image, so the map above
        // keeps the full width.
        Column(
            modifier = Modifier.padding(
                start = 60.hdp,
                end = 60.hdp,
                bottom = 48.hdp,
            ),
            verticalArrangement = Arrangement.spacedBy(48.hdp),
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(10.hdp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.temp),
                    style = typoExtra(48)
                )
                Text(
                    text = stringResource(R.string.temp),
                    style = typoLabel(36)
                )
            }

            // Unknown ids, including b1 itself, fall through to else and show the b1 image. For
            // example, "site-location_b4" shows site_location_b4 and "x" shows site_location_b1.
            val imageRes = when (selectedButtonId) {
                "site-location_b2" -> R.drawable.site_location_b2
                "site-location_b3" -> R.drawable.site_location_b3
                "site-location_b4" -> R.drawable.site_location_b4
                "site-location_b5" -> R.drawable.site_location_b5
                "site-location_b6" -> R.drawable.site_location_b6
                else -> R.drawable.site_location_b1
            }

            // No size is set, so the drawable's own size decides the layout, and the rounded clip
            // trims its corners.
            Image(
                painter = painterResource(imageRes),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(24.hdp))
            )
        }
    }
}

@Composable
private fun SiteMap(
    buttons: List<MapMarkerData>,
    selectedButtonId: String,
    onClicked: (id: String) -> Unit,
) {
    // Box stacks its children from the top-left by default, so every marker's x and y are measured
    // from the top-left corner of the map image.
    Box(modifier = Modifier.Companion.fillMaxWidth()) {

        Image(
            painter = painterResource(R.drawable.site_location_1),
            contentDescription = null,
        )

        // Markers are drawn in list order after the map, so later markers sit above earlier ones
        // where they overlap.
        buttons.forEach { data ->
            MapMarker(
                x = data.xOffset,
                y = data.yOffset,
                text = data.text,
                lineLength = data.lineLength,
                direction = data.lineDirection,
                isSelected = data.id == selectedButtonId,
                onClicked = {
                    onClicked(data.id)
                }
            )
        }
    }
}

/**
 * A marker is a dot, a line of lineLength and a label pill. The dot and line go on the side named
 * by direction: above the label for TOP, below for BOTTOM, left for LEFT and right for RIGHT.
 */
@Composable
private fun MapMarker(
    modifier: Modifier = Modifier,
    x: Dp,
    y: Dp,
    text: String,
    lineLength: Dp,
    direction: LineDirection,
    isSelected: Boolean,
    onClicked: () -> Unit
) {
    // The reported size is the measured size, but the placement is shifted so the dot, not the
    // top-left corner, lands on (x, y). Because of this, the shift does not change the space the
    // marker takes in the parent.
    Column(
        modifier = modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)

            layout(placeable.width, placeable.height) {
                val xPos = x.roundToPx()
                val yPos = y.roundToPx()

                // Worked example: a BOTTOM marker that measures 200 by 206 px, with x and y
                // rounding to 400 and 500 px, is placed at (300, 294). Its bottom-centre dot then
                // sits at (400, 500). placeRelative mirrors the horizontal offset in right-to-left
                // layouts.
                placeable.placeRelative(
                    x = xPos - when (direction) {
                        LineDirection.TOP,
                        LineDirection.BOTTOM -> placeable.width / 2

                        // For LEFT, the dot is the leftmost child, so no horizontal shift is
                        // needed.
                        LineDirection.LEFT -> 0
                        // For RIGHT, the dot ends the row, so the whole width is subtracted.
                        LineDirection.RIGHT -> placeable.width
                    },
                    y = yPos - when (direction) {
                        // For TOP, the dot is the first child of the column, so the top edge stays
                        // at y.
                        LineDirection.TOP -> 0
                        LineDirection.BOTTOM -> placeable.height
                        // For side lines, only the Row is in the column and it centres its
                        // children vertically, so half the height puts the dot's centre on y.
                        LineDirection.LEFT, LineDirection.RIGHT -> placeable.height / 2
                    }
                )
            }

        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // These vertical pieces sit above the Row, so the TOP dot comes first and the line runs
        // down into the label.
        if (direction == LineDirection.TOP) {
            Box(
                modifier = Modifier
                    .size(16.hdp)
                    .background(pureWhite, CircleShape)
                    .border(4.hdp, danger, CircleShape)
            )
            Box(
                modifier = Modifier
                    .height(lineLength)
                    .width(4.hdp)
                    .background(danger)
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (direction == LineDirection.LEFT) {
                Box(
                    modifier = Modifier
                        .size(16.hdp)
                        .background(pureWhite, CircleShape)
                        .border(4.hdp, danger, CircleShape)
                )
                Box(
                    modifier = Modifier
                        .width(lineLength)
                        .height(4.hdp)
                        .background(danger)
                )
            }
            // The click handler comes before the padding, so the whole 70 hdp pill is tappable.
            // wrapContentHeight comes last and centres the text inside the fixed height. The
            // selected state swaps the fill and text colours between pureWhite and primary.
            Text(
                text = text,
                modifier = Modifier
                    .clip(RoundedCornerShape(16.hdp))
                    .height(70.hdp)
                    .background(
                        color = if (isSelected) pureWhite else primary,
                        shape = RoundedCornerShape(16.hdp)
                    )
                    .border(
                        4.hdp,
                        color = if (isSelected) primary else pureWhite,
                        shape = RoundedCornerShape(16.hdp)
                    )
                    .soundClickable(onClick = { onClicked() })
                    .padding(horizontal = 18.hdp, vertical = 8.hdp)
                    .wrapContentHeight(),
                color = if (isSelected) primary else pureWhite,
                textAlign = TextAlign.Center,
                style = typoHeading(24)
            )
            // The line comes before the dot, so the dot ends up at the far right edge that the
            // RIGHT placement uses.
            if (direction == LineDirection.RIGHT) {
                Box(
                    modifier = Modifier
                        .width(lineLength)
                        .height(4.hdp)
                        .background(danger)
                )
                Box(
                    modifier = Modifier
                        .size(16.hdp)
                        .background(pureWhite, CircleShape)
                        .border(4.hdp, danger, CircleShape)
                )
            }
        }
        // The line comes before the dot, so the dot is the bottom-most child, matching the
        // full-height offset used for BOTTOM.
        if (direction == LineDirection.BOTTOM) {
            Box(
                modifier = Modifier
                    .height(lineLength)
                    .width(4.hdp)
                    .background(danger)
            )
            Box(
                modifier = Modifier
                    .size(16.hdp)
                    .background(pureWhite, CircleShape)
                    .border(4.hdp, danger, CircleShape)
            )
        }
    }
}

/**
 * Renders only the map with b3 selected, not the full page, so the preview does not depend on
 * localSharedViewModel.
 */
@CLOiPreviews
@Composable
private fun SiteLocationPreview() {

    val buttons = listOf(
        MapMarkerData(
            "site-location_b1",
            307.hdp,
            417.hdp,
            stringResource(R.string.temp),
            120.hdp,
            LineDirection.BOTTOM
        ),
        MapMarkerData(
            "site-location_b2",
            451.hdp,
            466.hdp,
            stringResource(R.string.temp),
            60.hdp,
            LineDirection.BOTTOM
        ),
        MapMarkerData(
            "site-location_b3",
            648.hdp,
            404.hdp,
            stringResource(R.string.temp),
            84.hdp,
            LineDirection.BOTTOM
        ),
        MapMarkerData(
            "site-location_b4",
            497.hdp,
            499.hdp,
            stringResource(R.string.temp),
            80.hdp,
            LineDirection.TOP
        ),
        MapMarkerData(
            "site-location_b5",
            675.hdp,
            531.hdp,
            stringResource(R.string.temp),
            98.hdp,
            LineDirection.LEFT
        ),
        MapMarkerData(
            "site-location_b6",
            681.hdp,
            640.hdp,
            stringResource(R.string.temp),
            98.hdp,
            LineDirection.LEFT
        )
    )

    // An empty click lambda means taps in the preview change nothing, because the selection is
    // fixed to the value passed here.
    SiteMap(buttons, "site-location_b3", {})
}
