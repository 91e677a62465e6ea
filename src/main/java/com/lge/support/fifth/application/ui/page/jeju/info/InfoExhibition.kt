/*
 * Shows an exhibition-info page with a clickable hall map on the left and, on the right, either an
 * explanation view (photos plus a scrolling description) or a paged grid of relics, switched by a
 * button under the title. A single selected button id drives the title, photos and description
 * through the lookup helpers at the end, each of which matches by substring "b1".."b7". Selecting
 * relic mode does not change the page locally; it sends a chatbot query through the main view
 * model. The relic grid and an externally chosen button id both arrive through the store's chatbot
 * data.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import android.content.Context
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.jeju.GridItem
import com.lge.support.fifth.application.ui.component.jeju.HorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.jeju.JejuExhibitionMap
import com.lge.support.fifth.application.ui.component.jeju.MarkerInfo
import com.lge.support.fifth.application.ui.component.jeju.RoundedImageGrid
import com.lge.support.fifth.application.ui.component.theme.ClobotTheme
import com.lge.support.fifth.application.ui.component.theme.Background1
import com.lge.support.fifth.application.ui.component.theme.Background2
import com.lge.support.fifth.application.ui.component.theme.Primary
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.TextWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable
import unnamed.hdp

@Composable
fun InfoExhibition(
    type: ExhibitionPageType = ExhibitionPageType.EXPLAIN
) {
    val model = LocalMainViewModel.current
    val store by model.store.stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Holds either a full id such as the default or a bare marker id such as "b3"; both work
    // because every lookup and the marker highlight use `contains`.
    var selectedButtonId by remember { mutableStateOf("info-exhibition-explain_b1") }
    // Keyed on the button id, so the title, images and description are recomputed from the lookups
    // whenever the selection changes, with no explicit update call.
    val selectedExhibitionTitle = remember(selectedButtonId) {
        mutableStateOf(getTitleByButtonId(context, selectedButtonId))
    }
    val exhibitionPageType = remember { mutableStateOf(type) }
    val selectedExhibitionImageUrlList = remember(selectedButtonId) {
        mutableStateOf(getImageUrlListByButtonId(selectedButtonId))
    }
    val selectedExhibitionDesc = remember(selectedButtonId) {
        mutableStateOf(getDescByButtonId(context, selectedButtonId))
    }
    // Filled only by the chatbot-data effect below; it stays empty until the store delivers image
    // buttons.
    val relics = remember { mutableStateOf(listOf<GridItem>()) }

    // For EXPLAIN it moves the selection and mode locally. For RELIC it only sends the space's
    // fixed relic query string, leaving the local mode and selection unchanged.
    val changePage = { buttonId: String, newType: ExhibitionPageType ->
        when (newType) {
            ExhibitionPageType.EXPLAIN -> {
                selectedButtonId = buttonId
                exhibitionPageType.value = newType
            }

            ExhibitionPageType.RELIC -> {
                model.receiveEvent(
                    Event.ChatbotBreakQueryEvent(
                        getRelicInStrByButtonId(buttonId)
                    )
                )
            }
        }
    }

    // Runs on first composition and on every new chatbot payload. Each image button becomes a
    // GridItem of (url, text, value), and the value later serves as the query sent when that relic
    // is tapped.
    LaunchedEffect(store.chatbotData) {
        val imgBtnArr = store.chatbotData.imgBtnArr
        relics.value = imgBtnArr.map {
            GridItem(it.url, it.text, it.value)
        }

        // A non-empty server button id overrides the user's selection; otherwise an empty
        // selection falls back to the first space so the lookups never resolve to blank text.
        val buttonId = store.chatbotData.customCode.button_id
        if (!buttonId.isNullOrEmpty()) {
            selectedButtonId = buttonId
        } else if (selectedButtonId.isEmpty()) {
            selectedButtonId = "info-exhibition-explain_b1"
        }
    }

    // Reports the current page identifier to the view model on first composition and on each mode
    // change.
    LaunchedEffect(exhibitionPageType.value) {
        when (exhibitionPageType.value) {
            ExhibitionPageType.EXPLAIN -> {
                model.updatePageInfo("info-exhibition-explain")
            }

            ExhibitionPageType.RELIC -> {
                model.updatePageInfo("info-exhibition-relic")
            }
        }
    }

    // Rebuilt on every recomposition; each marker carries a label, x and y offsets on the map, and
    // the short id that is matched against the selected button id.
    val markerInfoList = listOf(
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b1), 110.hdp, 320.hdp,
            id = "b1"
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b2), 110.hdp, 220.hdp,
            id = "b2"
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b3), 210.hdp, 158.hdp,
            id = "b3"
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b4), 318.hdp, 90.hdp,
            id = "b4"
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b5), 430.hdp, 200.hdp,
            id = "b5"
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b6), 710.hdp, 285.hdp,
            id = "b6"
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b7), 884.hdp, 240.hdp,
            id = "b7"
        )
    )

    BasePageTemplate(
        backgroundColor = Background1
    ) {
        // Fades the page contents whenever the selected space changes; the content lambda reads
        // current state directly instead of the crossfade argument.
        Crossfade(
            targetState = selectedButtonId
        ) { _ ->
            Row(
                modifier = Modifier
                    .fillMaxSize()
            ) {

                // A marker is highlighted when the selected id contains its id, e.g.
                // "info-exhibition-explain_b1" activates marker "b1".
                JejuExhibitionMap(
                    markerInfoList = markerInfoList,
                    isMarkerActive = { selectedButtonId.contains(it.id) },
                    onMarkerClick = { markerInfo ->
                        changePage(markerInfo.id, ExhibitionPageType.EXPLAIN)
                    }
                )

                // Takes 0.68 of the row's width; the map takes whatever width it measures for
                // itself.
                Column(
                    modifier = Modifier
                        .weight(0.68f)
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(48.hdp)
                ) {
                    // The button toggles mode: from EXPLAIN it asks for RELIC, which goes out as a
                    // chatbot query; from RELIC it returns to EXPLAIN for the same space.
                    InfoExhibitionTitle(
                        selectedExhibitionTitle = selectedExhibitionTitle.value,
                        exhibitionPageType = exhibitionPageType.value,
                        onButtonClick = {
                            val nextExhibitionPageType = when (exhibitionPageType.value) {
                                ExhibitionPageType.EXPLAIN -> {
                                    ExhibitionPageType.RELIC
                                }

                                ExhibitionPageType.RELIC -> {
                                    ExhibitionPageType.EXPLAIN
                                }
                            }
                            changePage(selectedButtonId, nextExhibitionPageType)
                        }
                    )

                    when (exhibitionPageType.value) {
                        ExhibitionPageType.EXPLAIN -> {
                            InfoExhibitionExplainContent(
                                modifier = Modifier.padding(horizontal = 60.hdp),
                                imageUrls = selectedExhibitionImageUrlList.value,
                                description = selectedExhibitionDesc.value
                            )
                        }

                        ExhibitionPageType.RELIC -> {
                            // A tapped relic sends its id (the button value) as a chatbot query.
                            InfoExhibitionRelicContent(
                                modifier = Modifier.padding(horizontal = 60.hdp),
                                relics = relics.value
                            ) { gridItem ->
                                model.receiveEvent(
                                    Event.ChatbotBreakQueryEvent(
                                        gridItem.id
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

    }

}

/**
 * Draws the space title and the mode button in one row, the title taking the leftover width so the
 * button keeps its full size.
 */
@Composable
fun InfoExhibitionTitle(
    selectedExhibitionTitle: String,
    exhibitionPageType: ExhibitionPageType,
    onButtonClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 60.hdp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Long titles are cut to two lines with an ellipsis rather than pushing the button off the
        // row.
        Text(
            text = selectedExhibitionTitle,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = typoHeading(
                48
            )
        )

        // The label names the mode that a click would switch to, not the current one.
        val buttonText = when (exhibitionPageType) {
            ExhibitionPageType.EXPLAIN -> {
                stringResource(R.string.info_exhibition_explain_b9)
            }

            ExhibitionPageType.RELIC -> {
                stringResource(R.string.info_exhibition_explain_b10)
            }
        }
        // Clip comes before background so the fill is rounded. The click handler sits before
        // padding, so the padded area is clickable too, and animateContentSize smooths the width
        // change when the label switches.
        Text(
            text = buttonText,
            modifier = Modifier
                .clip(RoundedCornerShape(60.hdp))
                .background(Primary)
                .soundClickable {
                    onButtonClick()
                }
                .padding(24.hdp)
                .animateContentSize(),
            color = TextWhite,
            style = typoHeading(
                32
            )
        )
    }
}

/**
 * Shows one large photo, up to three thumbnails beside it, and a scrollable description box below;
 * tapping a thumbnail makes it the large photo.
 */
@Composable
fun InfoExhibitionExplainContent(
    modifier: Modifier = Modifier,
    imageUrls: List<String>,
    description: String,
) {
    val descriptionScrollState = rememberScrollState()
    // Remembered without a key, so it survives recompositions when the caller swaps `imageUrls`;
    // the effect below is what resets it.
    val selectedImageUrl = remember { mutableStateOf(imageUrls.firstOrNull() ?: "") }

    // Keyed on the description, a proxy for "a new space was chosen". It scrolls the text back to
    // the top and shows that space's first photo again.
    LaunchedEffect(description) {
        descriptionScrollState.scrollTo(0)
        selectedImageUrl.value = imageUrls.firstOrNull() ?: ""
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(48.hdp, Alignment.CenterVertically)
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(16.hdp, Alignment.CenterHorizontally)
        ) {

            // The lambda form lets Glide reload when the selected URL changes; loading and failure
            // both show a plain Background2 box of the same size.
            GlideImage(
                imageModel = { selectedImageUrl.value },
                modifier = Modifier
                    .size(720.hdp, 480.hdp)
                    .clip(RoundedCornerShape(24.hdp)),
                imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                loading = {
                    Box(modifier = Modifier.matchParentSize().background(Background2))
                },
                failure = {
                    Box(modifier = Modifier.matchParentSize().background(Background2))
                }
            )

            Column(
                modifier = Modifier.weight(0.3f),
                verticalArrangement = Arrangement.spacedBy(
                    15.hdp,
                    Alignment.CenterVertically
                )
            ) {
                // Thumbnails are every URL except the one shown large, so with four photos there
                // are always three. Duplicates of the selected URL are removed too.
                val imageUrlList = imageUrls.filter { it != selectedImageUrl.value }.toMutableList()

                // 빈 공간을 빈 문자열로 채워서 세 개의 요소를 만듦
                while (imageUrlList.size < 3) {
                    imageUrlList.add("")
                }
                imageUrlList.forEach { item ->
                    // Exhibition Image
                    GlideImage(
                        imageModel = { item },
                        modifier = Modifier
                            .size(225.hdp, 150.hdp)
                            .clip(RoundedCornerShape(24.hdp))
                            .noRippleClickable {
                                // Swaps the large photo; the thumbnail list is recomputed on the
                                // next composition, so the previous large photo reappears among
                                // the thumbnails.
                                selectedImageUrl.value = item
                            },
                        imageOptions = ImageOptions(contentScale = ContentScale.Crop),
                        loading = {
                            Box(modifier = Modifier.matchParentSize().background(Background2))
                        },
                        failure = {
                            Box(modifier = Modifier.matchParentSize().background(Background2))
                        }
                    )
                }
            }
        }

        // Exhibition Description
        Box(
            modifier = Modifier
                .size(960.hdp)
                .fillMaxHeight()
                .clip(RoundedCornerShape(24.hdp))
                .background(Background2)
        ) {
            val scrollBarColor = PureBlack.copy(alpha = 0.6f)
            // The scrollbar is enabled only when the text overflows in either direction, so short
            // descriptions show no thumb.
            ColumnScrollbar(
                state = descriptionScrollState,
                thickness = 8.dp,
                thumbColor = scrollBarColor,
                thumbSelectedColor = scrollBarColor,
                enabled = descriptionScrollState.canScrollForward || descriptionScrollState.canScrollBackward,
                selectionActionable = ScrollbarSelectionActionable.WhenVisible,
            ) {
                Text(
                    text = description,
                    modifier = Modifier
                        .verticalScroll(descriptionScrollState)
                        .padding(48.hdp),
                    style = typoParagraph(32)
                )
            }
        }
    }
}

/**
 * Splits relics into pages of six shown in a three-per-row grid, tapping an item passes it to
 * `onRelicClicked`.
 */
@Composable
fun InfoExhibitionRelicContent(
    modifier: Modifier = Modifier,
    relics: List<GridItem>,
    onRelicClicked: (GridItem) -> Unit
) {
    val itemCountPerPage = 6
    // Ceiling division written with integer math: 9 relics give 9/6 + min(3,1) = 2 pages, 12 give
    // 2 + 0 = 2, and 0 give 0, so no page is created and `relicsChunk[page]` is never read.
    val pageCount = relics.size / itemCountPerPage +
            minOf(relics.size % itemCountPerPage, 1)

    // `chunked(6)` yields exactly `pageCount` lists, the last possibly shorter, which keeps page
    // indexes in range.
    val relicsChunk = relics.chunked(itemCountPerPage)

    val pagerState = rememberPagerState(
        pageCount = { pageCount }
    )

    // A new relic list sends the pager back to page 0, so a stale page index from a longer list is
    // not kept.
    LaunchedEffect(relics) {
        pagerState.scrollToPage(0)
    }

    HorizontalPagerLayout(
        pagerState = pagerState,
        pageCount = pageCount
    ) { page ->
        RoundedImageGrid(
            maxItemsInEachRow = itemCountPerPage / 2,
            items = relicsChunk[page],
            modifier = modifier,
            onClick = onRelicClicked
        )
    }
}

/**
 * Design-time preview built from local state only: markers carry no ids, so selection and
 * highlighting match on the label, and the mode button just flips the mode instead of querying the
 * chatbot.
 */
@CLOiPreviews
@Composable
private fun InfoExhibitionPreview() {
    val markerInfoList = listOf(
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b1), 0.hdp, 256.hdp
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b2), 35.hdp, 156.hdp
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b3), 143.5.hdp, 87.hdp
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b4), 305.hdp, 21.hdp
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b5), 425.hdp, 121.hdp
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b6), 625.hdp, 201.hdp
        ),
        MarkerInfo(
            stringResource(R.string.info_exhibition_explain_b7), 910.hdp, 210.hdp
        )
    )
    // Nine identical items, enough to fill one page of six and a second page of three.
    val tempRelics = List(9) {
        GridItem(
            "https://picsum.photos/id/237/200/300",
            "화살촉",
            ""
        )
    }
    val selectedExhibitionTitle = remember { mutableStateOf(markerInfoList[0].label) }
    val exhibitionPageType = remember { mutableStateOf(ExhibitionPageType.EXPLAIN) }
    ClobotTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Background1)
        ) {
            Column {
                Box {
                    JejuExhibitionMap(
                        markerInfoList = markerInfoList,
                        isMarkerActive = { it.label == selectedExhibitionTitle.value },
                        onMarkerClick = { markerInfo ->
                            selectedExhibitionTitle.value = markerInfo.label
                        }
                    )

                    // Draws a fixed picture over the map area, right-aligned and scaled to fit the
                    // full width.
                    @Suppress("SpellCheckingInspection")
                    Image(
                        painter = painterResource(id = R.drawable.info_exhibition_explain_2),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth(),
                        alignment = Alignment.CenterEnd,
                        contentScale = ContentScale.Fit
                    )
                }
                Spacer(Modifier.height(48.hdp))
                InfoExhibitionTitle(
                    selectedExhibitionTitle = selectedExhibitionTitle.value,
                    exhibitionPageType = exhibitionPageType.value
                ) {
                    exhibitionPageType.value = if (exhibitionPageType.value == ExhibitionPageType.EXPLAIN) ExhibitionPageType.RELIC else ExhibitionPageType.EXPLAIN
                }
                Spacer(Modifier.height(48.hdp))

                when (exhibitionPageType.value) {
                    ExhibitionPageType.EXPLAIN -> {
                        InfoExhibitionExplainContent(
                            modifier = Modifier.padding(horizontal = 60.hdp),
                            imageUrls = listOf("https://picsum.photos/id/237/200/300"),
                            description = "Test"
                        )
                    }

                    ExhibitionPageType.RELIC -> {
                        InfoExhibitionRelicContent(
                            modifier = Modifier.padding(horizontal = 60.hdp),
                            relics = tempRelics
                        ) {}
                    }
                }
            }
        }

    }
}


/**
 * Maps a button id to the fixed Korean chatbot query for that space's relics; the first matching
 * "b" number wins, and an id that matches none yields the literal "break".
 */
private fun getRelicInStrByButtonId(buttonId: String): String {
    return when {
        buttonId.contains("b1") -> "구석기시대 제주의 시작 유물"
        buttonId.contains("b2") -> "제주섬과 신석기시대 유물"
        buttonId.contains("b3") -> "섬마을의 발전과 변화 유물"
        buttonId.contains("b4") -> "섬나라 탐라국 유물"
        buttonId.contains("b5") -> "고려시대 제주 유물"
        buttonId.contains("b6") -> "조선시대 제주 유물"
        buttonId.contains("b7") -> "제주섬 사람들 유물"
        else -> "break"
    }
}

/**
 * Maps a localized space title, compared with string resources x1..x7, to the same relic query
 * strings; an unmatched title falls back to the first space's query rather than "break".
 */
fun String.toRelicInStr(context: Context): String {
    return when (this) {
        context.resources.getString(R.string.info_exhibition_explain_x1) -> "구석기시대 제주의 시작 유물"
        context.resources.getString(R.string.info_exhibition_explain_x2) -> "제주섬과 신석기시대 유물"
        context.resources.getString(R.string.info_exhibition_explain_x3) -> "섬마을의 발전과 변화 유물"
        context.resources.getString(R.string.info_exhibition_explain_x4) -> "섬나라 탐라국 유물"
        context.resources.getString(R.string.info_exhibition_explain_x5) -> "고려시대 제주 유물"
        context.resources.getString(R.string.info_exhibition_explain_x6) -> "조선시대 제주 유물"
        context.resources.getString(R.string.info_exhibition_explain_x7) -> "제주섬 사람들 유물"
        else -> "구석기시대 제주의 시작 유물"
    }
}


/**
 * Gives the localized title for a space, x1..x7 for b1..b7, and an empty string for ids that match
 * no space.
 */
private fun getTitleByButtonId(context: Context, buttonId: String): String {
    return when {
        buttonId.contains("b1") -> context.resources.getString(R.string.info_exhibition_explain_x1)
        buttonId.contains("b2") -> context.resources.getString(R.string.info_exhibition_explain_x2)
        buttonId.contains("b3") -> context.resources.getString(R.string.info_exhibition_explain_x3)
        buttonId.contains("b4") -> context.resources.getString(R.string.info_exhibition_explain_x4)
        buttonId.contains("b5") -> context.resources.getString(R.string.info_exhibition_explain_x5)
        buttonId.contains("b6") -> context.resources.getString(R.string.info_exhibition_explain_x6)
        buttonId.contains("b7") -> context.resources.getString(R.string.info_exhibition_explain_x7)
        else -> ""
    }
}

/**
 * Builds four photo paths per space under the robot resource folder, e.g. an id containing "b3"
 * gives content/Space3_Detail_1.jpg through Space3_Detail_4.jpg. An unknown id gives an empty
 * list, which leaves the large photo blank and three empty thumbnail slots.
 */
private fun getImageUrlListByButtonId(id: String): List<String> {
    return when {
        id.contains("b1") -> (1..4).map {
            "${ROBOT_RES_PATH}/content/Space1_Detail_$it.jpg"
        }

        id.contains("b2") -> (1..4).map {
            "${ROBOT_RES_PATH}/content/Space2_Detail_$it.jpg"
        }

        id.contains("b3") -> (1..4).map {
            "${ROBOT_RES_PATH}/content/Space3_Detail_$it.jpg"
        }

        id.contains("b4") -> (1..4).map {
            "${ROBOT_RES_PATH}/content/Space4_Detail_$it.jpg"
        }

        id.contains("b5") -> (1..4).map {
            "${ROBOT_RES_PATH}/content/Space5_Detail_$it.jpg"
        }

        id.contains("b6") -> (1..4).map {
            "${ROBOT_RES_PATH}/content/Space6_Detail_$it.jpg"
        }

        id.contains("b7") -> (1..4).map {
            "${ROBOT_RES_PATH}/content/Space7_Detail_$it.jpg"
        }

        else -> listOf()
    }
}

/**
 * Gives the localized description for a space, resources x8..x14 for b1..b7, and an empty string
 * when no space matches.
 */
private fun getDescByButtonId(context: Context, id: String): String {
    return when {
        id.contains("b1") -> context.resources.getString(R.string.info_exhibition_explain_x8)
        id.contains("b2") -> context.resources.getString(R.string.info_exhibition_explain_x9)
        id.contains("b3") -> context.resources.getString(R.string.info_exhibition_explain_x10)
        id.contains("b4") -> context.resources.getString(R.string.info_exhibition_explain_x11)
        id.contains("b5") -> context.resources.getString(R.string.info_exhibition_explain_x12)
        id.contains("b6") -> context.resources.getString(R.string.info_exhibition_explain_x13)
        id.contains("b7") -> context.resources.getString(R.string.info_exhibition_explain_x14)
        else -> ""
    }
}
