/*
 * Renders a page listing tour specialties, each an image beside a title and description, under a
 * header row of labels. TourSpecialty reads the shared store's state, builds a fixed list of seven
 * TourSpecialityData entries and hands it to TourSpecialtyContent inside BasePageTemplate. The
 * content composable owns the scroll state that links the scrollbar to the list, and draws each
 * entry through Item. The second header label is the only clickable element; it appears only when
 * the store's language is "ko" and calls the goToTourDining callback. The preview builds its own
 * list without touching the store.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.skydoves.landscapist.glide.GlideImage

import my.nanihadesuka.compose.LazyColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable

import unnamed.getHdp

/**
 * Collects the store state in a lifecycle-aware way, so a change of language recomposes the page
 * and shows or hides the second header label.
 */
@Composable
fun TourSpecialty() {
    val store = LocalSharedViewModel.current.store
    val state by store.stateFlow.collectAsStateWithLifecycle()

    // The list is not remembered, so it is rebuilt on every recomposition. stringResource can only
    // be called during composition, which is why the list lives here rather than as a top-level
    // value. Each entry holds only a file name; Item adds the directory in front of it.
    val dataList = listOf(
        TourSpecialityData(
            "ts_1.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_2.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_3.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_4.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_5.jpg", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_6.jpg", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_7.jpg", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
    )

    BasePageTemplate(
        backgroundColor = background1
    ) {
        // The label is shown only on an exact match with "ko". Any other value, including a
        // differently cased code, hides it.
        TourSpecialtyContent(
            dataList = dataList,
            goToTourDining = { },
            isGoTourButtonVisible = state.language == "ko"
        )
    }

}

/**
 * isGoTourButtonVisible defaults to true, so a caller that leaves it out, such as the preview,
 * always shows the second label.
 */
@Composable
private fun TourSpecialtyContent(
    dataList: List<TourSpecialityData>,
    goToTourDining: () -> Unit,
    isGoTourButtonVisible: Boolean = true
) {

    // One state object is passed to both the scrollbar and the LazyColumn so that the thumb
    // follows the list's position. Giving them separate states would make the two drift apart.
    val state = rememberLazyListState()
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(102.getHdp()),
        horizontalAlignment = Alignment.Start
    ) {


        Row(
            modifier = Modifier.fillMaxWidth()
                .padding(
                    start = 60.getHdp(),
                    top = 48.getHdp(),
                    end = 60.getHdp()
                ),
            horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
        ) {

            // weight(1f) gives the title all the width left over by the fixed-size labels column,
            // which pushes the labels to the end of the row.
            Text(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(R.string.temp),
                style = typoExtra(48)
            )
            Column(
                modifier = Modifier
                    .padding(8.getHdp()),
                verticalArrangement = Arrangement.spacedBy(8.getHdp()),
                horizontalAlignment = Alignment.Start
            ) {
                // The modifier order matters. size comes before clip and background so the fill is
                // clipped to the rounded shape, and wrapContentSize comes last so it centres the
                // text inside the fixed 306 by 76 box. The 88 corner radius is more than half of
                // the 76 height, so the shape clamps it and the ends are drawn as full
                // semicircles.
                Text(
                    modifier = Modifier
                        .size(306.getHdp(), 76.getHdp())
                        .clip(RoundedCornerShape(88.getHdp()))
                        .background(primary)
                        .wrapContentSize(),
                    text = stringResource(R.string.temp),
                    color = textWhite,
                    textAlign = TextAlign.Center,
                    style = typoHeading(32)
                )
                if (isGoTourButtonVisible) {
                    // soundClickable comes after size and clip but before wrapContentSize. Its
                    // touch area is therefore the whole rounded 306 by 76 box, not just the bounds
                    // of the text.
                    Text(
                        modifier = Modifier
                            .size(306.getHdp(), 76.getHdp())
                            .clip(RoundedCornerShape(88.getHdp()))
                            .background(background2)
                            .soundClickable(onClick = { goToTourDining() })
                            .wrapContentSize(),
                        text = stringResource(R.string.temp),
                        textAlign = TextAlign.Center,
                        style = typoHeading(32)
                    )
                }
            }
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The normal and selected thumb colours are the same, so the thumb does not change
            // while it is dragged. WhenVisible allows the thumb to be selected only while it is
            // shown.
            LazyColumnScrollbar(
                state,
                thickness = 8.dp,
                thumbColor = pureBlack.copy(alpha = 0.6f),
                thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                selectionActionable = ScrollbarSelectionActionable.WhenVisible,
                // The scrollbar is only active when the list can actually scroll
                enabled = state.canScrollForward || state.canScrollBackward
            ) {

                // The 60 and 48 insets are passed as contentPadding rather than as a padding
                // modifier. They therefore stay inside the scrollable area, and items scroll
                // through the padded edges instead of being cut off at them.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = state,
                    contentPadding = PaddingValues(
                        horizontal = 60.getHdp(),
                        vertical = 48.getHdp()
                    ),
                    verticalArrangement = Arrangement.spacedBy(90.getHdp()),
                    flingBehavior = ScrollableDefaults.flingBehavior()
                ) {
                    // Items are identified by position only, which is enough for this fixed list.
                    // An empty list draws nothing and leaves both canScroll flags false, which
                    // turns the scrollbar off.
                    items(dataList.size) { idx ->
                        Item(dataList[idx])
                    }
                }

            }
        }
    }
}

/**
 * Lays out one entry as a Row: a fixed 300 by 318 image on the left, then a column whose two texts
 * fill the width that remains.
 */
@Composable
private fun Item(data: TourSpecialityData) {
    Row(
        modifier = Modifier, horizontalArrangement = Arrangement.spacedBy(32.getHdp()),
        verticalAlignment = Alignment.Top
    ) {
        // The model lambda joins ROBOT_RES_PATH, "/tour_specialty/" and the file name; for example
        // "ts_5.jpg" becomes ROBOT_RES_PATH + "/tour_specialty/ts_5.jpg". DiskCacheStrategy.NONE
        // makes Glide skip its disk cache for these files, so each load reads them from the path
        // again.
        GlideImage(
            { ROBOT_RES_PATH + "/tour_specialty/" + data.imagePath },
            modifier = Modifier
                .size(300.getHdp(), 318.getHdp())
                .clip(RoundedCornerShape(16.getHdp())),
            requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE) }
        )
        // The column's width is what the Row leaves after the image and the 32 spacing, so the
        // fillMaxWidth texts wrap within that space.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(16.getHdp()),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = data.title,
                style = typoHeading(48)
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = data.details,
                style = typoParagraph(24)
            )
        }
    }
}

/**
 * Builds its own seven entries and passes no visibility flag. The default of true therefore shows
 * the second label whatever the language, and the tap callback does nothing.
 */
@CLOiPreviews
@Composable
private fun TourSpecialtyPreview() {
    val dataList = listOf(
        TourSpecialityData(
            "ts_1.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_2.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_3.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_4.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_5.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_6.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
        TourSpecialityData(
            "ts_7.png", stringResource(R.string.temp), stringResource(R.string.temp),
        ),
    )

    TourSpecialtyContent(
        dataList = dataList,
        goToTourDining = { }
    )
}
