/*
 * Builds the Jeju festival info page: a banner image with text, and under it a paged grid of tour
 * items taken from the main view model's chatbot data. InfoJejuFestival collects the store state
 * and maps customTour entries into GridItem values whenever chatbotData changes. It then hands
 * that list and the current detailId to InfoJejuFestivalContent. The content splits the items into
 * pages of six and scrolls the pager to the page holding the last selected id. It also shows the
 * item count with the number highlighted. Clicking an item stores its id as detailId and then
 * sends a chatbot request event carrying that id.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.jeju.GridItem
import com.lge.support.fifth.application.ui.component.jeju.HorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.jeju.IndicatorOption
import com.lge.support.fifth.application.ui.component.jeju.RoundedImageGrid
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localMainViewModel

import unnamed.hdp

@Composable
fun InfoJejuFestival() {
    val viewModel = localMainViewModel.current
    val state = viewModel.store.stateFlow.collectAsStateWithLifecycle()
    // The list lives in remembered state and is filled only by the effect below, so the first
    // frame renders with zero items and an empty pager.
    val imageList = remember { mutableStateOf(listOf<GridItem>()) }
    val detailId = viewModel.detailId
    val chatbotData = state.value.chatbotData
    // The effect is keyed on chatbotData, so the customTour mapping reruns only when that object
    // changes, not on every recomposition.
    LaunchedEffect(chatbotData) {
        imageList.value = state.value.chatbotData.customTour.map {
            GridItem(
                imageUrl = it.imageUrl, title = it.title, id = it.value
            )
        }
    }


    Box(
        modifier = Modifier
            .background(background1)
            .fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        JejuInfoBanner(
            image = painterResource(R.drawable.info_jeju_festival_1),
            text = stringResource(R.string.info_jeju_festival_x1)
        )

        // The template's background is transparent and it is drawn after the banner in the Box, so
        // the banner stays visible behind the content.
        BasePageTemplate(backgroundColor = Color.Transparent) {

            InfoJejuFestivalContent(
                attractions = imageList.value,
                latestSelectedItemId = detailId.value,
                onGridItemClicked = {
                    viewModel.setDetailId(it.id)
                    viewModel.receiveEvent(Event.ChatbotRequestEvent(it.id, "param"))
                }
            )
        }
    }
}

@Composable
private fun InfoJejuFestivalContent(
    attractions: List<GridItem>, latestSelectedItemId: String = "", // GridItem의 ID 필요
    onGridItemClicked: (GridItem) -> Unit
) {

    // Pages hold at most six items each. For example, 13 items become chunks of 6, 6 and 1, so the
    // pager has 3 pages and the last page shows one item.
    val chunkedAttractions = attractions.chunked(6)
    val pagerState = rememberPagerState(pageCount = { chunkedAttractions.size })

    // This is keyed on attractions only, so the pager jumps when the list changes, not when
    // latestSelectedItemId changes alone. If the id matches items on several pages, it scrolls to
    // each in turn and stops on the last match.
    LaunchedEffect(attractions) {
        chunkedAttractions.forEachIndexed { pageIndex, pageItems ->
            if (pageItems.any { it.id == latestSelectedItemId }) {
                pagerState.scrollToPage(pageIndex)
            }
        }
    }

    // The large top padding pushes the count and grid below the banner area.
    Column(
        modifier = Modifier.padding(
            top = 306.hdp,
            bottom = 56.hdp,
        ),
        verticalArrangement = Arrangement.spacedBy(24.hdp),
        horizontalAlignment = Alignment.Start,
    ) {
        val totalItems = attractions.size.toString()

        Row(
            modifier = Modifier
                .padding(horizontal = 60.hdp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                buildAnnotatedString {
                    val text = stringResource(id = R.string.total_items, totalItems)
                    // Splitting on the count and re-inserting it keeps the number as its own part.
                    // For example, "Total 12 items" with count "12" splits into ["Total ", "
                    // items"]. The flatMap gives ["Total ", "12", " items", "12"], and dropLast
                    // removes the trailing "12".
                    val parts = text.split(totalItems).flatMap { listOf(it, totalItems) }.dropLast(1)
                    parts.forEach { part ->
                        val color = if (part == totalItems) primary else text1
                        withStyle(
                            style = typoHeading(48).toSpanStyle().copy(color = color)
                        ) {
                            append(part)
                        }
                    }
                }
            )
        }

        // The page lambda receives a page index and shows that chunk. Two items per row means a
        // full page of six items forms three rows.
        HorizontalPagerLayout(
            pagerState = pagerState,
            pageCount = chunkedAttractions.size,
            indicatorOption = IndicatorOption.NUMERIC,
            backwardButton = { modifier, isEnabled -> BackwardButton(modifier = modifier, isEnabled = isEnabled) },
            forwardButton = { modifier, isEnabled -> ForwardButton(modifier = modifier, isEnabled = isEnabled) },
        ) { item ->
            RoundedImageGrid(
                maxItemsInEachRow = 6 / 3,
                items = chunkedAttractions[item],
                imageAspectRatio = 1.7037038f,
                itemWidth = 460.hdp,
                itemHeight = 340.hdp,
                modifier = Modifier.padding(
                    start = 60.hdp,
                    end = 60.hdp,
                    bottom = 26.hdp
                ),
                onClick = onGridItemClicked,
            )
        }
    }
}

/**
 * 이전 버튼입니다.
 */
@Composable
private fun BackwardButton(
    modifier: Modifier,
    isEnabled: Boolean,
) {
    // The circle is 96 hdp and fades to 0.4 alpha when disabled. The caller's modifier is appended
    // after the clip, size and alpha.
    Surface(
        modifier = Modifier
            .clip(shape = CircleShape)
            .size(96.hdp)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        shape = CircleShape,
        color = primary,
    ) {
    }
}

/**
 * This draws the same circle as BackwardButton, with the same size, color and disabled alpha.
 */
@Composable
private fun ForwardButton(
    modifier: Modifier,
    isEnabled: Boolean,
) {
    Surface(
        modifier = Modifier
            .clip(shape = CircleShape)
            .size(96.hdp)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        shape = CircleShape,
        color = primary,
    ) {
    }
}


@CLOiPreviews
@Composable
private fun InfoJejuFestivalPreview() {
    // Five items fit on one page, and no selected id is passed, so the preview shows a single page
    // with clicks doing nothing.
    val list = listOf(
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", ""),
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", ""),
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", ""),
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", ""),
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", "")
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1), contentAlignment = Alignment.TopStart

    ) {
        InfoJejuFestivalContent(
            attractions = list,
            onGridItemClicked = {}
        )
    }
}
