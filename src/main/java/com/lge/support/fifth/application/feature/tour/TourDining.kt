/*
 * Renders a scrollable page of dining entries inside BasePageTemplate. TourDining builds a fixed
 * list of eighteen TourDiningData records, each holding an image file name and four string
 * resources, and passes it to TourDiningContent. TourDiningContent places a header row, with a
 * title and two pill-shaped labels, above a LazyColumn wrapped in a scrollbar, and the header and
 * list share one top inset. Each list row is drawn by Item, which loads the entry's image through
 * Glide from a folder under ROBOT_RES_PATH and stacks the text fields beside it. Data flows one
 * way, from the list down to the rows, and the only callback is goToTourSpecialty, which the first
 * pill fires.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.skydoves.landscapist.glide.GlideImage
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import unnamed.hdp

import my.nanihadesuka.compose.LazyColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable

/**
 * Entry composable for the page. It takes no parameters, and its content comes from the list built
 * below and the string resources of the current configuration.
 */
@Composable
fun TourDining() {
    val model = LocalSharedViewModel.current
    // The list is built in the composable body because stringResource is itself composable and
    // reads the current configuration, so it cannot run inside a remember block. As a result the
    // list is rebuilt on each recomposition of TourDining. Each record's first argument is a bare
    // file name that Item appends to the tour_dining folder path, and the order here is the order
    // of rows on screen.
    val diningDataList = listOf(
        TourDiningData(
            "td_1.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_2.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_3.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_4.png",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_5.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_6.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_7.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_8.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_9.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_10.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_11.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_12.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_13.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_14.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_15.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_16.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_17.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        ),
        TourDiningData(
            "td_18.jpg",
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp),
            stringResource(R.string.temp)
        )
    )
    // BasePageTemplate supplies the page frame with background1, and the dining content goes in
    // its trailing slot.
    BasePageTemplate(
        backgroundColor = background1
    ) {
        TourDiningContent(
            diningDataList = diningDataList,
            goToTourSpecialty = { }
        )
    }
}

/**
 * Stateless layout that receives the rows and the tap callback and owns only the list's scroll
 * state.
 */
@Composable
private fun TourDiningContent(
    diningDataList: List<TourDiningData>,
    goToTourSpecialty: () -> Unit
) {
    // The scrollbar and the LazyColumn share one LazyListState, so the thumb tracks the list's
    // position and dragging the thumb scrolls the list. The state is remembered so the scroll
    // offset survives recomposition.
    val state = rememberLazyListState()
    // The 102.hdp spacing separates the header row from the list box. Column measures the header
    // first and gives the Box only the height left after the header and this gap, so fillMaxSize
    // on the Box fills that remainder rather than the whole screen.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(102.hdp)
    ) {
        // This value is both the header's top padding and the list's vertical content padding, so
        // the first row starts as far below the gap as the title sits below the top edge.
        val topPadding = 48.hdp
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 60.hdp,
                    top = topPadding,
                    end = 60.hdp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) gives the title whatever width the pill column leaves over, because
            // weighted children are measured after the others. A long title wraps instead of
            // pushing the pills off the row.
            Text(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.temp),
                style = typoExtra(48)
            )
            // Two fixed 306 by 76 pills stacked 8.hdp apart, with 8.hdp padding on every side of
            // the column.
            Column(
                modifier = Modifier.padding(8.hdp),
                verticalArrangement = Arrangement.spacedBy(8.hdp),
                horizontalAlignment = Alignment.Start
            ) {
                // Modifier order matters here. size fixes the pill, and clip rounds it before
                // background paints, so the fill follows the curve. The click handler comes after
                // clip, so its touch area and indication stay inside the shape. wrapContentSize
                // comes last and centres the text vertically in the fixed box, while textAlign
                // centres it horizontally. The 88.hdp radius is more than half the 76.hdp height,
                // so the corners clamp to 38.hdp and both ends are fully round.
                Text(
                    modifier = Modifier
                        .size(306.hdp, 76.hdp)
                        .clip(RoundedCornerShape(88.hdp))
                        .background(background2)
                        .soundClickable(onClick = { goToTourSpecialty() })
                        .wrapContentSize(),
                    text = stringResource(R.string.temp),
                    textAlign = TextAlign.Center,
                    style = typoHeading(32)
                )
                // Same pill shape, filled with primary and drawn with white text. It has no click
                // modifier, so it does not react to taps.
                Text(
                    modifier = Modifier
                        .size(306.hdp, 76.hdp)
                        .clip(RoundedCornerShape(88.hdp))
                        .background(primary)
                        .wrapContentSize(),
                    text = stringResource(R.string.temp),
                    textAlign = TextAlign.Center,
                    color = textWhite,
                    style = typoHeading(32)
                )
            }
        }
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Thickness is in plain dp, unlike the hdp sizes used elsewhere. The thumb is 60%
            // black whether selected or not, so dragging does not change its colour. WhenVisible
            // lets the thumb be grabbed only while it is shown.
            LazyColumnScrollbar(
                listState = state,
                thickness = 8.dp,
                thumbColor = pureBlack.copy(alpha = 0.6f),
                thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                selectionActionable = ScrollbarSelectionActionable.WhenVisible,
                // Show the scrollbar only when the list is scrollable
                enabled = state.canScrollForward || state.canScrollBackward
            ) {
                // The 60.hdp horizontal content padding matches the header's side padding, so rows
                // line up with the title. Content padding, rather than a padding modifier, lets
                // rows scroll through the padded area instead of being clipped at its edge.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    contentPadding = PaddingValues(
                        horizontal = 60.hdp,
                        vertical = topPadding
                    ),
                    verticalArrangement = Arrangement.spacedBy(90.hdp),
                    flingBehavior = ScrollableDefaults.flingBehavior()
                ) {
                    // Rows are identified by position only. The index always falls in 0 until
                    // size, so the lookup cannot go out of bounds. An empty list shows no rows,
                    // and because the list then cannot scroll either way, the scrollbar stays
                    // disabled.
                    items(
                        count = diningDataList.size,
                        itemContent = { index ->
                            Item(diningDataList[index])
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws one row: a fixed 264 by 180 image on the left and a text column taking the remaining
 * width.
 */
@Composable
private fun Item(
    diningData: TourDiningData
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(32.hdp),
        verticalAlignment = Alignment.Top
    ) {
        // The path joins ROBOT_RES_PATH, the folder /tour_dining/ and the record's file name. For
        // the fourth record that gives ROBOT_RES_PATH followed by /tour_dining/td_4.png.
        // DiskCacheStrategy.NONE stops Glide from writing these images to its disk cache, so each
        // fresh load reads the file again. This option does not turn off Glide's memory cache.
        GlideImage(
            modifier = Modifier.size(264.hdp, 180.hdp),
            imageModel = {
                ROBOT_RES_PATH + "/tour_dining/" + diningData.imagePath
            },
            requestOptions = {
                RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
            }
        )
        // fillMaxWidth takes the width left after the image and the 32.hdp gap, because Row gives
        // later children only the remaining space.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = diningData.title,
                style = typoHeading(36)
            )
            // Vertical spacing is 4.hdp under the title, 16.hdp under the details, and 4.hdp
            // between the address and phone rows.
            Spacer(
                modifier = Modifier.height(4.hdp)
            )
            Text(
                modifier = Modifier.fillMaxWidth(),
                color = text2,
                text = diningData.details,
                style = typoParagraph(24)
            )
            Spacer(
                modifier = Modifier.height(16.hdp)
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.hdp),
                verticalAlignment = Alignment.Top
            ) {
                // contentDescription is null, so accessibility services treat the icon as
                // decorative and read only the address text beside it.
                Image(
                    painter = painterResource(R.drawable.tour_dining_1),
                    contentDescription = null
                )
                Text(
                    text = diningData.address,
                    style = typoParagraph(24)
                )
            }

            Spacer(
                modifier = Modifier.height(4.hdp)
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.hdp),
                verticalAlignment = Alignment.Top
            ) {
                // Same decorative treatment as the address icon, here placed before the phone
                // text.
                Image(
                    painter = painterResource(R.drawable.tour_dining_2),
                    contentDescription = null
                )
                Text(
                    text = diningData.tel,
                    style = typoParagraph(24)
                )
            }
        }
    }
}
