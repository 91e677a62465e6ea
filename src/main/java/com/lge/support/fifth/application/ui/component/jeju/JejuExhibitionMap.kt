/*
 * Draws an exhibition map: a fixed background image inside a padded box, with clickable markers
 * and fixed text badges laid over it at given coordinates. The caller owns the selection state:
 * isMarkerActive decides how each marker looks, and onMarkerClick reacts to taps, so the map keeps
 * no state of its own. Every marker and badge starts at the box's top-left corner, and a custom
 * layout modifier moves it so its centre lands on its x/y point. An active marker adds an animated
 * pin above its label, lifts itself and draws over inactive ones.
 */
package com.lge.support.fifth.application.ui.component.jeju

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.bumptech.glide.Glide
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideRequestType
import unnamed.hdp

@Composable
fun JejuExhibitionMap(
    markerInfoList: List<MarkerInfo>,
    isMarkerActive: (MarkerInfo) -> Boolean,
    onMarkerClick: (MarkerInfo) -> Unit,
) {
    // TopStart alignment puts every child at the content origin before the layout modifiers apply
    // their offsets. So all x/y values are measured from the top-left corner inside the horizontal
    // padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 60.hdp),
        // 지도 가로 패딩 값
        contentAlignment = Alignment.TopStart
    ) {
        // Markers and badges report only their own measured size, never their offsets, so the
        // box's size comes mainly from this image and its vertical padding.
        Image(
            painter = painterResource(R.drawable.info_exhibition_explain_1),
            contentDescription = null,
            modifier = Modifier.padding(
                vertical = 24.hdp,
            )
        )

        // Markers are composed in list order, but the active one gets a higher zIndex, so it still
        // draws on top. Each click hands the whole MarkerInfo back and ignores the label that
        // MapMarker passes.
        markerInfoList.forEach { markerInfo ->
            MapMarker(
                isActive = isMarkerActive(markerInfo),
                label = markerInfo.label,
                x = markerInfo.x,
                y = markerInfo.y,
                onClick = { onMarkerClick(markerInfo) },
            )
        }

        // These four badges are fixed labels with no click handling, each centred on a hard-coded
        // point. They keep the default zIndex of 0, so markers (zIndex 1 or 2) draw above them
        // even though the badges come later.
        MapBadge(
            label = stringResource(R.string.info_exhibition_explain_x15),
            badgeColor = pureWhite.copy(alpha = .6f),
            textColor = text1,
            x = 190.hdp,
            y = 270.hdp,
        )
        MapBadge(
            label = stringResource(R.string.info_exhibition_explain_x16),
            badgeColor = pureWhite.copy(alpha = .6f),
            textColor = text1,
            x = 305.hdp,
            y = 260.hdp,
        )
        MapBadge(
            label = stringResource(R.string.info_exhibition_explain_x18),
            badgeColor = pureWhite.copy(alpha = .6f),
            textColor = text1,
            x = 175.hdp,
            y = 380.hdp,
        )
        MapBadge(
            label = stringResource(R.string.info_exhibition_explain_x19),
            badgeColor = pureWhite.copy(alpha = .6f),
            textColor = text1,
            x = 395.hdp,
            y = 380.hdp,
        )
    }
}

/**
 * Draws one marker as a column: an optional pin above a label badge, centred on (x, y) and
 * clickable as a whole. onClick receives the label string.
 */
@Composable
private fun MapMarker(
    modifier: Modifier = Modifier,
    isActive: Boolean,
    label: String,
    x: Dp,
    y: Dp,
    onClick: (String) -> Unit,
) {
    val density = LocalDensity.current

    Column(
        modifier = modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                // Only the measured size is reported, so the offset moves the drawing without
                // changing the space the parent reserves.
                layout(placeable.width, placeable.height) {
                    val xOffsetPx = with(density) { x.roundToPx() }
                    val yOffsetPx = with(density) { y.roundToPx() }
                    val centerXOffsetPx =
                        placeable.width / 2   // 마커 중심점 x 좌표
                    val centerYOffsetPx =
                        placeable.height / 2  // 마커 중심점 y 좌표

                    // Active markers are raised by a fixed 40 pixels on top of the centring, a
                    // value not scaled through density as x and y are.
                    val markerOffsetActivePx = 40   // 활성화 된 마커 y 오프셋 (마커 height 80 / 2)

                    // placeRelative mirrors the x position in right-to-left layouts, unlike the
                    // place call in MapBadge. Example: an active 120 by 110 px column at x=300 px,
                    // y=200 px lands at (300-60, 200-55-40) = (240, 105).
                    placeable.placeRelative(
                        xOffsetPx - centerXOffsetPx,
                        yOffsetPx - centerYOffsetPx - if (isActive) markerOffsetActivePx else 0,
                    )
                }
            }
            .zIndex(if (isActive) 2f else 1f)
            .noRippleClickable { onClick(label) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only an active marker shows a pin, so an inactive marker is just its badge and its
        // column is shorter.
        if (isActive) {
            val isPreview = LocalInspectionMode.current

            // In inspection mode (previews) a static drawable is drawn instead of loading the GIF
            // through Glide.
            if (isPreview) {
                Image(
                    painter = painterResource(R.drawable.ic_map_pin_active),
                    contentDescription = null,
                    modifier = Modifier
                        .size(80.hdp)
                )
            } else {
                // Loads the pin as an animated GIF, building the Glide request from the
                // application context.
                GlideImage(
                    imageModel = { R.drawable.jeju_map_pin },
                    modifier = Modifier
                        .size(80.hdp),
                    glideRequestType = GlideRequestType.GIF,
                    requestBuilder = { Glide.with(LocalContext.current.applicationContext).asGif() }
                )
            }
        }

        // No x or y is passed here, so MapBadge applies no offset and the column's own layout does
        // all the positioning.
        MapBadge(
            label = label,
            badgeColor = if (isActive) primary else pureBlack.copy(alpha = 0.6f),
            paddingValues = PaddingValues(
                horizontal = 16.hdp,
                vertical = 6.hdp
            ),
            fontSize = 20,
        )
    }
}

/**
 * Draws a text label in a rounded, coloured pill. If x or y is left at 0.dp, the badge keeps its
 * top-left edge on that axis; any other value centres it on that coordinate.
 */
@Composable
private fun MapBadge(
    modifier: Modifier = Modifier,
    label: String,
    badgeColor: Color = pureBlack.copy(alpha = 0.6f),
    textColor: Color = textWhite,
    paddingValues: PaddingValues = PaddingValues(
        horizontal = 8.hdp,
        vertical = 2.hdp
    ),
    x: Dp = 0.dp,
    y: Dp = 0.dp,
    fontSize: Int = 16,
) {
    // Builds the heading style for the requested font size; the local name shadows the function.
    val typoHeading = typoHeading(fontSize)
    // Modifier order matters: layout comes first, so it moves the whole clipped, filled and padded
    // pill. Padding comes after background, so the colour also fills the padded area.
    Text(
        modifier = modifier
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) {
                    // TODO 총 4번 이상 쓰일 경우 pxToDp, dpToPx 만드는 것 고려
                    val xOffsetPx = with(density) { x.roundToPx() }
                    val yOffsetPx = with(density) { y.roundToPx() }
                    // Example: a badge 100 px wide at x = 300 px is placed from 250, while the
                    // same badge at x = 0.dp starts at 0, not -50. A point meant to be exactly
                    // zero therefore cannot be centred on.
                    val xCenterOffsetPx =
                        if (x == 0.dp) 0 else placeable.width / 2  // X 좌표 배지 중심점
                    val yCenterOffsetPx =
                        if (y == 0.dp) 0 else placeable.height / 2  // Y 좌표 배지 중심점

                    // place does not mirror the position for right-to-left layouts.
                    placeable.place(xOffsetPx - xCenterOffsetPx, yOffsetPx - yCenterOffsetPx)
                }
            }
            .clip(RoundedCornerShape(32.hdp))
            .background(badgeColor)
            .padding(paddingValues),
        text = label,
        color = textColor,
        style = typoHeading,
        textAlign = TextAlign.Center,
    )
}

@CLOiPreviews
@Composable
private fun JejuExhibitionMapPreview() {
    // The preview holds the selection locally. A marker is active when its id matches, and a click
    // stores that marker's id. So only one marker is active at a time as long as the ids are
    // unique.
    var selectedMarkerId by remember { mutableStateOf("jeju1") }

    val markers = listOf(
        MarkerInfo(
            label = stringResource(R.string.info_exhibition_explain_b1),
            x = 110.hdp,
            y = 320.hdp,
            id = "jeju1",
        ),
        MarkerInfo(
            label = stringResource(R.string.info_exhibition_explain_b2),
            x = 110.hdp,
            y = 220.hdp,
            id = "jeju2",
        ),
        MarkerInfo(
            label = stringResource(R.string.info_exhibition_explain_b3),
            x = 210.hdp,
            y = 158.hdp,
            id = "jeju3",
        ),
        MarkerInfo(
            label = stringResource(R.string.info_exhibition_explain_b4),
            x = 318.hdp,
            y = 90.hdp,
            id = "jeju4",
        ),
        MarkerInfo(
            label = stringResource(R.string.info_exhibition_explain_b5),
            x = 430.hdp,
            y = 200.hdp,
            id = "jeju5",
        ),
        MarkerInfo(
            label = stringResource(R.string.info_exhibition_explain_b6),
            x = 710.hdp,
            y = 285.hdp,
            id = "jeju6",
        ),
        MarkerInfo(
            label = stringResource(R.string.info_exhibition_explain_b7),
            x = 884.hdp,
            y = 240.hdp,
            id = "jeju7",
        )
    )

    JejuExhibitionMap(
        markerInfoList = markers,
        isMarkerActive = { it.id == selectedMarkerId },
        onMarkerClick = { selectedMarkerId = it.id }
    )
}
