/*
 * Shows the attraction screen: a banner, an item count, three category chips and a paged image
 * grid, all fed from the chatbot data in the main view model's store. InfoJejuAttraction reads
 * inStr and customTour from the collected state, turns them into a Category and GridItems, and
 * passes them to Page along with the current detailId. Page only splits the items into pages of
 * six and reports chip and grid taps upward. A chip tap clears detailId and sends a break query
 * with the matching inStr. A grid tap stores the tapped id as detailId and sends a request event,
 * so new data arrives through the store rather than through local changes.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.jeju.GridItem
import com.lge.support.fifth.application.ui.component.jeju.HorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.jeju.IndicatorOption
import com.lge.support.fifth.application.ui.component.jeju.RoundedImageGrid
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.localMainViewModel

import unnamed.hdp

@Composable
fun InfoJejuAttraction() {
    val viewModel = localMainViewModel.current
    // collectAsStateWithLifecycle gives a State that recomposes this function on each new store
    // state, so both remember keys below are compared again every time.
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Keyed on inStr, so the category is read again whenever a new inStr arrives. Any
    // unrecognised inStr falls back to TOTAL.
    val category = remember(state.chatbotData.inStr) { mutableStateOf(state.chatbotData.inStr.toCategory()) }
    // Rebuilt only when the customTour list changes; each entry passes its imageUrl, title and
    // value, in that order, to GridItem.
    val items = remember(state.chatbotData.customTour) { mutableStateOf(state.chatbotData.customTour.map { GridItem(it.imageUrl, it.title, it.value) }) }

    // detailId is read through .value when Page is called, so the selected item follows the view
    // model rather than any local state.
    val detailId = viewModel.detailId

    Box(
        Modifier
            .background(background1)
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Box draws its children in order, so the banner lies underneath and the transparent
        // template above it leaves it visible; the 306 top padding in Page keeps the content below
        // the banner.
        JejuInfoBanner(
            painterResource(R.drawable.info_jeju_attraction_1),
            stringResource(R.string.info_jeju_attraction_x1)
        )

        BasePageTemplate(backgroundColor = Color.Transparent) {
            // Clearing detailId before the break query means no item stays selected after a
            // category switch. The query text comes from toInStr, so the next inStr in the store
            // maps back to the same chip.
            Page(
                items = items.value,
                category = category.value,
                detailId = detailId.value,
                onCategoryChanged = {
                    viewModel.setDetailId("")
                    viewModel.receiveEvent(Event.ChatbotBreakQueryEvent(it.toInStr()))
                },
                onGridItemClicked = {
                    viewModel.setDetailId(it.id)
                    viewModel.receiveEvent(Event.ChatbotRequestEvent(it.id, "param"))
                }
            )
        }
    }
}

/**
 * Maps the three fixed inStr texts to categories. toInStr is its inverse for those three, so a
 * round trip starting from a Category returns the same Category.
 */
private fun String.toCategory(): Category {
    return when (this) {
        "제주 관광지 소개" -> Category.TOTAL
        "자연 관광지 소개" -> Category.NATURE
        "인문 관광지 소개" -> Category.CULTURE
        else -> Category.TOTAL
    }
}

private fun Category.toInStr(): String {
    return when (this) {
        Category.TOTAL -> "제주 관광지 소개"
        Category.NATURE -> "자연 관광지 소개"
        Category.CULTURE -> "인문 관광지 소개"
    }
}

@Composable
private fun Page(
    items: List<GridItem>,
    category: Category,
    detailId: String = "",
    onCategoryChanged: (Category) -> Unit,
    onGridItemClicked: (item: GridItem) -> Unit
) {
    // Six items per page, shown two per row (pageSize / 3 below). For example, 14 items chunk into
    // pages of 6, 6 and 2, giving a page count of 3. An empty list gives no pages at all.
    val pageSize = 6
    val pagedItems = items.chunked(pageSize)

    val pagerState = rememberPagerState(
        pageCount = { pagedItems.size }
    )

    // Scroll to every page that holds the selected item
    LaunchedEffect(items) {
        // Keyed only on items, so a change to detailId alone does not scroll. The scrolls run in
        // index order, so with several matches the pager ends on the last one, and with no match
        // it stays where it was.
        pagedItems.forEachIndexed { index, page ->
            if (page.any { it.id == detailId }) {
                pagerState.scrollToPage(index)
            }
        }
    }

    Column(
        Modifier.padding(top = 306.hdp, bottom = 56.hdp),
        verticalArrangement = Arrangement.spacedBy(24.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            Modifier
                .padding(horizontal = 60.hdp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Example for 12 items: if the formatted text is "Total 12 items", splitting on "12"
            // gives "Total " and " items". flatMap puts "12" after each, and dropLast removes the
            // trailing one, leaving "Total ", "12", " items". Any other place where the same
            // digits appear in the text is also split and highlighted.
            val textHighlight = items.size.toString()
            val fullText = stringResource(R.string.total_items, textHighlight)
            val parts = fullText.split(textHighlight).flatMap {
                listOf(it, textHighlight)
            }.dropLast(1)

            Text(
                buildAnnotatedString {
                    // Every part uses the 48 heading style, and only parts equal to the count get
                    // the primary colour. An empty part, as when the text ends with the number,
                    // appends nothing.
                    parts.forEach { part ->
                        withStyle(
                            typoHeading(48).toSpanStyle().copy(
                                color = if (part == textHighlight) primary else text1
                            )
                        ) {
                            append(part)
                        }
                    }
                }
            )

            // Fixed 450 width with 8 padding. Each chip takes weight 1, so the three share the
            // remaining width equally.
            Row(
                Modifier
                    .background(background2, RoundedCornerShape(88.hdp))
                    .width(450.hdp)
                    .padding(8.hdp),
                horizontalArrangement = Arrangement.spacedBy(4.hdp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CategoryChip(
                    text = stringResource(R.string.info_jeju_attraction_b1),
                    isSelected = category == Category.TOTAL,
                    onClicked = {
                        onCategoryChanged(Category.TOTAL)
                    }
                )

                CategoryChip(
                    text = stringResource(R.string.info_jeju_attraction_b2),
                    isSelected = category == Category.NATURE,
                    onClicked = {
                        onCategoryChanged(Category.NATURE)
                    }
                )

                CategoryChip(
                    text = stringResource(R.string.info_jeju_attraction_b3),
                    isSelected = category == Category.CULTURE,
                    onClicked = {
                        onCategoryChanged(Category.CULTURE)
                    }
                )
            }
        }

        // The page count passed here and the pagerState lambda both come from pagedItems, so they
        // agree on every recomposition. Each page shows one chunk, two items per row, each 460
        // wide and 340 high.
        HorizontalPagerLayout(
            pagerState = pagerState,
            pageCount = pagedItems.size,
            backwardButton = { modifier, enabled ->
                BackwardButton(
                    modifier,
                    enabled
                )
            },
            forwardButton = { modifier, enabled ->
                ForwardButton(
                    modifier,
                    enabled
                )
            },
            indicatorOption = IndicatorOption.NUMERIC
        ) { index ->
            RoundedImageGrid(
                maxItemsInEachRow = pageSize / 3,
                items = pagedItems[index],
                imageAspectRatio = 1.7037038f,
                itemWidth = 460.hdp,
                itemHeight = 340.hdp,
                modifier = Modifier.padding(start = 60.hdp, end = 60.hdp, bottom = 26.hdp),
                onClick = { item -> onGridItemClicked(item) }
            )
        }
    }
}

@Composable
private fun BackwardButton(
    modifier: Modifier,
    isEnabled: Boolean
) {
    // Alpha 0.4 dims the button when the pager reports it disabled. The modifier from
    // HorizontalPagerLayout is appended with then, so it applies after the clip, size and alpha
    // set here.
    Surface(
        Modifier.clip(CircleShape)
            .size(96.hdp)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        shape = CircleShape,
        color = primary
    ) {
        Icon(ImageVector.vectorResource(R.drawable.button_chevron_left), null)
    }
}

@Composable
private fun ForwardButton(
    modifier: Modifier,
    isEnabled: Boolean
) {
    // Same as BackwardButton except for the right chevron icon.
    Surface(
        Modifier.clip(CircleShape)
            .size(96.hdp)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        shape = CircleShape,
        color = primary
    ) {
        Icon(ImageVector.vectorResource(R.drawable.button_chevron_right), null)
    }
}

@Composable
private fun RowScope.CategoryChip(
    text: String,
    isSelected: Boolean,
    onClicked: () -> Unit
) {
    // The two branches differ only in the primary background drawn behind the selected chip. The
    // fixed 72 height followed by wrapContentHeight keeps the text at its own height and centers
    // it vertically in that space. The selected chip stays clickable and calls onCategoryChanged
    // again with the same category.
    val modifier = if (isSelected) {
        Modifier
            .height(72.hdp)
            .weight(1f)
            .background(primary, RoundedCornerShape(88.hdp))
            .clip(RoundedCornerShape(88.hdp))
            .soundClickable { onClicked() }
            .wrapContentHeight()
    } else {
        Modifier
            .height(72.hdp)
            .weight(1f)
            .clip(RoundedCornerShape(88.hdp))
            .soundClickable { onClicked() }
            .wrapContentHeight()
    }

    // White text on the primary background when selected, text1 otherwise.
    val textColor = if (isSelected) {
        textWhite
    } else {
        text1
    }

    Text(
        text = text,
        modifier = modifier,
        color = textColor,
        textAlign = TextAlign.Center,
        style = typoHeading(32)
    )
}

/**
 * Uses five sample items and a local category state, so chip taps only move the highlight here and
 * no view model or event is involved.
 */
@Preview
@Composable
fun InfoJejuAttractionPreview() {
    val items = listOf(
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", ""),
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", ""),
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", ""),
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", ""),
        GridItem("https://picsum.photos/id/237/200/300", "휴애리자연생활공원", ""),
    )
    val category = remember { mutableStateOf(Category.TOTAL) }

    Box(
        Modifier
            .fillMaxSize()
            .background(background1),
        contentAlignment = Alignment.TopStart
    ) {
        Page(
            items = items,
            category = category.value,
            onCategoryChanged = {
                category.value = it
            },
            onGridItemClicked = {}
        )
    }
}
