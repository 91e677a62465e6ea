/*
 * Lays out a wrapping grid of same-size clickable cards, each a rounded, cropped remote image
 * above a one-line centered title. RoundedImageGrid hands each GridItem's imageUrl and title, plus
 * the shared size settings, to the private Item composable inside a FlowRow, and wraps the
 * caller's onClick so each card reports its own GridItem. Item loads the image through
 * landscapist's GlideImage and shows one local drawable both while loading and on failure.
 */
package com.lge.support.fifth.application.ui.component.jeju

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import unnamed.hdp

/**
 * With the defaults, the image measures 300 by 200 hdp (width over the 1.5 ratio), and the 24 hdp
 * gap leaves 44 hdp of the 268 hdp card for the title.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RoundedImageGrid(
    maxItemsInEachRow: Int,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(26.hdp, Alignment.Top),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(30.hdp),
    items: List<GridItem>,
    imageAspectRatio: Float = 1.5F,
    itemWidth: Dp = 300.hdp,
    itemHeight: Dp = 268.hdp,
    modifier: Modifier = Modifier,
    onClick: (item: GridItem) -> Unit,
) {

    // fillMaxSize comes before the caller's modifier, so the grid always takes the full available
    // space and the passed modifier works within that area; cards wrap to a new row after
    // maxItemsInEachRow or when the width runs out.
    FlowRow(
        modifier = Modifier
            .fillMaxSize()
            .then(modifier),
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
        maxItemsInEachRow = maxItemsInEachRow
    ) {

        // Each card gets its own lambda that captures its item, so a tap reports the tapped
        // GridItem; an empty list leaves an empty FlowRow that still fills its space.
        items.forEach { item ->
            Item(item.imageUrl, item.title, itemWidth, itemHeight, imageAspectRatio, onClick = {
                onClick(item)
            })
        }
    }
}

/**
 * Declared on FlowRowScope, so it can only be called inside a FlowRow; the fixed width and height
 * keep every card the same size whatever the title length.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun FlowRowScope.Item(
    imageUrl: String, title: String, itemWidth: Dp, itemHeight: Dp, imageAspectRatio: Float, onClick: () -> Unit
) {
    // soundClickable sits on the whole Column, so both the image and the title area respond to a
    // tap.
    Column(
        modifier = Modifier
            .width(itemWidth)
            .height(itemHeight)
            .soundClickable { onClick() },
        verticalArrangement = Arrangement.spacedBy(24.hdp),
        horizontalAlignment = Alignment.Start,
    ) {
        // The clip uses the bounds that aspectRatio sets, so the corners round the final image
        // frame, and Crop fills that frame without letterboxing; loading and failure use the same
        // drawable, so a broken URL looks the same as one still loading.
        GlideImage(
            imageModel = { imageUrl },
            modifier = Modifier
                .clip(RoundedCornerShape(40.hdp))
                .aspectRatio(imageAspectRatio),
            imageOptions = ImageOptions(
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop
            ),
            previewPlaceholder = R.drawable.info_jeju_empty_small,
            loading = {
                Image(
                    painter = painterResource(id = R.drawable.info_jeju_empty_small),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            },
            failure = {
                Image(
                    painter = painterResource(id = R.drawable.info_jeju_empty_small),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        )
        // fillMaxWidth lets the centered text align across the full card width, and a title too
        // long for one line is cut with an ellipsis.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typoHeading(fontSize = 36)
        )
    }
}

// Preview function
@Preview(widthDp = 1920, heightDp = 1080)
@Composable
private fun RoundedImageGridPreview() {
    // chunked(6)[0] keeps the first six of the nine items, so with three per row the preview shows
    // two full rows.
    RoundedImageGrid(
        maxItemsInEachRow = 3,
        items = listOf(
            GridItem("https://picsum.photos/id/237/200/300", "화살촉", ""),
            GridItem("https://picsum.photos/id/237/200/300", "화살촉", ""),
            GridItem("https://picsum.photos/id/237/200/300", "화살촉", ""),
            GridItem("https://picsum.photos/id/237/200/300", "화살촉", ""),
            GridItem("https://picsum.photos/id/237/200/300", "화살촉", ""),
            GridItem("https://picsum.photos/id/237/200/300", "화살촉", ""),
            GridItem("https://picsum.photos/id/237/200/300", "화살촉", ""),
            GridItem("https://picsum.photos/id/237/200/300", "화살촉", ""),
            GridItem("https://picsum.photos/id/237/200/300", "화살촉", "")
        ).chunked(6)[0],
        modifier = Modifier,
        onClick = {}
    )
}
