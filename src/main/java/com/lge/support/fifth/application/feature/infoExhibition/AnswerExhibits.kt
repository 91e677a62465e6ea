/*
 * Shows the detail page for one collection item. The top composable reads the shared app state,
 * the listening mode and the item's detail flow. From these it derives the image list, the
 * selected image and whether the directions button shows, then renders either a full-screen pop-up
 * or the page body. The body stacks a title row, an image area and a scrolling description. The
 * selected image lives in one MutableState: the thumbnail list writes it, and both the main image
 * and the zoom pop-up read it.
 */
package com.lge.support.fifth.application.feature.infoExhibition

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.SimplePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable
import timber.log.Timber
import unnamed.hdp
import unnamed.hsp

/**
 * Holds all page state and chooses between the pop-up and the content. Child composables get plain
 * values and callbacks, except selectedImage, which is passed as state so a thumbnail tap can
 * change it.
 */
@Composable
fun AnswerExhibits() {
    val sharedViewModel = LocalSharedViewModel.current

    val appState = sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Copies isDocentAvailable once, at first composition. remember has no key, so later changes
    // in appState do not update this value.
    val isDocentAvailable = remember { mutableStateOf(appState.value.isDocentAvailable) }

    val externalData = sharedViewModel.externalDataStore.stateFlow.collectAsStateWithLifecycle()

    val infoExhibitionViewModel = hiltViewModel<InfoExhibitionViewModel>()

    // The listening mode is read from the view model once in the same way and kept for the life of
    // this composition.
    val privateDataBase = remember { mutableStateOf(infoExhibitionViewModel.listeningMode) }

    val navController = sharedViewModel.navControllerFlow.collectAsStateWithLifecycle()
    val currentRoute = navController.value?.currentBackStack?.value?.map { it.destination.route }?: NavRoute.Main

    val pageChangeFlag by remember { mutableStateOf(false) }

    // The filter drops every emission while pageChangeFlag is true. An empty CollectionData is
    // shown until the first emission arrives.
    val currentCollectionDetailData = infoExhibitionViewModel.collectionDetailData
        .filter { !pageChangeFlag }
        .collectAsStateWithLifecycle(CollectionData())

    // True only when the item has a non-empty positionId, so an item without a position never
    // shows the directions button.
    val imagePlay = remember(currentCollectionDetailData.value) {
        mutableStateOf(if (currentCollectionDetailData.value.positionId == ""){ false }else{ true })
    }

    // Keyed on the whole data object, so a new item gives a new list. Because selectedImage below
    // is keyed on this list, a new item also resets the selection to the first image, or to an
    // empty string when the list is empty.
    val imageList = remember(currentCollectionDetailData.value) {
        currentCollectionDetailData.value.images
    }

    val selectedImage = remember(imageList) {
        mutableStateOf(imageList.firstOrNull() ?: "")
    }

    // The button shows only when all of these hold: the mode is STAND, the docent is available,
    // the item has a position, and Utils.isNearGoal says the current position is not near the
    // item's position. It is recomputed when the listening-mode value changes or when imagePlay is
    // recreated for a new item. A change of appState.position alone does not recompute it.
    val isDisplayMoveButton = remember(privateDataBase.value, isDocentAvailable, imagePlay) {
        mutableStateOf(
            privateDataBase.value == InfoListeningMode.STAND && isDocentAvailable.value && imagePlay.value &&
                    !Utils.isNearGoal(
                        appState.value.poiList,
                        currentCollectionDetailData.value.positionId,
                        appState.value.position
                    )
        )
    }

    // The first element says whether the full-screen pop-up is open, and the second says which
    // content it shows. Closing the pop-up keeps the last type and only resets the flag.
    val (dialogState, setDialogState) = remember {
        mutableStateOf(Pair(false, PopUpType.IMAGE))
    }

    val cs = rememberCoroutineScope()
    val context = LocalContext.current

    // Runs once when the page enters composition. It requests the detail data and speaks the
    // speech string held in the external data store at that moment. The log reads the collected
    // value as it is at launch time.
    LaunchedEffect(Unit) {
        infoExhibitionViewModel.fetchCollectionDetailData("", "", sharedViewModel.robotType.value)
        sharedViewModel.speak(externalData.value.responseResult.speechStr, 1)
        Timber.d("${currentCollectionDetailData.value.id} currentCollectionDetailData")
    }

    // While the pop-up is open it replaces the whole page. Its model is chosen by type: the
    // currently selected image for IMAGE, otherwise the item's threeD or ar string.
    if ( dialogState.first ){
        SimplePageTemplate(backgroundColor = pureBlack) {
            val imageModel = when(dialogState.second){
                PopUpType.IMAGE -> { selectedImage.value }
                PopUpType.ThreeD -> { currentCollectionDetailData.value.threeD }
                PopUpType.AR -> { currentCollectionDetailData.value.ar }
            }
            AnswerCollectionPopUp( dialogState.second, imageModel ){
                setDialogState(Pair(false, dialogState.second))
            }
        }
    }else{
        // Directions and zoom are handled here, so AnswerExhibitsContent stays free of view-model
        // access.
        BasePageTemplate {
            AnswerExhibitsContent(
                currentCollectionDetailData.value,
                selectedImage, imageList, isDisplayMoveButton.value,
                onClickDirections = { // 길찾기 버튼
                    cs.launch {
                        // Launched in the remembered scope so the click handler returns at once.
                        // That scope is cancelled when this composable leaves composition.
                        sharedViewModel.sendControlGoalCommand(currentCollectionDetailData.value.positionId)
                    }
                },
                onZoomButtonClicked = { // 돋보기 버튼
                    setDialogState(Pair(true, PopUpType.IMAGE))
                },
                language = appState.value.language
            )
        }
    }

    // Re-runs for every new data value. It logs the item with its detail replaced by an empty
    // string, leaving the long description out of the log.
    LaunchedEffect(currentCollectionDetailData.value){
        Timber.d("유물정보: "+ currentCollectionDetailData.value.copy(detail = "").toString() )
    }
}

/**
 * 소장품 제목*/
@Composable
private fun TitleArea(
    subject: String = "숨겨진 역사, 찬란한 대가야 이야기", // 소장품 이름
    group: String = "기증2(207호)", // 소장품 장소
    onClickDirections: () -> Unit = {},
    isMoveButtonDisplayed: Boolean = true
){
    // SpaceBetween pushes the text column to the left edge and the circular button to the right
    // edge. When the button is hidden, the text column is the only child and stays on the left.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), // 콘텐츠 자연 높이 사용
        horizontalArrangement = Arrangement.SpaceBetween, // 수평 분할 (왼쪽 ~ 오른쪽, 각 끝으로 배치)
        verticalAlignment = Alignment.Top // 세로 방향 상단 정렬
    ){
        // TitleArea 왼쪽
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // The title may use sizes from 35 to 64 over at most two lines within a width of 700.
            // Text that still does not fit is cut with an ellipsis.
            AutoSizeText(
                text = subject,
                style = typoExtra( 64 ),
                modifier = Modifier
                    .width(700.hdp),
                minFontSize = 35.hsp, // 최소 글자크기
                maxFontSize = 64.hsp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Gap between the title and the location row.
            Spacer( modifier = Modifier.size(16.hdp) )
            // 위치정보 행
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ){
                // The pin icon is tinted with text2, the same colour as the group label next to
                // it.
                Image(
                    painter = painterResource( id = R.drawable.ic_location_pin) ,
                    contentDescription = null,
                    colorFilter = ColorFilter.tint( text2 )
                )
                Spacer ( modifier = Modifier.size(16.hdp ) )
                // 그룹 텍스트
                Text(
                    group,
                    maxLines = 1,
                    style = typoLabel( 36 ).copy( color = text2 )
                )
            }
        }
        // 길안내 버튼 영역
        if (isMoveButtonDisplayed) {
            // A fixed 156 square made round by the circular clip and background. The label sits
            // under the icon, centred in both directions.
            Column(
                modifier = Modifier
                    .size(156.hdp)
                    .clip(CircleShape) // 클릭 효과를 위해 클릭 이벤트 보다 먼저 적용되어야함
                    .background(primary, CircleShape) // 원형 배경
                    .soundClickable { onClickDirections() },
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painterResource(R.drawable.navi_guide),
                    contentDescription = "네비게이션"
                )
                Spacer(modifier = Modifier.size(8.hdp))
                Text(
                    stringResource(id = R.string.answer_exhibit_b2),
                    style = typoHeading(32),
                    color = pureWhite
                )
            }
        }
    }

}

/**
 * 이미지 영역*/
// 이미지 영역(2개 이상일경우 노출되는 이미지 리스트 및 확대 버튼 레이아웃)
@Composable
private fun ImageArea(
    imageList: List<String> = emptyList(),
    selectedImage: MutableState<String> = mutableStateOf(""),
    onZoomButtonClicked: () -> Unit = {},
){
    // Shared by the thumbnail column and its ColumnScrollbar, so the bar follows the column's
    // scroll position.
    val imageScrollState = rememberScrollState()
    // 최상위 Row : 선택된 이미지 영역(1) 이미지 목록 영역(2)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(540.hdp),
        horizontalArrangement = Arrangement.spacedBy(10.hdp), // 두 영역 간 간격
        verticalAlignment = Alignment.Top
    ){
        // weight(1f) gives the main image all the width left after the 230-wide thumbnail strip
        // and the 10 gap. With one image the strip is absent, so the main image takes the full
        // row. Its model lambda reads selectedImage, so a thumbnail tap reloads it.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ){
            // 배경 글라이드 이미지 - 클립하여 둥근 모서리를 갖도록 설정
            GlideImage(
                imageModel = { selectedImage.value },
                modifier = Modifier
                    .clip(RoundedCornerShape(24.hdp))
                    .background(background3)
                    .fillMaxSize(),
                requestOptions = { RequestOptions() },
                imageOptions = ImageOptions(
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit, // 잘리지 않게 축소
                ),
                previewPlaceholder = R.drawable.collection_default,
                loading = {
                    Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                        // Centred over the whole image box while the selected image loads.
                        CircularProgressIndicator()
                    }
                }
            )
            // 우측 상단 원형버튼
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.hdp),
                contentAlignment = Alignment.TopStart
            ){
                // Only forwards the tap. The parent opens the pop-up with type IMAGE.
                AddOnButton {
                    onZoomButtonClicked()
                }
            }
        }
        // The strip appears only for two or more images. With a single image there is nothing to
        // choose, so only the main image shows.
        if (imageList.size > 1) {
            Box(
                modifier = Modifier
                    .width(230.hdp)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(24.hdp))
                    .background(background3),
                contentAlignment = Alignment.TopStart
            ){
                // The bar is enabled only when the thumbnails overflow in either direction. For
                // example, two thumbnails of height 120 fit in the 540 height, so no bar is shown.
                ColumnScrollbar(
                    state = imageScrollState,
                    thickness = 7.hdp,
                    thumbColor = pureBlack.copy(alpha = 0.6f),
                    thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                    enabled = imageScrollState.canScrollForward || imageScrollState.canScrollBackward,
                    selectionActionable = ScrollbarSelectionActionable.WhenVisible
                ) {
                    // verticalScroll is applied after fillMaxSize and padding, so the padded box
                    // stays fixed while the thumbnails scroll inside it.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(24.hdp)
                            .verticalScroll(imageScrollState),
                        verticalArrangement = Arrangement.spacedBy(10.hdp),
                        horizontalAlignment = Alignment.Start
                    ){
                        imageList.forEach {
                            // Each thumbnail is cropped to fill a 120-high rounded tile. If a load
                            // fails, the default collection drawable is shown in its place.
                            GlideImage(
                                imageModel = { it },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(120.hdp)
                                    .clip(RoundedCornerShape(24.hdp))
                                    .soundClickable {
                                        // Writing the tapped URL into the shared state recomposes
                                        // the main image and sets what the zoom pop-up will show.
                                        selectedImage.value = it
                                    },
                                requestOptions = { RequestOptions() },
                                imageOptions = ImageOptions(
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Crop
                                ),
                                previewPlaceholder = R.drawable.collection_default,
                                loading = {
                                    Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                                        CircularProgressIndicator()
                                    }
                                },
                                failure = {
                                    Image(
                                        painter = painterResource(id = R.drawable.collection_default),
                                        contentDescription = null,
                                        modifier = Modifier.matchParentSize(),
                                        contentScale = ContentScale.Crop
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

// 이미지 영역 우측 상단에 위치한 원형버튼
@Composable
private fun AddOnButton(
    buttonIcon: Painter = painterResource(id = R.drawable.ic_zoom),
    onClicked: () -> Unit,
){
    // A corner radius of 48 on a 96 box makes the background a full circle. The CircleShape clip
    // keeps the click ripple inside that same circle.
    Box(
        modifier = Modifier
            .size(96.hdp)
            .background(pureBlack.copy(alpha = 0.6f), RoundedCornerShape(48.hdp))
            .clip(CircleShape)
            .soundClickable { onClicked() },
        contentAlignment = Alignment.Center
    ) {
        // 버튼 아이콘
        Image(
            painter = buttonIcon,
            contentDescription = null
        )
    }
}

/**
 * 설명글 영역 (소장품 이미지영역 밑, 어두운 배경색)*/
@Composable
private fun Description(
    detailDescription: String = ""
){
    // Its own scroll state, separate from the thumbnail list, so the two areas scroll
    // independently.
    val detailsScrollState = rememberScrollState()
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(24.hdp))
            .fillMaxHeight()
            .fillMaxWidth()
            .background(pureBlack.copy(alpha = 0.1f)),
        contentAlignment = Alignment.TopStart
    ){
        // As with the thumbnails, the bar is enabled only when the description is longer than the
        // visible box.
        ColumnScrollbar(
            state = detailsScrollState,
            thickness = 7.hdp,
            thumbColor = pureBlack.copy(alpha = 0.6f),
            thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
            enabled = detailsScrollState.canScrollForward || detailsScrollState.canScrollBackward,
            selectionActionable = ScrollbarSelectionActionable.WhenVisible
        ) {
            // verticalScroll comes before padding, so the 32 padding belongs to the scrolled
            // content and scrolls along with the text.
            Text(
                text = detailDescription,
                style = typoParagraph( 32 ),
                modifier = Modifier
                    .verticalScroll(detailsScrollState)
                    .padding(32.hdp)
            )
        }
    }
}

/**
 * The preview defaults fill every parameter. Four empty-string images are enough to make the
 * thumbnail strip appear in the preview.
 */
@CLOiPreviews
@Composable
private fun AnswerExhibitsContent(
    currentCollectionDetailData: CollectionData = CollectionData(title = "Gourd-shaped Bottle, white porcelain with orchid design in underglaze cobalt-blue,", group = "기증 2실 207", detail = "테스트 ".repeat(200), threeD = "default.glb", ar = "default.mp4", audio = "23.mp3"),
    selectedImage: MutableState<String> = mutableStateOf(""),
    imageList: List<String> = listOf("", "", "", ""),
    isDisplayMoveButton: Boolean = true,
    onClickDirections: () -> Unit = {},
    isVisuallyImpaired: Boolean = true,
    onZoomButtonClicked: () -> Unit = {},
    language: String = "ko"
) {
    // Padding comes before background, so background1 covers only the area inside the 60 margin.
    // Children are spaced 48 apart.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(60.hdp)
            .background(background1),
        verticalArrangement = Arrangement.spacedBy( 48.hdp ),
        horizontalAlignment = Alignment.Start
    ){
        // Line breaks in the title become spaces for ko and en and are removed for other
        // languages. For example, "A\nB" becomes "A B" in en and "AB" in any other language.
        TitleArea(
            currentCollectionDetailData.title.replace("\n", if (language in listOf("ko", "en")) " " else ""),
            currentCollectionDetailData.group,
            onClickDirections = onClickDirections,
            isMoveButtonDisplayed = isDisplayMoveButton
        )
        // With no images the whole image area is skipped, and the description follows the title
        // directly.
        if (imageList.isNotEmpty()) ImageArea(
            imageList,
            selectedImage,
            onZoomButtonClicked = onZoomButtonClicked
        )
        // As the last child, the description's fillMaxHeight takes the height the Column has left,
        // and the text scrolls within it.
        Description(detailDescription = currentCollectionDetailData.detail)
    }
}
