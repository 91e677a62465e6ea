/*
 * Shows tour spots as a paged grid of image cards. TourSpot asks TourViewModel once to load "spot"
 * data in the current app language. It turns each tour into a GridItem holding the tour's first
 * image and its id, and hands that list to TourSpotContent. TourSpotContent splits the list into
 * pages of six and shows them in a HorizontalPagerLayout with circle indicators and arrow buttons.
 * Each page is laid out by Grid, which wraps Item cards three to a row, and each Item loads its
 * picture through Glide from ROBOT_RES_PATH.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.jeju.GridItem
import com.lge.support.fifth.application.ui.component.jeju.HorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.jeju.IndicatorOption
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.skydoves.landscapist.glide.GlideImage

import unnamed.hdp

@Composable
fun TourSpot() {
    val sharedVM = LocalSharedViewModel.current
    val viewModel = hiltViewModel<TourViewModel>()
    val appState by sharedVM.store.stateFlow.collectAsStateWithLifecycle()
    val data by viewModel.infoTourData.collectAsStateWithLifecycle()
    // Keyed on data, so the GridItem list is rebuilt each time the view model emits a new value. A
    // tour with no images gets an empty imageUrl, which makes Item request the tour_spot folder
    // path itself.
    val items = remember(data) {
        mutableStateOf(data.tourList.map { tour ->
            GridItem(
                imageUrl = tour.images.firstOrNull() ?: "",
                title = tour.title,
                id = tour.id.toString()
            )
        })
    }

    // Keyed on Unit, so the load runs once when TourSpot enters composition. The language is read
    // at that moment, and a later language change does not trigger a reload from here.
    LaunchedEffect(Unit) {
        viewModel.loadTourData("spot", appState.language)
    }

    BasePageTemplate(backgroundColor = background1) {
        // The click handler passed here does nothing, so tapping a card has no effect beyond what
        // soundClickable does itself.
        TourSpotContent(items.value) { }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TourSpotContent(
    list: List<GridItem>,
    onItemClicked: (id: String) -> Unit
) {
    val maxItemPerPage = 6
    // Splits the list into pages of up to six, so 13 items give pages of 6, 6 and 1. An empty list
    // gives zero pages.
    val listChunked = list.chunked(maxItemPerPage)
    // The page count is given as a lambda, so when a new list changes the number of chunks, the
    // pager picks up the new count without recreating its state.
    val pagerState = rememberPagerState { listChunked.size }
    Column {
        Text(
            text = stringResource(R.string.temp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 60.hdp,
                    vertical = 48.hdp
                ),
            style = typoExtra(48)
        )
        HorizontalPagerLayout(
            pagerState = pagerState,
            pageCount = listChunked.size,
            indicatorOption = IndicatorOption.CIRCLE,
            backwardButton = ComposableSingletonsTourSpot.lambda1,
            forwardButton = ComposableSingletonsTourSpot.lambda2,
        ) { page ->
            val numberOfItemsInRow = 2
            // The pager only passes page indices in 0 until listChunked.size, so this index lookup
            // stays in range.
            val listChunk = listChunked[page]
            Grid(
                modifier = Modifier
                    .padding(
                        start = 60.hdp,
                        end = 60.hdp,
                        bottom = 48.hdp
                    )
                    .fillMaxSize(),
                maxItemsInEachRow = maxItemPerPage / numberOfItemsInRow,
                items = listChunk,
                onClick = { onItemClicked(it.id) }
            )
        }
    }
}

@Composable
internal fun BackwardButton(
    modifier: Modifier,
    isEnabled: Boolean
) {
    // Shows a 96 square button with rounded corners, drawn at 40% opacity when disabled.
    Box(
        modifier = modifier
            .size(96.hdp)
            .background(background2, RoundedCornerShape(16.hdp))
            .alpha(if (isEnabled) 1f else 0.4f),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_left_arrow_black),
            contentDescription = null
        )
    }
}

@Composable
internal fun ForwardButton(
    modifier: Modifier,
    isEnabled: Boolean
) {
    // Same as BackwardButton, but with the right-pointing arrow.
    Box(
        modifier = modifier
            .size(96.hdp)
            .background(background2, RoundedCornerShape(16.hdp))
            .alpha(if (isEnabled) 1f else 0.4f),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_right_arrow_black),
            contentDescription = null
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Grid(
    modifier: Modifier = Modifier,
    maxItemsInEachRow: Int,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.hdp, Alignment.Top),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(16.hdp),
    items: List<GridItem>,
    onClick: (GridItem) -> Unit
) {
    // FlowRow starts a new line after maxItemsInEachRow items and puts 16 of spacing between items
    // on both axes, so a final page of 1 item shows a single card at the top start.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
        maxItemsInEachRow = maxItemsInEachRow,
    ) {
        items.forEach { item ->
            Item(item.imageUrl) { onClick(item) }
        }
    }
}

@Composable
private fun Item(
    imageUrl: String,
    onClick: () -> Unit
) {
    // The clip comes before soundClickable, so the touch area and its feedback follow the rounded
    // shape. The 16 inner padding leaves 472 - 2*16 = 440 of width, which matches the image box
    // below.
    Column(
        modifier = Modifier
            .size(
                width = 472.hdp,
                height = 426.hdp
            )
            .clip(
                shape = RoundedCornerShape(16.hdp)
            )
            .soundClickable { onClick() }
            .background(pureBlack.copy(alpha = 0.1f))
            .padding(16.hdp),
        verticalArrangement = Arrangement.spacedBy(8.hdp)
    ) {
        Box(
            modifier = Modifier
                .size(
                    width = 440.hdp,
                    height = 293.hdp
                )
                .clip(
                    shape = RoundedCornerShape(14.hdp)
                ),
            contentAlignment = Alignment.TopEnd
        ) {
            // With DiskCacheStrategy.NONE, Glide neither writes to nor reads from its disk cache,
            // so every load that misses the memory cache reads the file again from ROBOT_RES_PATH.
            GlideImage(
                imageModel = { "$ROBOT_RES_PATH/tour_spot/$imageUrl" },
                modifier = Modifier.fillMaxSize(),
                requestOptions = {
                    RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                },
            )
            // Draws a 102 by 32 pill with a 60% black background, inset by 8 in the image's
            // top-end corner. It shows the same tour_spot_1 drawable on every card, whatever the
            // item.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.hdp, Alignment.CenterHorizontally),
                modifier = Modifier
                    .padding(8.hdp)
                    .size(
                        width = 102.hdp,
                        height = 32.hdp
                    )
                    .clip(
                        shape = RoundedCornerShape(16.hdp)
                    )
                    .background(pureBlack.copy(alpha = 0.6f))
            ) {
                Image(
                    painter = painterResource(R.drawable.tour_spot_1),
                    contentDescription = null
                )
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun TourSpotPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1)
            .padding(16.hdp),
        contentAlignment = Alignment.TopStart
    ) {
        // The preview passes an empty url, so it shows the card frame and badge over an image
        // request for the bare tour_spot path.
        Item("") { }
    }
}
