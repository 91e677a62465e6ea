/*
 * Shows the event screen: it collects the event list from EventViewModel, drops events that have
 * already ended, and pages through the rest one card at a time. EventContent owns the pager state,
 * so the arrow buttons, the "n/total" counter, the card scaling and the detail popup all read the
 * same current page. Tapping the bottom button opens EventPopup with the current card's detail
 * text. When no events remain, the screen shows a single placeholder image. The shared view model
 * is used only to play a spoken prompt when the collected list is empty.
 */
package com.lge.support.fifth.application.feature.event

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.data.model.EventData
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.danger
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.R
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import java.time.LocalDateTime
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch
import unnamed.getHdp

@Composable
fun Event() {
    // The shared view model comes from a composition local rather than Hilt, so every screen under
    // the same provider shares one instance; only its localSpeak is used here.
    val model: SharedViewModel = LocalSharedViewModel.current
    val viewModel = hiltViewModel<EventViewModel>()
    // The collected list is updated with the lifecycle, so collection pauses while the screen is
    // below the STARTED state.
    val getInfoEventState by viewModel.infoEventData.collectAsStateWithLifecycle()

    // Keyed on the unfiltered list, so the effect restarts each time a new list is emitted and
    // does not rerun on plain recompositions.
    LaunchedEffect(getInfoEventState) {
        // The check uses the raw list, not the filtered one: if every event has already ended, the
        // empty image appears but no prompt is spoken.
        if (getInfoEventState.isEmpty()) {
            model.localSpeak("event_t2")
        }
    }


    BasePageTemplate {
        // The filter reads the clock on every recomposition. An event with only one of date and
        // endDate set matches neither branch and is dropped. An event ending exactly now is kept
        // because the comparison is >=.
        EventContent(
            // Keep undated events and dated events that have not ended yet
            getInfoEventState.filter {
                (it.date == null && it.endDate == null) ||
                    (it.date != null && it.endDate != null && it.endDate >= LocalDateTime.now())
            }
        )
    }
}


@Composable
private fun EventContent(getInfoEventState: List<EventData>) {
    // The page count is a lambda read by the pager, so it follows the current size of the filtered
    // list, which can be zero.
    val pagerState =
        rememberPagerState(
            pageCount = { getInfoEventState.size },
        )
    val scope = rememberCoroutineScope()

    // The popup flag is local UI state kept in remember; it is not saved, so it resets when this
    // composable leaves the composition.
    var isEventPopup by remember { mutableStateOf(false) }
    if (isEventPopup) {
        // The popup always shows the page under pagerState.currentPage. Events with a null detail
        // open nothing.
        getInfoEventState.getOrNull(pagerState.currentPage)?.detail?.let {
            EventPopup(
                details = it,
                onDismiss = {
                    isEventPopup = false
                },
            )
        }
    }

    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(top = getHdp(48)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The navigation row, pager and detail button are shown only when at least one event
        // survives the filter; otherwise only the placeholder image is drawn.
        if (getInfoEventState.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(getHdp(110)),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The same canScrollBackward flag disables the click and dims the arrow. On page 0
                // the click is ignored, so currentPage - 1 never becomes negative here.
                BackwardButton(
                    modifier =
                        Modifier.soundClickable(
                            enabled = pagerState.canScrollBackward,
                            onClick = {
                                scope.launch {
                                    // animateScrollToPage suspends until the animation ends, so it
                                    // runs in the remembered scope rather than in the click
                                    // callback itself.
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                }
                            },
                        ),
                    isEnabled = pagerState.canScrollBackward,
                )
                // currentPage is zero-based. For example, the first of three events reads "1/3".
                Text(
                    text = "${pagerState.currentPage + 1}/${getInfoEventState.size}",
                    style = typoLabel(48),
                )
                // Mirrors the backward button. On the last page canScrollForward is false, so
                // currentPage + 1 is never past the end.
                ForwardButton(
                    modifier =
                        Modifier.soundClickable(
                            enabled = pagerState.canScrollForward,
                            onClick = {
                                scope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            },
                        ),
                    isEnabled = pagerState.canScrollForward,
                )
            }
            Spacer(modifier = Modifier.height(getHdp(22)))
            // With fixed 772-wide pages and 154 of horizontal content padding, the centred page
            // leaves room for the 20 spacing and part of each neighbour to show.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = getHdp(154), vertical = getHdp(48)),
                pageSize = PageSize.Fixed(getHdp(772)),
                pageSpacing = getHdp(20),
            ) { pageIndex ->
                val eventData = getInfoEventState[pageIndex]
                // The time is read once per page composition and shared by the badge below. Events
                // that reach the pager have already passed the end-date filter.
                val dateTime = LocalDateTime.now()
                Box(
                    modifier =
                        Modifier
                            .size(getHdp(772), getHdp(1106))
                            .graphicsLayer {
                                // Shrink pages as they move away from the center
                                val pageOffset =
                                    ((pagerState.currentPage - pageIndex) + pagerState.currentPageOffsetFraction).absoluteValue
                                // Offset is the page's distance from the current position, clamped
                                // to one. Offset 0 gives scale 1, 0.5 gives 0.95, and 1 or more
                                // gives 0.9.
                                val scale = 1f - 0.1f * pageOffset.coerceIn(0f, 1f)
                                scaleX = scale
                                scaleY = scale
                            },
                    contentAlignment = Alignment.TopCenter,
                ) {
                    // The image is 720×1080 inside a 772×1106 box and moved down by 26, so the
                    // scaled box leaves a margin around the card. Glide caches both source and
                    // transformed data on disk. If the load fails, the event_empty drawable is
                    // drawn instead.
                    GlideImage(
                        imageModel = { eventData.image },
                        modifier =
                            Modifier
                                .offset(y = getHdp(26))
                                .size(getHdp(720), getHdp(1080))
                                .clip(RoundedCornerShape(getHdp(32)))
                                .background(background2),
                        requestOptions = {
                            RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                        },
                        imageOptions =
                            ImageOptions(
                                alignment = Alignment.Center,
                                contentScale = ContentScale.Fit,
                            ),
                        previewPlaceholder = R.drawable.event_empty,
                        failure = {
                            Image(
                                painter = painterResource(R.drawable.event_empty),
                                contentDescription = null,
                            )
                        },
                    )
                    // Only events with both dates get a badge. Undated events show the image
                    // alone.
                    if (eventData.date != null && eventData.endDate != null) {
                        // The first label is chosen while the current time is still before the
                        // start date. From the start date up to the end date, the second label is
                        // shown.
                        val eventState =
                            if (dateTime < eventData.date) "진행 예정" else "진행중"
                        // The badge is moved right from the box's top-centre alignment, so it sits
                        // over the right part of the card.
                        Text(
                            text = eventState,
                            modifier =
                                Modifier
                                    .offset(x = getHdp(316))
                                    .background(
                                        color = danger,
                                        shape = RoundedCornerShape(getHdp(64)),
                                    ).padding(horizontal = getHdp(24), vertical = getHdp(24)),
                            color = textWhite,
                            style = typoExtra(32),
                        )
                    }
                }
            }
            Spacer(modifier = Modifier.height(getHdp(48)))
            // Clip and background are applied before size, and the click modifier comes before
            // wrapContentSize. The whole 578×135 rounded area is clickable while the text stays
            // centred in it.
            Text(
                text = stringResource(R.string.main_b1),
                modifier =
                    Modifier
                        .clip(shape = RoundedCornerShape(getHdp(16)))
                        .background(color = primary)
                        .size(getHdp(578), getHdp(135))
                        .soundClickable {
                            // This only sets the flag. The recomposition above then reads the
                            // current page's detail and decides whether the dialog appears.
                            isEventPopup = true
                        }.wrapContentSize(),
                color = textWhite,
                style = typoHeading(32),
                textAlign = TextAlign.Center,
            )
        } else {
            // Shown when the filtered list is empty, whether or not the raw list had entries.
            Image(
                painter = painterResource(R.drawable.event_empty),
                contentDescription = null,
            )
        }
    }
}

/**
 * The caller's modifier, which carries the click handler, is applied first, so the clickable area
 * is exactly the 96-square box. A disabled button is drawn at 40% opacity.
 */
@Composable
private fun BackwardButton(
    modifier: Modifier,
    isEnabled: Boolean,
) {
    // Alpha is applied after the background, so the dimming covers both the background and the
    // arrow.
    Box(
        modifier =
            modifier
                .size(getHdp(96))
                .background(background2, RoundedCornerShape(getHdp(16)))
                .alpha(if (isEnabled) 1f else 0.4f),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_left_arrow_black),
            contentDescription = null,
        )
    }
}

/**
 * Same layout as BackwardButton, with the right-arrow drawable. Both take the enabled state from
 * the pager so the look matches the click behaviour.
 */
@Composable
private fun ForwardButton(
    modifier: Modifier,
    isEnabled: Boolean,
) {
    Box(
        modifier =
            modifier
                .size(getHdp(96))
                .background(background2, RoundedCornerShape(getHdp(16)))
                .alpha(if (isEnabled) 1f else 0.4f),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_right_arrow_black),
            contentDescription = null,
        )
    }
}

/**
 * Closing can happen in two ways that both call onDismiss: the dialog's dismiss request and the
 * close button. The caller must clear its own flag there, or the dialog stays open.
 */
@Composable
private fun EventPopup(
    details: String,
    onDismiss: () -> Unit = {},
) {
    // Turning off the platform default width lets the fixed 852 width below take effect instead of
    // the platform's dialog width.
    Dialog(
        properties = DialogProperties(usePlatformDefaultWidth = false),
        onDismissRequest = onDismiss,
    ) {
        Box(
            modifier =
                Modifier
                    .width(getHdp(852))
                    .clip(RoundedCornerShape(getHdp(32)))
                    .background(background1)
                    .padding(getHdp(48)),
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(getHdp(48)),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // weight(1f) lets the title take all width left after the close button,
                    // keeping the button at the right edge.
                    Text(
                        text = stringResource(R.string.main_b1),
                        modifier = Modifier.weight(1f),
                        style = typoExtra(48),
                    )
                    // The click modifier comes before the inner padding, so the full 64-square
                    // area responds and only the icon is inset.
                    Box(
                        modifier =
                            Modifier
                                .size(getHdp(64))
                                .clip(shape = RoundedCornerShape(getHdp(16)))
                                .background(color = primary)
                                .soundClickable {
                                    onDismiss()
                                }.padding(getHdp(16)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_close),
                            contentDescription = null,
                        )
                    }
                }
                // The detail text gets a 10% black background so it stands apart from the dialog
                // background. Long text simply grows the dialog, because no scrolling is applied.
                Text(
                    text = details,
                    modifier =
                        Modifier
                            .clip(shape = RoundedCornerShape(getHdp(16)))
                            .background(color = pureBlack.copy(alpha = 0.1f))
                            .padding(getHdp(32)),
                    style = typoParagraph(32),
                )
            }
        }
    }
}

/**
 * The preview calls EventContent directly with three identical events that start now and end in
 * five days. It needs no view model, and every card shows the badge.
 */
@CLOiPreviews
@Composable
private fun EventPreview() {
    EventContent(
        getInfoEventState =
            listOf(
                EventData(
                    title = "고령대가야축제",
                    date = LocalDateTime.now(),
                    endDate = LocalDateTime.now().plusDays(5),
                ),
                EventData(
                    title = "고령대가야축제",
                    date = LocalDateTime.now(),
                    endDate = LocalDateTime.now().plusDays(5),
                ),
                EventData(
                    title = "고령대가야축제",
                    date = LocalDateTime.now(),
                    endDate = LocalDateTime.now().plusDays(5),
                ),
            ),
    )
}
