/*
 * Builds the permanent-exhibition selection screen: a row of three exhibition tabs, a map panel
 * with spoken zone buttons, and a grid or pager of collection items. ExhibitsSelect reads the
 * shared store, the navigation route and the external response, then picks the selected exhibition
 * id from the route. It asks InfoExhibitionViewModel for that exhibition's collection group and
 * sends the resulting GridItem list both to SharedViewModel and down into
 * ExhibitsPermanentContent. Click handlers are built outside the content composables and passed
 * in, so the content only draws and forwards events. A dialog flag replaces the whole page with a
 * poster popup, and a toast flag lays a message over the page that clears itself after three
 * seconds.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.feature.docent.Toast
import com.lge.support.fifth.application.ui.component.AccExhibitionMap
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ExhibitionMapOption
import com.lge.support.fifth.application.ui.component.SimplePageTemplate
import com.lge.support.fifth.application.ui.component.Tab
import com.lge.support.fifth.application.ui.component.jeju.GridItem
import com.lge.support.fifth.application.ui.component.jeju.HorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.jeju.RoundedImageGrid
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.getHdp
import unnamed.getHsp

/**
 * Maps zone-button keys to the text spoken when that button is tapped. ExhibitsPermanentContent
 * builds each key as the route plus "_b" plus (index + 4), so the first button of a route looks up
 * suffix b4. A key with no entry gives an empty string at the call site.
 */
val exhibitInstrMap = mapOf(
    "exhibits-select_2_b4" to "초원, 자연과 조율하는 삶",
    "exhibits-select_2_b5" to "교역이 꽃피는 곳, 바자르",
    "exhibits-select_3_b4" to "몬순 항해, 닻을 올리다",
    "exhibits-select_3_b5" to "신들의 섬 발리, 신이 머무는 그림 까마산",
    "exhibits-select_3_b6" to "생명을 불어 넣은 빛과 그림자, 와양",
    "exhibits-select_3_b7" to "몬순이 준 선물, 라탄",
    "exhibits-select_3_b8" to "가보를 추앙하는 자들",
    "exhibits-select_3_b9" to "화려한 열대의 문양을 품은 옷들",
    "exhibits-select_3_b10" to "쁘라나칸, 변화의 바람"
)

/**
 * Top-level page composable. It gathers state from SharedViewModel and InfoExhibitionViewModel,
 * builds the click handlers and shows either the poster popup or the exhibition content, with an
 * optional toast on top.
 */
@Composable
fun ExhibitsSelect() {
    val sharedViewModel = LocalSharedViewModel.current
    val store by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val navController by sharedViewModel.navControllerFlow.collectAsStateWithLifecycle()
    val externalDataStore by sharedViewModel.externalDataStore.stateFlow.collectAsStateWithLifecycle()
    val isSameDepth by sharedViewModel.isSameDepth().collectAsStateWithLifecycle()
    val viewModel: InfoExhibitionViewModel = hiltViewModel()
    val collectionDataGroup by viewModel.collectionDataGroup.collectAsStateWithLifecycle()

    // Null while navController has not emitted or has no destination; the when below then falls to
    // its else branch.
    val currentRoute = navController?.currentDestination?.route
    // 현재 선택된 전시 ID 관리 - remember를 통해 리컴포지션 간에도 상태 유지
    var currentExhibitionId by remember(currentRoute) {
        // 현재 루트에 따라 초기 전시 ID 설정
        mutableStateOf(
            when (currentRoute) {
                "exhibits-select_1" -> "exhibits-select_1_b1"
                "exhibits-select_2" -> "exhibits-select_1_b2"
                "exhibits-select_3" -> "exhibits-select_1_b3"
                else -> "exhibits-select_1_b3" // 기본값
            }
        )
    }
    // Recomputed on every composition from the current id. The LaunchedEffect keyed on
    // currentExhibitionId reads it to choose which group to fetch.
    val groupTitle = viewModel.convertButtonIdToExhibitionName(currentExhibitionId)

    // 전시 선택 핸들러
    val onExhibitionSelected = { exhibitionTitle: String ->
        viewModel.fetchCollectionDataGroup(exhibitionTitle, store.language)
        val exhibitionName =
            viewModel.convertButtonIdToExhibitionName(exhibitionTitle) // ID를 이름으로 변환

        sharedViewModel.receiveEvent(
            Event.ChatbotBreakQueryEvent(
                exhibitionName
            )
        )
    }

    // Keyed on collectionDataGroup, so the list is rebuilt only when the view model emits a new
    // group. Its identity stays stable across other recompositions, which keeps the LaunchedEffect
    // that publishes it from firing needlessly.
    val loadedCollectionItemList =
        remember(collectionDataGroup) {
            viewModel.loadCollectionItemList()
        }
    // Runs on every recomposition, not only when the list changes.
    Timber.d("전시물 데이터 $loadedCollectionItemList")

    // Keyed on Unit, so it runs once each time this page enters composition. The intro is spoken
    // only when arriving from a different depth. The flag is then set to true, so later entries at
    // the same depth stay silent.
    LaunchedEffect(Unit) {
        if (!isSameDepth) {
            sharedViewModel.localSpeak("exhibits-select_1_t1")
            sharedViewModel.setIsSameDepth(true)
        }
    }

    // Also fires on the first composition, which gives the initial fetch. store.language is read
    // when the effect starts, so a change of language alone does not trigger a new fetch here.
    LaunchedEffect(currentExhibitionId) {
        viewModel.fetchCollectionDataGroup(groupTitle, store.language)
    }
    // Pushes the list to the shared view model whenever the remembered list instance changes,
    // including once at first composition.
    LaunchedEffect(loadedCollectionItemList) {
        sharedViewModel.setLoadedCollectionItemList(loadedCollectionItemList)
    }

    // 상태 관리
    val (dialog, setDialog) = remember { mutableStateOf(false) }
    // The toast flag is a remembered boolean; the LaunchedEffect below turns it off again.
    val (showToast, setShowToast) = remember { mutableStateOf(false) }
    // Used as a remember key for exhibitionSelected, so the handler is rebuilt whenever this text
    // changes.
    var toastMessage by remember { mutableStateOf("") }
    // Collected here so that listenMoveClick is rebuilt with the latest detail data on each
    // recomposition.
    val collectionDetailData by viewModel.collectionDetailData.collectAsStateWithLifecycle()

    // Toast 메시지 자동 제거
    LaunchedEffect(showToast) {
        // The effect is keyed on the flag. Setting it to true starts the 3000 ms timer. Setting it
        // to false earlier cancels the timer, and the restarted effect then does nothing. Setting
        // it to true again while it is already true does not restart the timer, because the key is
        // unchanged.
        if (showToast) {
            delay(3000) // 3초 후 자동 제거
            setShowToast(false)
        }
    }

    // The handler is not remembered, so a new sound-wrapped lambda is made on each recomposition
    // and always captures the current collectionDetailData.
    val listenMoveClick = withSound(
        exhibitsListenMoveClick(
            setDialog = setDialog,
            viewModel = viewModel,
            sharedViewModel = sharedViewModel,
            collectionDetailData = collectionDetailData
        ), context
    )

    val listenHereClick = withSound(
        exhibitsListenHereClick(
            setDialog = setDialog,
            viewModel = viewModel
        ), context
    )

    // Passed through without withSound; sound for card taps comes from soundClickable inside Item
    // where that composable is used.
    val onCollectionClicked = exhibitsCollectionClick(
        sharedViewModel = sharedViewModel
    )

    val onItemClicked = exhibitsItemClick(
        sharedViewModel = sharedViewModel
    )

    // Remembered with setDialog as its key, so the popup handler is rebuilt only when that setter
    // instance changes.
    val posterPopupClick = remember<() -> Unit>(setDialog) {
        posterPopupClick(
            setDialog = setDialog
        )
    }

    // Rebuilt when isSameDepth or toastMessage changes, so the handler always sees their current
    // values. It reaches ExhibitionTabSelector as its showToast parameter.
    val exhibitionSelected: (String) -> Unit = remember(isSameDepth, toastMessage, setShowToast) {
        val handler = exhibitsListSelectedHandler(
            setShowToast = setShowToast,
            isSameDepth = isSameDepth,
            toastMessage = toastMessage,
        )
        val selected: (String) -> Unit = { message ->
            toastMessage = message
            handler(message)
        }
        selected
    }

    // The outer Box lets the toast be placed over whichever page is showing.
    Box(modifier = Modifier.fillMaxSize()) {
        // When dialog is true, the popup replaces the content page instead of overlaying it.
        // ExhibitsPermanentContent leaves composition, so its remembered state, such as the pager
        // position and coroutine scope, is dropped and built again when the dialog closes.
        if (dialog) {
            SimplePageTemplate(backgroundColor = pureBlack) {
                PosterPopup(
                    onDismiss = posterPopupDismiss(setDialog)
                )
            }
        } else {
            BasePageTemplate(backgroundColor = background1) {
                // selectedButtonId comes from the external response's custom code and decides
                // which zone button is highlighted in the map panel.
                ExhibitsPermanentContent(
                    exhibitionId = currentExhibitionId,
                    onTabSelected = onExhibitionSelected,
                    currentRoute = currentRoute,
                    selectedButtonId = externalDataStore.responseResult.customCode.button_id,
                    collections = loadedCollectionItemList,
                    language = store.language,
                    dialogState = dialog,
                    setDialogState = setDialog,
                    onCollectionClicked = onCollectionClicked,
                    onItemClicked = onItemClicked,
                    onListenMoveClicked = listenMoveClick,
                    onListenHereClicked = listenHereClick,
                    onPosterPopupClicked = posterPopupClick,
                    sharedViewModel = sharedViewModel,
                    showToast = exhibitionSelected,
                    position = store.position

                )
            }
        }

        // The toast is composed after the page, so it draws above it. It is anchored to the top
        // center and pushed down by 803 getHdp.
        if (showToast) {
            Toast(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 803.getHdp()),
                message = toastMessage
            )
        }
    }
}

/**
 * Draws the three fixed exhibition tabs in equal-weight slots. The tab whose id equals
 * exhibitionId is shown as selected, and a tap passes that tab's id to onTabSelected.
 */
@Composable
fun ExhibitionTabSelector(
    exhibitionId: String,
    onTabSelected: (String) -> Unit,
    exhibitionTitleMap: Map<String, Int>,
    language: String,
    showToast: (String) -> Unit = {},
) {
    // 탭 목록 - 고정된 전시 ID
    val tabs = listOf(
        "exhibits-select_1_b1",
        "exhibits-select_1_b2",
        "exhibits-select_1_b3"
    )

    // All three texts are resolved during composition, because stringResource cannot be called
    // from inside a click lambda.
    val preRegisteredText = stringResource(R.string.exhibits_select_3_x4)
    val underPreparationText = stringResource(R.string.exhibits_select_3_x3)
    val operationEndText = stringResource(R.string.exhibits_select_3_x2)
    // Keyed on Unit, so the operation-end message is sent once when the selector enters
    // composition. It is not sent again on recomposition, even if a new showToast lambda arrives.
    LaunchedEffect(Unit) {
        showToast(operationEndText)
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.getHdp(), vertical = 8.getHdp()),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Each tab title comes from exhibitionTitleMap. A tab id missing from the map falls
            // back to R.string.exhibits_detail_b1 instead of failing.
            tabs.forEach { tab ->
                val isSelected = exhibitionId == tab

                // 각 탭의 제목 가져오기
                val tabTitle = stringResource(exhibitionTitleMap[tab] ?: R.string.exhibits_detail_b1)

                // The click lambda is remembered per tab and rebuilt only when one of its captured
                // values changes. This avoids passing a new lambda to Tab on each recomposition.
                Tab(modifier = Modifier.weight(1f),
                    text = tabTitle,
                    isSelected = isSelected,
                    isEnabled = true,
                    onTabClick = remember(tab, showToast, preRegisteredText, underPreparationText, onTabSelected) {
                        {
                            if (false) {
                                // 비활성화된 탭 처리
                                if (tab == "exhibits-select_1_b1") {
                                    showToast(preRegisteredText)
                                } else {
                                    showToast(underPreparationText)
                                }
                            } else {
                                // 정상적인 탭 처리
                                onTabSelected(tab)
                            }
                        }
                    })
            }
        }
    }
}

/**
 * Lays out the tab selector, the map panel and the collection list in one padded column. The route
 * decides the middle section. "exhibits-select_1" shows only the full map. Any other route shows
 * zone buttons with a route-specific map and a heading above the collections. The default
 * parameter values apply only when a caller leaves them out.
 */
@Composable
private fun ExhibitsPermanentContent(
    exhibitionId: String = "exhibits-select_1_b3",
    onTabSelected: (String) -> Unit = {},
    currentRoute: String? = "exhibits-select_3",
    selectedButtonId: String = "exhibits-select_1_b4",
    collections: List<GridItem> = listOf(GridItem("1-1.jpg", "화살촉", "", "1")),
    language: String = "ko",
    dialogState: Boolean = false,
    setDialogState: (Boolean) -> Unit = {},
    onCollectionClicked: (GridItem) -> Unit = {},
    onItemClicked: (GridItem) -> Unit = {},
    onListenMoveClicked: () -> Unit = {},
    onListenHereClicked: () -> Unit = {},
    onPosterPopupClicked: () -> Unit = {},
    onListSelected: (String) -> Unit = {},
    infoExhibitionViewModel: InfoExhibitionViewModel = hiltViewModel(),
    sharedViewModel: SharedViewModel,
    showToast: (String) -> Unit = {},
    position: SLAM3DPos
) {
    // The scope is tied to this composable, so speech launched from a zone-button tap is cancelled
    // if the content leaves composition, for example when the poster dialog opens.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .background(background1)
            .fillMaxSize()
            .padding(horizontal = 60.getHdp(), vertical = 48.getHdp()),
        verticalArrangement = Arrangement.spacedBy(48.getHdp()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Rebuilt on every composition. Its keys must match the tab ids listed in
        // ExhibitionTabSelector, or those tabs show the fallback title.
        val exhibitionTitleMap = mapOf(
            "exhibits-select_1_b1" to R.string.exhibits_select_1_b1,
            "exhibits-select_1_b2" to R.string.exhibits_select_1_b2,
            "exhibits-select_1_b3" to R.string.exhibits_select_1_b3
        )

        ExhibitionTabSelector(
            exhibitionId,
            onTabSelected,
            exhibitionTitleMap,
            language,
            showToast
        )

        // Any route other than "exhibits-select_1", including a null route, takes the zone-button
        // layout.
        if (currentRoute != "exhibits-select_1") {
            Column(
                modifier = Modifier.padding(0.getHdp()),
                verticalArrangement = Arrangement.spacedBy(0.getHdp()),
                horizontalAlignment = Alignment.Start
            )
            {

                // The map is composed after the button column inside this Box, so it is drawn
                // above the column in the same 421-high rounded panel.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(421.getHdp())
                        .clip(RoundedCornerShape(24.getHdp()))
                        .background(Color(0xFF132E4F))
                ) {
                    // "exhibits-select_2" gives two buttons. Every other route, null included,
                    // gives the seven buttons of the b4 to b10 set.
                    val buttonLabels = when (currentRoute) {
                        "exhibits-select_2" -> listOf(
                            stringResource(R.string.exhibits_select_2_b4) to "exhibits-select_2_b4",
                            stringResource(R.string.exhibits_select_2_b5) to "exhibits-select_2_b5",
                        )

                        else -> listOf(
                            stringResource(R.string.exhibits_select_3_b4) to "exhibits-select_3_b4",
                            stringResource(R.string.exhibits_select_3_b5) to "exhibits-select_3_b5",
                            stringResource(R.string.exhibits_select_3_b6) to "exhibits-select_3_b6",
                            stringResource(R.string.exhibits_select_3_b7) to "exhibits-select_3_b7",
                            stringResource(R.string.exhibits_select_3_b8) to "exhibits-select_3_b8",
                            stringResource(R.string.exhibits_select_3_b9) to "exhibits-select_3_b9",
                            stringResource(R.string.exhibits_select_3_b10) to "exhibits-select_3_b10"
                        )
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 24.getHdp(), top = 24.getHdp()),

                        verticalArrangement = Arrangement.spacedBy(
                            8.getHdp(), Alignment.CenterVertically
                        ),

                        horizontalAlignment = Alignment.Start
                    ) {
                        // The list order must match the exhibitInstrMap suffixes, because the
                        // spoken text is looked up by index. For example, on route
                        // "exhibits-select_3", index 2 gives key "exhibits-select_3_b6".
                        buttonLabels.forEachIndexed { index, (label, key) ->
                            Box(
                                modifier = Modifier
                                    .width(366.getHdp())
                                    .height(44.getHdp())
                                    .clip(RoundedCornerShape(32.getHdp()))
                                    .background(
                                        if (selectedButtonId == key) primary
                                            .copy(alpha = 0.7f) else Color.Transparent
                                    )
                                    .border(
                                        width = 2.getHdp(), color = if (selectedButtonId == key) {
                                            primary
                                        } else {
                                            background3
                                        }, shape = RoundedCornerShape(32.getHdp())
                                    )
                                    .clickable {
                                        // If currentRoute is null, Kotlin string concatenation
                                        // produces "null_b4" and so on. Those keys miss the map,
                                        // and the empty-string fallback is spoken instead.
                                        val responseText = exhibitInstrMap.get(
                                            currentRoute + "_b" + (index + 4)
                                        ) ?: ""

                                        // The speech call is launched in the remembered scope, so
                                        // the click handler returns immediately while
                                        // exhibitsInstructionSpeak runs.
                                        coroutineScope.launch {
                                            exhibitsInstructionSpeak(
                                                sharedViewModel, responseText
                                            )
                                        }

                                    }, contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = label,
                                    modifier = Modifier.fillMaxWidth(),
                                    color = Color.White,
                                    style = typoHeading(14),
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                    // moKwDbp is true only on the ExhibitsSelect2 route and jdDbp only on the
                    // ExhibitsSelect3 route. The remaining options are fixed, and the highlighted
                    // button id is passed so the map can match the button panel.
                    AccExhibitionMap(
                        modifier = Modifier
                            .fillMaxSize(),
                        ExhibitionMapOption(
                            moKwDbp = currentRoute == "exhibits-select_2",
                            jdDbp = currentRoute == "exhibits-select_3",
                            shinDbp = true,
                            moDwDbp = false,
                            remindEnable = true,
                            moKwEnable = false
                        ),
                        selectedButtonId = selectedButtonId,
                        position = position
                    )
                }
            }
        } else {
            // The route "exhibits-select_1" gets a slightly taller map panel with no zone buttons.
            // Both route flags and moKwEnable are true, and no selectedButtonId is passed.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(423.getHdp())
                    .clip(RoundedCornerShape(24.getHdp()))
                    .background(Color(0xFF132E4F))
            ) {
                AccExhibitionMap(
                    modifier = Modifier
                        .fillMaxSize(),
                    ExhibitionMapOption(
                        moKwDbp = true,
                        jdDbp = true,
                        shinDbp = true,
                        moDwDbp = false,
                        remindEnable = true,
                        moKwEnable = true
                    ),
                    position = position
                )
            }
        }

        // The collection heading appears only outside "exhibits-select_1", the same condition that
        // chose the zone-button layout above.
        if (currentRoute != "exhibits-select_1") {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {

                Text(
                    text = stringResource(id = R.string.exhibits_select_3_x1),
                    modifier = Modifier.align(Alignment.CenterStart),
                    style = typoHeading(44).copy(
                        color = pureBlack
                    )
                )

            }
        }

        // The collections are drawn as a single grid or as a pager, depending on the route passed
        // along with them.
        CollectionContent(
            collections,
            onCollectionClicked,
            onItemClicked,
            exhibitionId,
            language,
            currentRoute
        )
    }
}

/**
 * A fixed three-column lazy grid. With the at most six items CollectionContent passes in, that is
 * at most two rows of three.
 */
@Composable
private fun Grid(
    items: List<GridItem>, language: String, onClick: (GridItem) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(15.getHdp()),
        horizontalArrangement = Arrangement.spacedBy(15.getHdp()) // 가로 간격

    ) {
        // Cells are produced by index through gridItemCell, which receives the whole list and
        // reads the entry at that index.
        items(items.size) { index ->
            gridItemCell(items, index, language, onClick)
        }
    }
}

/**
 * A 310 by 376 card holding an image, a showroom tag and a title. Every tap on the card calls
 * onClick.
 */
@Composable
private fun Item(
    itemTitle: String,
    imageUri: String?,
    showroomTitle: String?,
    language: String,
    onClick: () -> Unit
) {

    // The outer column sets the card size, clipping and a 10% black background. The inner column
    // fills it completely and carries its own click handler.
    Column(
        modifier = Modifier
            .size(310.getHdp(), 376.getHdp())
            .clip(RoundedCornerShape(18.getHdp()))
            .soundClickable { onClick() }
            .background(
                color = pureBlack.copy(alpha = 0.1f)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .clip(RoundedCornerShape(18.getHdp()))
                .soundClickable { onClick() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The imageModel lambda is read by GlideImage when it loads. While loading, an empty
            // box fills the space; on failure, a fixed English error text is shown instead of the
            // image.
            GlideImage(
                imageModel = { imageUri },
                modifier = Modifier
                    .padding(
                        top = 15.getHdp(), bottom = 24.getHdp()
                    )
                    .size(width = 278.getHdp(), height = 214.getHdp())
                    .clip(shape = RoundedCornerShape(12.getHdp())),
                previewPlaceholder = R.drawable.collection_default,
                loading = {
                    Box(modifier = Modifier.matchParentSize())
                },
                failure = { Text(text = "image request failed.") }
            )

            // ✅ 동남아시아 태그 색상 설정
            val isSoutheastAsia = showroomTitle?.let { title ->
                listOf("동남아시아", "Southeast", "东南", "東南").any { title.contains(it) }
            } == true
            // The tag is green when the showroom title contains any of the listed substrings and
            // orange otherwise. A null title counts as not matching. For example, "동남아시아관"
            // contains "동남아시아" and is shown green.
            val tagBackgroundColor = if (isSoutheastAsia) {
                Color(0xFF61CD93)
            } else {
                Color(0xFFEF9937)
            }

            Box(
                modifier = Modifier
                    .background(
                        color = tagBackgroundColor, shape = RoundedCornerShape(50)
                    )
                    .padding(horizontal = 12.getHdp(), vertical = 7.getHdp()),
                contentAlignment = Alignment.Center
            ) {
                // A null showroom title shows empty text, but the padded colored tag box is still
                // drawn.
                Text(
                    text = showroomTitle ?: "",
                    color = pureWhite,
                    fontSize = 14.getHsp(),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.height(8.getHdp()))


            // English titles use the 24 heading size and every other language uses 28.
            Text(
                text = itemTitle,
                color = pureBlack,
                textAlign = TextAlign.Center,
                style = typoHeading(if (language == "en") 24 else 28)
            )
        }

    }
}

/**
 * Round left-arrow button. isEnabled only lowers the opacity to 0.4. The caller's modifier is
 * appended last through then, so any click handling comes from that modifier.
 */
@Composable
private fun BackwardButton(modifier: Modifier, isEnabled: Boolean) {
    Box(
        modifier = Modifier
            .size(72.getHdp())
            .background(Color(0xFF6B7183), CircleShape)
            .clip(CircleShape)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.left_arrow_button),
            contentDescription = null,
            modifier = Modifier.size(32.getHdp())
        )
    }
}

/**
 * Mirror of BackwardButton with the right-arrow image; the same opacity rule and modifier order
 * apply.
 */
@Composable
private fun ForwardButton(modifier: Modifier, isEnabled: Boolean) {
    Box(
        modifier = Modifier
            .size(72.getHdp())
            .background(Color(0xFF6B7183), CircleShape)
            .clip(CircleShape)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(R.drawable.right_arrow_button),
            contentDescription = null,
            modifier = Modifier.size(32.getHdp())
        )
    }
}

/**
 * Splits the list into pages of six. The route "exhibits-select_1" shows only the first page as a
 * grid, and every other route shows all pages in a horizontal pager of rounded image grids.
 */
@Composable
private fun CollectionContent(
    list: List<GridItem>,
    onRelicClicked: (GridItem) -> Unit,
    onItemClicked: (GridItem) -> Unit,
    exhibitionId: String,
    language: String,
    currentRoute: String? = "exhibits-select_1"
) {
    // Six items per page, which matches the three rows of two items given to RoundedImageGrid
    // below.
    val maxItemsPerPage = 6 // 페이지당 6개 아이템
    // 아이템 개수에 따라 페이지 수 동적 계산
    val totalPages = (list.size / maxItemsPerPage) + (if (list.size % maxItemsPerPage > 0) 1 else 0)
    // totalPages is the ceiling of size / 6, so it always equals the number of chunks. For
    // example, 13 items give 2 + 1 = 3 pages, and chunked yields chunks of 6, 6 and 1.
    val relicsChunk = list.chunked(maxItemsPerPage) // 6개씩
    // pageCount is a lambda, so the pager reads totalPages from the latest composition as the list
    // size changes.
    val pagerState = rememberPagerState(
        initialPage = 0, pageCount = { totalPages } // 동적 페이지 수 설정
    )

    // 빈 상태 처리
    if (list.isEmpty()) {
        // The list is logged as empty before the early return.
        Timber.d("전시물 없음")
        // The early return comes before the pager reset and the layout, so nothing is drawn for an
        // empty list. This is also what keeps relicsChunk[0] from being read on an empty list.
        return
    }

    // Returns to the first page whenever the selected exhibition changes. It is keyed only on
    // exhibitionId, so a new list for the same exhibition keeps the current page.
    LaunchedEffect(exhibitionId) {
        Timber.d("exhibitionId " + exhibitionId)
        Timber.d("relicsChunk " + relicsChunk)
        pagerState.scrollToPage(0)  // 첫 페이지로 스크롤
    }

    // "exhibits-select_1" shows only the first chunk, so at most six items appear there and no
    // paging is offered.
    if (currentRoute == "exhibits-select_1") {
        androidx.compose.foundation.layout.Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top // 기본 Top 사용

        ) {
            // Item taps on this route go to onItemClicked, while pager taps on other routes go to
            // onRelicClicked.
            Grid(relicsChunk[0], language, onItemClicked)
        }
    } else {
        // 가로 페이저 (Horizontal)
        HorizontalPagerLayout(
            state = pagerState,
            pageCount = totalPages, // 동적 페이지 수 사용
            contentPadding = PaddingValues(0.getHdp()),

            content = { chunkIdx ->
                RoundedImageGrid(
                    rows = 6 / 2, // 3행 (6개 아이템)
                    items = relicsChunk[chunkIdx],
                    aspectRatio = 1.2990654205607477f,
                    width = 310.getHdp(),
                    height = 340.getHdp(),
                    modifier = Modifier.offset(
                        x = 0.dp, y = (-10).getHdp()
                    ),
                    onClicked = onRelicClicked
                )
            })
    }
}
