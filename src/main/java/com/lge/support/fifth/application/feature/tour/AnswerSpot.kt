package com.lge.support.fifth.application.feature.tour

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.TourData
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.localSharedViewModel
import com.skydoves.landscapist.glide.GlideImage
import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable
import unnamed.hdp

/**
 * Entry screen for one tour spot. It reads the tour detail from TourViewModel and the app language
 * from the shared store, then renders AnswerSpotContent inside BasePageTemplate. It also shows
 * MapPopup as a fragment dialog while dialogState is true.
 */
@Composable
fun AnswerSpot() {
    // Shared view model taken from the composition local; only its store state is read here, to
    // get the current language.
    val cloModel = localSharedViewModel.current
    val vm = hiltViewModel<TourViewModel>()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // screen recomposes with new detail data only while it is visible.
    val tourDetailData by vm.infoTourDetail.collectAsStateWithLifecycle()

    // The whole store state is collected, so any change to it recomposes AnswerSpot, even though
    // only language is used.
    val appState by cloModel.store.stateFlow.collectAsStateWithLifecycle()

    // map dialog
    val dialogState = remember { mutableStateOf(false) }

    // dialog auto close
    val latestTouched = remember { mutableIntStateOf(0) }

    // Keyed on Unit, this runs once when AnswerSpot first enters composition. A later change of
    // appState.language does not reload the detail unless the screen leaves and re-enters
    // composition.
    LaunchedEffect(Unit) {
        vm.loadTourDetailData(appState.language)
    }

    // latestTouched starts at 0 and is updated only from the popup's touch callback, so touches
    // inside the map dialog reach BasePageTemplate through latestTouchedTime.
    BasePageTemplate(
        backgroundColor = background1,
        latestTouchedTime = latestTouched.intValue
    ) {
        // Opening the map only flips dialogState; the dialog itself is created further down,
        // outside the template.
        AnswerSpotContent(
            spotData = tourDetailData,
            onMapPopupButtonClicked = { dialogState.value = true }
        )
    }

    // map dialog open
    if (dialogState.value) {
        // The popup is a fragment dialog, so it needs the FragmentManager of the hosting
        // FragmentActivity. If the context is not a FragmentActivity, fm is null, nothing is
        // shown, and dialogState stays true.
        val ctx = LocalContext.current
        val activity = ctx as? FragmentActivity
        val fm = activity?.supportFragmentManager
        fm?.let { fragmentManager ->
            DisposableEffect(fragmentManager) {
                // The popup takes title, mapX and mapY from tourDetailData as it is at show time.
                // The effect is keyed only on fragmentManager, so later data changes do not
                // rebuild an open popup. The first callback clears dialogState. The second stores
                // the current time, cut to Int, in latestTouched.
                val popupDialog = MapPopup(
                    title = tourDetailData.title,
                    mapX = tourDetailData.mapX,
                    mapY = tourDetailData.mapY,
                    onDismiss = { dialogState.value = false },
                    onTouched = { latestTouched.intValue = System.currentTimeMillis().toInt() }
                )
                // The null tag means the dialog is added without a tag.
                popupDialog.show(fragmentManager, null)

                // onDispose runs when dialogState turns false and this branch leaves composition,
                // or when AnswerSpot itself leaves, as it also does when the activity is destroyed
                // after its state is saved. In both cases the dialog is dismissed and does not
                // outlive the screen.
                onDispose {
                    popupDialog.dismissAllowingStateLoss()
                }
            }
        }
    }
}

/**
 * Draws the spot page from a TourData and a map button callback. It does not depend on any view
 * model, which lets the preview call it directly. The only state it holds is UI state: the
 * selected image and two scroll positions.
 */
@Composable
private fun AnswerSpotContent(spotData: TourData, onMapPopupButtonClicked: () -> Unit) {
    // image view
    val selectedImage = remember(spotData) {
        // The selection is remembered per spotData, so new detail data resets it to the first
        // image. An empty image list yields an empty selection instead of a null one.
        mutableStateOf(spotData.images.firstOrNull() ?: "")
    }

    // scroll state
    val imgListScrollState = rememberScrollState()
    // Kept apart from imgListScrollState so the thumbnail strip and the description text scroll on
    // their own.
    val textViewScrollState = rememberScrollState()

    // Children stack title row, image row, info row and contents, 48 hdp apart. Only the contents
    // box has weight, so it takes whatever height is left after the other three.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 60.hdp, vertical = 48.hdp),
        verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        // title
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.hdp),
            verticalAlignment = Alignment.Top
        ) {
            // title
            Text(
                modifier = Modifier.weight(1f),
                text = spotData.title,
                maxLines = 2,
                style = typoExtra(48)
            )

            // show temp
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(50.hdp))
                    .background(pureBlack.copy(alpha = 0.1f))
                    .padding(horizontal = 24.hdp, vertical = 20.hdp),
                horizontalArrangement = Arrangement.spacedBy(10.hdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The title Text has weight(1f) and maxLines = 2, so a long title wraps inside its
                // own space. This chip keeps its natural width.
                Image(
                    painter = painterResource(R.drawable.answer_spot_1),
                    contentDescription = null
                )

                // spotData.time is passed as a format argument to R.string.temp.
                Text(
                    text = stringResource(R.string.temp, spotData.time),
                    style = typoLabel(36)
                )
            }
        }

        // image layout
        Row(
            modifier = Modifier.size(960.hdp, 500.hdp),
            horizontalArrangement = Arrangement.spacedBy(10.hdp),
            verticalAlignment = Alignment.Top
        ) {
            // selected image view
            GlideImage(
                imageModel = { "$ROBOT_RES_PATH/tour_spot/${selectedImage.value}" },
                modifier = Modifier
                    .clip(RoundedCornerShape(16.hdp))
                    .background(background3)
                    .weight(1f)
                    .fillMaxHeight(),
                requestOptions = { RequestOptions().centerCrop() }
            )

            // image selection view
            if (spotData.images.size > 1) {
                // With two or more images, the fixed 960 hdp row gives this strip 200 hdp plus 10
                // hdp of spacing. The weighted main image gets the remaining 750 hdp. With one
                // image the strip is absent and the main image fills all 960 hdp.
                Box(
                    modifier = Modifier
                        .width(200.hdp)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(16.hdp))
                        .background(background2)
                ) {
                    // The scrollbar is enabled only when the list overflows. Inside 500 hdp minus
                    // 2×10 hdp padding there are 480 hdp. Three thumbnails need 3×120 + 2×10 = 380
                    // hdp and fit. Four need 510 hdp, so the strip scrolls.
                    ColumnScrollbar(
                        state = imgListScrollState,
                        thickness = 8.dp,
                        thumbColor = pureBlack.copy(alpha = 0.6f),
                        thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                        enabled = imgListScrollState.canScrollForward || imgListScrollState.canScrollBackward,
                        selectionActionable = ScrollbarSelectionActionable.WhenVisible,
                    ) {
                        // padding comes before verticalScroll, so the 10 hdp inset stays fixed
                        // around the scrolling viewport instead of scrolling with the thumbnails.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(10.hdp)
                                .verticalScroll(
                                    imgListScrollState,
                                    flingBehavior = ScrollableDefaults.flingBehavior()
                                ),
                            verticalArrangement = Arrangement.spacedBy(10.hdp),
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Each thumbnail loads from the same tour_spot folder as the main
                            // image, so the selected path can be reused directly.
                            spotData.images.forEach { imgPath ->
                                GlideImage(
                                    imageModel = {
                                        "$ROBOT_RES_PATH/tour_spot/$imgPath"
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(120.hdp)
                                        .clip(RoundedCornerShape(16.hdp))
                                        .soundClickable {
                                            // Setting the selection recomposes the main
                                            // GlideImage, whose imageModel lambda then builds the
                                            // new path.
                                            selectedImage.value = imgPath
                                        },
                                )
                            }
                        }
                    }
                }
            }
        }

        // detailed information
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(24.hdp))
                .background(pureBlack.copy(alpha = 0.1f))
                .padding(32.hdp),
            horizontalArrangement = Arrangement.spacedBy(16.hdp),
            verticalAlignment = Alignment.Top
        ) {
            // information
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(16.hdp),
                horizontalAlignment = Alignment.Start
            ) {

                // row 1
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(48.hdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label for the address line; both info rows use this same label-plus-value
                    // layout with 48 hdp between them.
                    Text(
                        text = stringResource(R.string.temp),
                        color = text2,
                        style = typoLabel(36)
                    )

                    // The address is not limited in lines, so a multi-line address makes this row,
                    // and with it the info box, taller.
                    Text(
                        text = spotData.address,
                        style = typoParagraph(32)
                    )
                }

                // row 2
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(48.hdp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Label for the phone line, styled like the address label above.
                    Text(
                        text = stringResource(R.string.temp),
                        color = text2,
                        style = typoLabel(36)
                    )

                    // The phone number is shown as stored in spotData.tel, without any formatting.
                    Text(
                        text = spotData.tel,
                        style = typoParagraph(32)
                    )
                }
            }

            // show map
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(16.hdp))
                    .border(
                        width = 2.hdp,
                        color = pureBlack,
                        shape = RoundedCornerShape(16.hdp)
                    )
                    .soundClickable {
                        // The clip is applied before soundClickable, so the click feedback stays
                        // inside the rounded border. The padding is applied after it, so the whole
                        // 24 hdp inset is part of the touch target.
                        onMapPopupButtonClicked()
                    }
                    .padding(24.hdp),
                horizontalArrangement = Arrangement.spacedBy(16.hdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decorative icon with no content description; the text beside it carries the
                // label.
                Image(
                    painter = painterResource(R.drawable.answer_spot_2),
                    contentDescription = null
                )

                // Uses the heading style, while the info labels use the label style, which sets
                // this button apart from them.
                Text(
                    text = stringResource(R.string.temp),
                    style = typoHeading(32)
                )
            }
        }

        // contents
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(24.hdp))
                .weight(1f)
                .fillMaxHeight()
                .background(pureBlack.copy(alpha = 0.1f))
        ) {
            // Same scrollbar setup as the thumbnail strip. It is enabled only when the description
            // is taller than the weighted box.
            ColumnScrollbar(
                state = textViewScrollState,
                thickness = 8.dp,
                thumbColor = pureBlack.copy(alpha = 0.6f),
                thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                enabled = textViewScrollState.canScrollForward || textViewScrollState.canScrollBackward,
                selectionActionable = ScrollbarSelectionActionable.WhenVisible,
            ) {
                // verticalScroll is applied before padding, so the 32 hdp padding belongs to the
                // scrolled content. The first and last lines keep their inset at both scroll ends.
                Text(
                    text = spotData.detail,
                    modifier = Modifier
                        .verticalScroll(
                            textViewScrollState,
                            flingBehavior = ScrollableDefaults.flingBehavior()
                        )
                        .padding(32.hdp),
                    style = typoParagraph(32)
                )
            }
        }
    }
}

/**
 * Renders AnswerSpotContent with sample data and a no-op map callback. The fields not given,
 * including images, time and mapY, keep their TourData defaults.
 */
@CLOiPreviews
@Composable
private fun AnswerSpotPreview() {
    // The sample title is longer than two lines at this width, so the preview shows how maxLines =
    // 2 cuts it. The sample address contains a line break, which shows a two-line address row.
    AnswerSpotContent(
        spotData = TourData(
            title = "대가야수목원aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa",
            address = "샘플도 샘플군 샘플읍 샘플리 산1-1\ntext 최대 두 줄까지",
            detail = "일명 낫질못이라고도 일컫는 이 못은 고령군청에서 북서쪽으로 약 2km 떨어진 곳에 위치한다.",
            mapX = "6",
            tel = "000-000-0000",
        ),
        onMapPopupButtonClicked = {}
    )
}
