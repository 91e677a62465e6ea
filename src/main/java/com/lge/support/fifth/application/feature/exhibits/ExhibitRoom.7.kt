/*
 * Shows collections as a horizontal pager where each page holds up to six tiles in rows of three,
 * with a round back button. The list is split into pages by itemCount, and the number of chunks
 * sets the page count. The page first shown comes from selectedPageNo. Each later page change is
 * reported through updatePageNo, so a caller that stores it can reopen the pager on the same page.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.ui.component.jeju.HorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.theme.primary
import unnamed.hdp

@Composable
private fun CollectionListLayout(
    collections: List<CollectionData>,
    onClickCollection: (CollectionData) -> Unit,
    selectedPageNo: Int,
    updatePageNo: (Int) -> Unit,
) {
    // One pager page per chunk of collections
    val chunkedCollections = collections.chunked(itemCount)

    // Page count is the number of chunks: 14 collections split into pages of 6, 6 and 2 give 3
    // pages, and an empty list gives 0 pages.
    val pagerState = rememberPagerState(initialPage = selectedPageNo) { chunkedCollections.size }
    val currentPage = pagerState.currentPage

    // Keyed on currentPage, so it reports the first page on entry and runs again on every page
    // change.
    LaunchedEffect(currentPage) { updatePageNo(pagerState.currentPage) }

    HorizontalPagerLayout(
        pagerState = pagerState,
        totalPages = chunkedCollections.size,
        contentPadding = PaddingValues(),
        previousButton = { isEnabled -> BackwardButton(Modifier, isEnabled) },
        pageIndicatorContent = {},
    ) {
        FlowRow(
            modifier = Modifier
                .padding(horizontal = 1.hdp)
                .height(548.hdp),
            horizontalArrangement = Arrangement.spacedBy(8.hdp),
            verticalArrangement = Arrangement.spacedBy(8.hdp, Alignment.Top),
            maxItemsInEachRow = 3,
        ) {
            // `it` is the page index. A collection with no images gets an empty image URL.
            chunkedCollections[it].forEach { collection ->
                ItemLayout(
                    imageUrl = collection.images.firstOrNull().orEmpty(),
                    name = collection.title,
                    onClick = { onClickCollection(collection) },
                )
            }
        }
    }
}

/**
 * Six per page with three per row gives at most two rows on a page.
 */
private const val itemCount = 6
@Composable
private fun BackwardButton(modifier: Modifier, isEnabled: Boolean) {
    // Alpha comes after background in the chain, so a disabled button dims only the arrow and
    // keeps the circle opaque. The caller's modifier is applied last.
    Box(
        modifier = Modifier
            .size(96.hdp)
            .background(primary, CircleShape)
            .clip(CircleShape)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_left_arrow),
            contentDescription = null,
        )
    }
}
