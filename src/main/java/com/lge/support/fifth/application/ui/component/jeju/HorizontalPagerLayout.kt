/*
 * Shows a horizontal pager with a control row above it: a backward button, a page indicator and a
 * forward button. The caller's PagerState is shared by the controls and the pager, so a swipe or a
 * button tap moves the highlighted dot or the counter along with the page. Each button tap
 * launches a one-page animated scroll in a coroutine scope remembered by the layout. The indicator
 * counts pages from the separate pageCount argument, while the pager takes its page count from the
 * state. The default buttons are plain circles that turn invisible when that direction cannot
 * scroll.
 */
package com.lge.support.fifth.application.ui.component.jeju

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.ui.component.theme.ClobotTheme
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews

import kotlinx.coroutines.launch

import unnamed.hdp

@Composable
fun HorizontalPagerLayout(
    pagerState: androidx.compose.foundation.pager.PagerState,
    pageCount: Int,
    pageSize: androidx.compose.foundation.pager.PageSize = androidx.compose.foundation.pager.PageSize.Fill,
    controllerPadding: PaddingValues = PaddingValues(horizontal = 60.hdp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    pageSpacing: Dp = 0.dp,
    indicatorOption: IndicatorOption = IndicatorOption.CIRCLE,
    backwardButton: @Composable (Modifier, Boolean) -> Unit = { modifier, isEnabled ->
        BackwardButton(modifier = modifier, isEnabled = isEnabled)
    },
    forwardButton: @Composable (Modifier, Boolean) -> Unit = { modifier, isEnabled ->
        ForwardButton(modifier = modifier, isEnabled = isEnabled)
    },
    content: @Composable PagerScope.(Int) -> Unit
) {
    // This scope is tied to this composition, so a scroll still running when the layout leaves
    // composition is cancelled.
    val coroutineScope = rememberCoroutineScope()
    // The control row sits above the pager, with 48.hdp between them.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(48.hdp)) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(controllerPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same canScrollBackward value goes to soundClickable and to the button's
            // isEnabled flag, so a custom button gets both its click modifier and its enabled
            // state.
            backwardButton(
                Modifier.soundClickable(pagerState.canScrollBackward) {
                    coroutineScope.launch {
                        pagerState.scrollToBackward()
                    }
                },
                pagerState.canScrollBackward
            )
            // The indicator sits between the two buttons, and SpaceBetween pushes the buttons to
            // the row's ends.
            Row(
                modifier = Modifier
                    .padding(20.hdp),
                horizontalArrangement = Arrangement.spacedBy(12.hdp),
                verticalAlignment = Alignment.Top
            ) {
                // Any indicator option other than CIRCLE or NUMERIC draws nothing here.
                when (indicatorOption) {
                    IndicatorOption.CIRCLE -> {
                        // The dots come from pageCount, not from pagerState, so pageCount has to equal the
                        // pager's page count for the highlighted dot to follow the page.
                        repeat(pageCount) { index: Int ->
                            Box(
                                modifier = Modifier
                                    .size(width = 16.hdp, height = 16.hdp)
                                    .clip(CircleShape)
                                    .background(if (index == pagerState.currentPage) pureBlack else pureBlack.copy(alpha = 0.35f))
                            )
                        }
                    }

                    IndicatorOption.NUMERIC -> {
                        // currentPage is zero-based, so on the first of six pages this reads
                        // "1/6".
                        val text = "${pagerState.currentPage + 1}/$pageCount"
                        val style = typoLabel(44)
                        Text(
                            text = text,
                            color = text2,
                            style = style
                        )
                    }

                    else -> {}
                }
            }
            forwardButton(
                Modifier.soundClickable(pagerState.canScrollForward) {
                    coroutineScope.launch {
                        pagerState.scrollToForward()
                    }
                },
                pagerState.canScrollForward)
        }
        // Each page gets its index through content, and the pager reads its page count from
        // pagerState rather than from pageCount.
        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            pageSize = pageSize,
            pageSpacing = pageSpacing,
            pageContent = content
        )
    }
}

/**
 * The target page is worked out from currentPage when the coroutine runs, so from page 3 this
 * animates to page 2.
 */
private suspend fun PagerState.scrollToBackward() {
    this.animateScrollToPage(this.currentPage - 1)
}

/**
 * From page 3 this animates to page 4.
 */
private suspend fun PagerState.scrollToForward() {
    this.animateScrollToPage(this.currentPage + 1)
}

@Composable
private fun BackwardButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true
) {
    // The alpha of 0 hides a disabled button but keeps its size in the row, so the indicator does
    // not shift when a button disappears. The caller's modifier, which carries the click handler,
    // is applied after the clip and alpha.
    Surface(
        modifier = Modifier
            .clip(CircleShape)
            .alpha(if (isEnabled) 1f else 0f)
            .then(modifier),
        shape = CircleShape,
        color = primary
    ) {}
}

/**
 * This matches BackwardButton: an empty circle in the primary colour whose visibility follows
 * isEnabled.
 */
@Composable
private fun ForwardButton(
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true
) {
    Surface(
        modifier = Modifier
            .clip(CircleShape)
            .alpha(if (isEnabled) 1f else 0f)
            .then(modifier),
        shape = CircleShape,
        color = primary
    ) {}
}

@CLOiPreviews
@Composable
private fun HorizontalPagerLayoutExample() {
    // The preview has six one-letter pages. The same list.size feeds the pager's count lambda and
    // the pageCount argument, so the six dots stay in step with the pages.
    val list = listOf("A", "B", "C", "D", "E", "F")
    val pagerState = rememberPagerState(
        pageCount = { list.size },
    )
    // The theme wraps the layout so that colours such as background1 and the typography calls
    // resolve under it in the preview.
    ClobotTheme {
        Box(modifier = Modifier.background(color = background1), contentAlignment = Alignment.TopStart) {
            HorizontalPagerLayout(
                pagerState = pagerState,
                pageCount = list.size,
                indicatorOption = IndicatorOption.CIRCLE
            ) { index: Int ->
                Text(text = list[index], style = typoHeading(84))
            }
        }
    }
}
