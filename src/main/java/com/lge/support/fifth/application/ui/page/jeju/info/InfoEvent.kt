/*
 * Shows the exhibits from the main view model's store as a swipeable pager of image cards with a
 * title above and place and status lines below. InfoEvent collects the store state, rebuilds its
 * EventItem list each time that state changes, asks for a local speech prompt when the chatbot has
 * no speech string, and pads an empty list with one blank item so the pager still has a page.
 * EventPager reads the pager's current page to choose the title, place and status texts, so all
 * three follow the user's swipes. The preview passes a fixed list straight to EventPager.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.jeju.HorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localMainViewModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import unnamed.hdp

@Composable
fun InfoEvent() {
    val model = localMainViewModel.current
    // Remembered so the list survives recomposition; it starts empty, so on the first frame
    // EventPager returns early until the effect below fills it.
    val events = remember {
        mutableStateOf<List<EventItem>>(emptyList())
    }

    val state = model.store.stateFlow.collectAsStateWithLifecycle()

    // Keyed on the whole state value, so any change to the store, not only to the exhibits, reruns
    // this block: the list is rebuilt and the speech check runs again.
    LaunchedEffect(state.value) {
        // Each exhibit maps by position to title, image URL, place and status; let only hands the
        // list on to map.
        events.value = state.value.chatbotData.jeju_customExhibit.let { list ->
            list.map {
                EventItem(it.title, it.imageUrl, it.placeInfo, it.status)
            }
        }
        // The local prompt is spoken only when the chatbot data carries no speech string of its
        // own.
        if (state.value.chatbotData.speechStr.isEmpty()) {
            model.localSpeak("info-event_t1")
        }

        // Show a single empty page when there are no exhibits
        if (events.value.isEmpty()) {
            // The placeholder has every field empty: the title shows blank, the image load goes to
            // the failure box, and the place and status rows are skipped.
            events.value += EventItem("", "", "", "")
        }
    }


    BasePageTemplate(
        backgroundColor = background1,
    ) {
        EventPager(
            events.value
        )
    }
}

@Composable
private fun EventPager(
    list: List<EventItem>
) {
    // Guards the list indexing below; with no items, list[pagerState.currentPage] would throw.
    if (list.isEmpty()) return
    // The page count is given as a lambda, so the pager picks up the new size when the list grows;
    // it opens on page 0.
    val pagerState = rememberPagerState(0) { list.size }
    Column(
        verticalArrangement = Arrangement.spacedBy(hdp(48)),
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(Modifier.height(hdp(48)))

        // Reads the current page's entry, so the heading changes as the pager moves; long titles
        // stop at two lines with an ellipsis.
        Text(
            text = list[pagerState.currentPage].title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = hdp(60),
                ),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = typoHeading(60)
        )

        // Pages are a fixed 720 wide with 60 between them, and the 180 horizontal content padding
        // insets the first and last pages from the pager's edges.
        HorizontalPagerLayout(
            pagerState = pagerState,
            pageCount = list.size,
            pageSize = PageSize.Fixed(hdp(720)),
            contentPadding = PaddingValues(
                horizontal = hdp(180)
            ),
            pageSpacing = hdp(60)
        ) {
            Column(
                modifier = Modifier.width(hdp(720)),
                verticalArrangement = Arrangement.spacedBy(hdp(48)),
                horizontalAlignment = Alignment.Start
            ) {

                // The page index comes in as it; if loading fails, for example on an empty URL, a
                // box in the page background colour fills the card instead.
                GlideImage(
                    imageModel = { list[it].imageUrl },
                    modifier = Modifier
                        .clip(RoundedCornerShape(hdp(32)))
                        .size(hdp(720), hdp(1058)),
                    imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                    failure = {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(background1)
                        )
                    },
                )

            }
        }

        // Taken from the same current page as the title, so all texts describe the card being
        // shown.
        val place = list[pagerState.currentPage].place
        val state = list[pagerState.currentPage].state
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (place.isNotEmpty()) {
                Text(
                    text = place,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = hdp(32),
                        ),
                    color = primary,
                    textAlign = TextAlign.Center,
                    style = typoHeading(48)
                )
            }

            // A non-empty status is shown in brackets, e.g. a status of "open" is rendered as
            // "[open]".
            if (state.isNotEmpty()) {
                Text(
                    text = "[" + state + "]",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = hdp(32),
                        ),
                    color = primary,
                    textAlign = TextAlign.Center,
                    style = typoHeading(48)
                )

            }
        }

    }
}

@CLOiPreviews
@Composable
fun InfoEventPreview() {

    // Several identical items give the preview more than one page to swipe.
    val list = listOf(
        EventItem(
            "Test1",
            "https://picsum.photos/id/237/200/300",
            "제주박물관 기획전시실",
            "전시중",
        ), EventItem(
            "Test1",
            "https://picsum.photos/id/237/200/300",
            "제주박물관 기획전시실",
            "전시중",
        ), EventItem(
            "Test1",
            "https://picsum.photos/id/237/200/300",
            "제주박물관 기획전시실",
            "전시중",
        ), EventItem(
            "Test1",
            "https://picsum.photos/id/237/200/300",
            "제주박물관 기획전시실",
            "전시중",
        )
    )

    // Supplies the background and full-size area that BasePageTemplate gives the real screen,
    // since the preview calls EventPager directly.
    Box(modifier = Modifier
        .background(background1)
        .fillMaxSize(),
        contentAlignment = Alignment.TopStart) {
        EventPager(
            list,
        )
    }
}
