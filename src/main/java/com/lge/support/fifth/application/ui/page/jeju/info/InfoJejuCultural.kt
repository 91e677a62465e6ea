/*
 * Shows the cultural tour items from the main view model's chatbot data as a paged grid of images
 * with a total count above it. InfoJejuCultural turns the store's customTour entries into GridItem
 * values whenever the chatbot data changes. It passes them, along with the view model's current
 * detail id, to InfoJejuCulturalContent. The content splits the items into pages of six, scrolls
 * to the page holding the selected id and draws the count with the number highlighted. A tap
 * records the item's id as the detail id and then sends a chatbot request event for it.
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
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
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

import unnamed.getHdp

@Composable
fun InfoJejuCultural() {
    val viewModel = localMainViewModel.current
    val chatbotData = viewModel.store.stateFlow.collectAsStateWithLifecycle()
    // The list lives in local state and is filled by the effect below, so the first frame renders
    // with an empty list and a pager of zero pages.
    val items = remember { mutableStateOf<List<GridItem>>(emptyList()) }
    val currentlySelectedItemId = viewModel.detailId

    // The effect is keyed on the chatbot data object, so the mapping runs again only when that
    // object changes.
    LaunchedEffect(chatbotData.value.chatbotData) {
        // Entries keep their source order, and that order decides which page each item lands on.
        items.value = chatbotData.value.chatbotData.customTour.map {
            GridItem(it.imageUrl, it.title, it.value)
        }
    }
    Box(
        modifier = Modifier
            .background(background1)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        JejuInfoBanner(
            image = painterResource(R.drawable.info_jeju_cultural_1),
            text = stringResource(R.string.info_jeju_cultural_x1)
        )
        BasePageTemplate(backgroundColor = Color.Transparent) {
            InfoJejuCulturalContent(
                list = items.value,
                latestSelectedItemId = currentlySelectedItemId.value
            ) { item->
                viewModel.setDetailId(item.id)
                // The detail id is set before the event is sent, so the next composition can use
                // it to scroll back to this item's page.
                viewModel.receiveEvent(Event.ChatbotRequestEvent(item.id, "param"))
            }
        }
    }
}

@Composable
private fun InfoJejuCulturalContent(
    list: List<GridItem>,
    latestSelectedItemId: String? = "",
    onGridItemClicked: (GridItem) -> Unit
) {
    // Six items fill one page. For example, 14 items give pages of 6, 6 and 2, so pageCount is 3.
    val chunkedList = list.chunked(6)

    // The page count is read from the current chunkedList each time, so the pager follows changes
    // in the list size.
    val pagerState = rememberPagerState {
        chunkedList.size
    }
    // Only a change of list restarts this effect, so a new selected id alone does not scroll. The
    // loop does not stop at the first match, so if the id appears on several pages, the last of
    // them wins.
    LaunchedEffect(list) {
        chunkedList.forEachIndexed { index, list1 ->
            if (list1.any { it.id == latestSelectedItemId }) {
                pagerState.scrollToPage(index)
            }
        }
    }

    Column(
        modifier = Modifier.padding(top = 306.getHdp(), bottom = 56.getHdp()),
        verticalArrangement = Arrangement.spacedBy(24.getHdp()),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 60.getHdp())
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = buildAnnotatedString {
                    // Highlights the item count inside the localized total text
                    val totalItemsString = list.size.toString()
                    // For example, with 12 items and a text of "Total 12 items", split gives
                    // ["Total ", " items"]. Interleaving gives ["Total ", "12", " items", "12"],
                    // and dropLast removes the trailing "12". If the text has no copy of the
                    // number, the split gives the whole text as one part and it is appended
                    // unchanged.
                    stringResource(R.string.total_items, totalItemsString)
                        .split(totalItemsString)
                        .flatMap { listOf(it, totalItemsString) }
                        .dropLast(1)
                        .forEach { textPart ->
                            withStyle(
                                style = typoHeading(48).toSpanStyle().copy(
                                    color = when (textPart) {
                                        // Colour is chosen by comparing text, so any part equal to
                                        // the number string is drawn in primary.
                                        totalItemsString -> primary
                                        else -> text1
                                    }
                                )
                            ) {
                                append(textPart)
                            }
                        }
                }
            )
        }
        HorizontalPagerLayout(
            pagerState = pagerState,
            pageCount = chunkedList.size,
            indicatorOption = IndicatorOption.NUMERIC,
            backwardButton = { modifier, isEnabled -> BackwardButton(modifier, isEnabled) },
            forwardButton = { modifier, isEnabled -> ForwardButton(modifier, isEnabled) },
        ) {
            // `it` is the page index. Each page holds at most six items, two per row, so a page
            // has up to three rows.
            val item = chunkedList[it]
            RoundedImageGrid(
                maxItemsInEachRow = 2,
                items = item,
                imageAspectRatio = 460 / 270f,
                itemWidth = 460.getHdp(),
                itemHeight = 340.getHdp(),
                modifier = Modifier
                    .padding(
                        start = 60.getHdp(),
                        end = 60.getHdp(),
                        bottom = 26.getHdp(),
                    ),
                onClick = { item -> onGridItemClicked(item) }
            )
        }
    }

}

@Composable
private fun BackwardButton(modifier: Modifier, isEnabled: Boolean) {
    // Clip, size and alpha come first, and the caller's modifier is chained after them with then.
    // A disabled button is drawn at 40% opacity, and the surface has no content.
    Surface(
        modifier = Modifier
            .clip(CircleShape)
            .size(96.getHdp())
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        shape = CircleShape,
        color = primary
    ) {

    }
}

@Composable
private fun ForwardButton(modifier: Modifier, isEnabled: Boolean) {
    // This button is built the same way as BackwardButton; only its slot in the pager differs.
    Surface(
        modifier = Modifier
            .clip(CircleShape)
            .size(96.getHdp())
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        shape = CircleShape,
        color = primary
    ) {

    }
}

@CLOiPreviews
@Composable
private fun InfoJejuCulturalPreview() {
    // Five sample items fit on a single page, so the preview shows one page and a count of 5.
    val list = listOf(
        GridItem(
            "https://picsum.photos/id/237/200/300",
            "휴애리자연생활공원",
            ""
        ),
        GridItem(
            "https://picsum.photos/id/237/200/300",
            "휴애리자연생활공원",
            ""
        ),
        GridItem(
            "https://picsum.photos/id/237/200/300",
            "휴애리자연생활공원",
            ""
        ),
        GridItem(
            "https://picsum.photos/id/237/200/300",
            "휴애리자연생활공원",
            ""
        ),
        GridItem(
            "https://picsum.photos/id/237/200/300",
            "휴애리자연생활공원",
            ""
        ),
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
        contentAlignment = Alignment.TopStart
    ) {
        // No selected id is passed, so the initial scroll has nothing to find, and taps in the
        // preview do nothing.
        InfoJejuCulturalContent(list) {

        }
    }
}
