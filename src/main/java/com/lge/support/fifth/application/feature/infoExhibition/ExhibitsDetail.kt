/*
 * Builds the exhibit detail screen in Jetpack Compose from two state flows held by the shared view
 * model: app state (docent availability, position, POI list, language) and robot state (the
 * response's customCode and speech text). The custom code id selects local image paths and a POI
 * through ExhibitItemList. The detail record arrives from InfoExhibitionViewModel only after the
 * one-time fetch launched on entry. The loaded collection list supplies the previous and next
 * titles, matched by title. A remembered pair (visible, PopUpType) switches the whole screen
 * between the detail page, built from TitleArea, ImageArea and Description, and a full-screen
 * popup.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.platform.LocalContext

import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.SimplePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.gnbBlack
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoExtra
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter

import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable

import timber.log.Timber

import unnamed.hdp
import unnamed.hsp

/**
 * Recomposes on every emission of either state flow and shows either the popup or the detail page,
 * depending on the first value of dialogState.
 */
@Composable
fun ExhibitsDetail() {
  val distanceSharedViewModel = LocalSharedViewModel.current
  val store = distanceSharedViewModel.store
  val appState = store.stateFlow.collectAsStateWithLifecycle()
  // Copies isDocentAvailable and creates a new state whenever the app-state value changes, so the
  // directions logic below sees the current value.
  val isDocentAvailable = remember(appState.value.isDocentAvailable) { mutableStateOf(appState.value.isDocentAvailable) }
  val robotStore = distanceSharedViewModel.externalDataStore
  val robotState = robotStore.stateFlow.collectAsStateWithLifecycle()
  val context = LocalContext.current

  val exhibitsDetailViewModel: InfoExhibitionViewModel = hiltViewModel()
  // Captures the view model's listeningMode once. A later change inside the view model is not
  // observed by this screen.
  val listeningMode = remember { mutableStateOf(exhibitsDetailViewModel.listeningMode) }

  // When customCode or its id is null, contentId becomes "", and the image and POI lookups below
  // run with that empty key.
  val contentId = robotState.value.responseResult.customCode?.id?.toString() ?: ""
  val imagesListCodeId = ExhibitItemList.getImagesById(contentId)

  // true인 동안 상세 데이터 갱신을 무시
  val pageChangeFlag = remember { mutableStateOf(false) }

  // Emissions are dropped while pageChangeFlag is true, so the state keeps the last value it
  // accepted. Until the first emission it holds a default CollectionData.
  val runDetailData =
      exhibitsDetailViewModel.collectionDetailData
          .filter { !pageChangeFlag.value }
          .collectAsStateWithLifecycle(initialValue = CollectionData())

  // Recomputed only when contentId changes. It is true when ExhibitItemList returns a non-empty
  // POI for the id, which is one of the conditions for offering directions.
  val isNearGoal = remember(contentId) {
    mutableStateOf(!ExhibitItemList.getPoiByCodeId(contentId).isNullOrEmpty())
  }
  // Keyed on the whole detail value, so each newly accepted CollectionData produces a new key here
  // and, through it, resets selectedImageUrl below.
  val miniCapImages = remember(runDetailData.value) {
    runDetailData.value.images
  }
  // Recomputed when button_id or contentId changes. The value is the list of
  // local image paths for contentId, each built as ROBOT_RES_PATH + "/imgs/" + name. For example,
  // "a.png" becomes ROBOT_RES_PATH/imgs/a.png.
  val docentId = remember(robotState.value.responseResult.customCode.button_id, contentId) {
    robotState.value.responseResult.customCode.button_id
    imagesListCodeId.map { ROBOT_RES_PATH + "/imgs/" + it }
  }

  // The main image starts at the first local path, or "" when there is none. It is reset whenever
  // miniCapImages changes, and thumbnail taps in ImageArea overwrite it in between.
  val selectedImageUrl = remember(miniCapImages) {
    mutableStateOf(docentId.firstOrNull() ?: "")
  }

  // Gives true only in STAND mode, with the docent available and a POI known for the exhibit, and
  // only when Utils.isNearGoal reports that the robot is not already at that POI. In every other
  // case the button stays hidden.
  val isMoveButtonDisplayed =
      remember(
          listeningMode.value, isDocentAvailable, isNearGoal, runDetailData.value, contentId) {
        mutableStateOf(
            if (listeningMode.value == InfoListeningMode.STAND &&
                isDocentAvailable.value &&
                isNearGoal.value) {
              !Utils.isNearGoal(
                  appState.value.poiList,
                  ExhibitItemList.getPoiByCodeId(contentId) ?: "",
                  appState.value.position)
            } else {
              false
            })
      }

  // The ordered list that prev/next navigation walks. Neighbours are found by matching titles, not
  // ids.
  val loadedList = distanceSharedViewModel.loadedCollectionItemList

  // 확대 팝업 상태 (표시 여부, 팝업 종류)
  val (dialogState, setDialogState) = remember { mutableStateOf(false to PopUpType.IMAGE) }

  val currentItemId = runDetailData.value.title
  // Both titles are trimmed before comparing. If no item matches, indexOfFirst gives -1, so
  // prevTitle reads index -2 and gets "", and nextTitle is also "".
  val currentIdx = loadedList.indexOfFirst { it.title.trim().toString() == currentItemId.trim().toString() }
  // getOrNull turns an out-of-range index into null, so at either end of the list the title is "".
  // ExhibitsDetailContent then disables that button.
  val prevTitle = loadedList.getOrNull(currentIdx - 1)?.title ?: ""
  val nextTitle = if (currentIdx < 0) "" else loadedList.getOrNull(currentIdx + 1)?.title ?: ""

  // derivedStateOf re-evaluates whenever the app state or the detail data it reads changes. It is
  // true when app state reports no docent and the robot is near the exhibit's positionId. Its
  // negation is passed as docentAvailable, so a true value here hides the directions button.
  val isDocentEnabled = remember {
    derivedStateOf {
      !appState.value.isDocentAvailable &&
          Utils.isNearGoal(appState.value.poiList, runDetailData.value.positionId, appState.value.position)
    }
  }

  // Logs every flip of the flag, together with the robot position and the goal POI, to help trace
  // why the button appeared or vanished.
  LaunchedEffect(isDocentEnabled.value) {
    Timber.d("isDocentEnabled updated: ${isDocentEnabled.value}, robotPos=${appState.value.position}, goalPoi=${runDetailData.value.positionId}")
  }

  // speechStr 처리
  LaunchedEffect(robotState.value.responseResult.speechStr) {
    // A null or blank speech text ends the effect without speaking.
    val speechState = robotState.value.responseResult.speechStr
    if (speechState.isNullOrBlank()) {
      Timber.d("🎧 Skip blank speechStr")
      return@LaunchedEffect
    }
    // Waits 300 ms and then re-reads the state. The text is spoken only if it is still current, so
    // a string replaced within that window is skipped. Because the effect is keyed on speechStr, a
    // new value also cancels this coroutine during the delay.
    delay(300)
    val latestSpeech = robotState.value.responseResult.speechStr
    if (speechState == latestSpeech) {
      distanceSharedViewModel.speak(speechState, 1)
    } else {
      Timber.d(
          "🎧 Skip outdated speechStr: $speechState (latest=$latestSpeech)")
    }
  }

  // Runs once each time the screen enters composition. It logs the proximity inputs, then requests
  // detail data with two empty arguments; the result comes back through collectionDetailData.
  LaunchedEffect(Unit) {
    Timber.d(
        "isNearGoal ${Utils.isNearGoal(appState.value.poiList, runDetailData.value.positionId, appState.value.position)} ${runDetailData.value.positionId} ${appState.value.poiList} ${appState.value.position}")
    exhibitsDetailViewModel.fetchCollectionDetailData("","")

  }

  // PopUpType에 따라 보여줄 content 분기
  if (dialogState.first) {
    // The popup replaces the page entirely. Its content is the selected image URL, the threeD
    // value or the ar value, chosen by the popup type.
    SimplePageTemplate(
        containerColor = pureBlack,
    ) {
      val content =
          when (dialogState.second) {
            PopUpType.IMAGE -> {
              selectedImageUrl.value
            }
            PopUpType.ThreeD -> runDetailData.value.threeD
            PopUpType.AR -> runDetailData.value.ar
          }
      // The close callback keeps the popup type and only clears the visible flag. It is re-created
      // whenever dialogState changes, so it always sees the current pair.
      AnswerCollectionPopUp(
          dialogState.second,
          content,
          remember(setDialogState, dialogState) {
            { setDialogState(false to dialogState.second) }
          }
      )
    }
  } else {
    // The image list handed to the page is docentId, the local path list, while the selected URL
    // comes from the same list.
    BasePageTemplate(
        containerColor = background1,
    ) {
      // Directions navigate by contentId, and zoom always opens the IMAGE popup. Prev and next
      // send the neighbour title as a query, wrapped by withSound. isVisuallyImpaired is passed as
      // false.
      ExhibitsDetailContent(runDetailData.value,
          selectedImageUrl,
          docentId,
          isMoveButtonDisplayed.value,
          { distanceSharedViewModel.navigateToExhibit(contentId) },
          false,
          remember(setDialogState) { { setDialogState(true to PopUpType.IMAGE) } },
          language = appState.value.language,
          prevTitle = prevTitle,
          nextTitle = nextTitle,
          onPrevClick = withSound(
              { distanceSharedViewModel.sendQuery(prevTitle) },
              context),
          onNextClick = withSound(
              { distanceSharedViewModel.sendQuery(nextTitle) },
              context),
          docentAvailable = !isDocentEnabled.value
      )
    }
  }

  // runDetailData 전체 변경시 로그 출력
  LaunchedEffect(runDetailData.value) {
    // Logs each new detail value, using a copy with detail blanked so that long description text
    // stays out of the log.
    Timber.d("\uC720\uBB3C\uC815\uBCF4: ${runDetailData.value.copy(detail = "")}")
  }
}

/**
 * The title takes all width left after the optional button, at most two lines, and its font
 * shrinks from 64 down to 35 before ending with an ellipsis.
 */
@Composable
private fun TitleArea(
    collectionTitle: String = "숨겨진 역사, 찬란한 대가야 이야기",
    srorageLocation: String = "기증2(207호)",
    onClickDirections: () -> Unit = { },
    isMoveButtonDisplayed: Boolean = true,
    docentAvailable: Boolean = true,
) {
  Row(Modifier.fillMaxWidth().wrapContentHeight(),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.Top) {
    AutoSizeText(
        collectionTitle,
        Modifier.weight(1f),
        style = typoExtra(64),
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
        minFontSize = 35.hsp,
        maxFontSize = 64.hsp)

    // Both flags must be true for the 292×96 directions button to appear; otherwise the title
    // fills the row alone.
    if (docentAvailable) {
      if (isMoveButtonDisplayed) {
        // 길안내 버튼
        Row(
            Modifier.size(292.hdp, 96.hdp)
                .clip(RoundedCornerShape(24.hdp))
                .background(primary, RoundedCornerShape(24.hdp))
                .soundClickable(onClick = { onClickDirections() }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically) {
              Image(painterResource(R.drawable.navi_guide), "네비게이션")
              Spacer(Modifier.size(16.hdp))
              Text(
                  stringResource(R.string.exhibits_detail_b3),
                  color = pureWhite,
                  style = typoHeading(32))
            }
      }

    }
  }
}

// 이미지 박스
@Composable
private fun ImageArea(
    collectionImages: List<String> = listOf(),
    selectedImage: MutableState<String> = mutableStateOf(""),
    onZoomButtonClicked: () -> Unit = {},
) {
  // Shared by the thumbnail column's verticalScroll and its ColumnScrollbar, so the thumb tracks
  // the column's scroll position.
  val columnScrollState = rememberScrollState()
  Row(
      Modifier.fillMaxWidth().height(540.hdp),
      horizontalArrangement = Arrangement.spacedBy(10.hdp),
      verticalAlignment = Alignment.Top) {
        // The main image takes the width left beside the thumbnail strip and is fitted without
        // cropping. The default drawable shows while it loads, and the zoom button sits over its
        // top-start corner.
        Box(Modifier.weight(1f)) {
          // 선택된 이미지
          GlideImage(
              imageModel = { selectedImage.value },
              modifier =
                  Modifier.clip(RoundedCornerShape(24.hdp))
                      .background(background3)
                      .fillMaxSize(),
              imageOptions =
                  ImageOptions(
                      alignment = Alignment.Center,
                      contentScale = ContentScale.Fit,
                  ),
              previewPlaceholder = R.drawable.collection_default,
              loading = {
                Image(painterResource(R.drawable.collection_default), null, Modifier.matchParentSize())
              },
          )
          Box(Modifier.align(Alignment.TopStart).padding(12.hdp)) {
            AddOnButton(onClicked = onZoomButtonClicked)
          }
        }

        // The thumbnail strip appears only with two or more images. With one image, the main view
        // fills the whole row.
        if (collectionImages.size > 1) {
          Box(
              Modifier.width(230.hdp)
                  .fillMaxHeight()
                  .clip(RoundedCornerShape(24.hdp))
                  .background(background3)) {
                // Enabled only when the column can scroll in some direction, so a strip that fits
                // shows no active scrollbar.
                ColumnScrollbar(
                    state = columnScrollState,
                    thickness = 7.hdp,
                    thumbColor = pureBlack.copy(alpha = 0.6f), // 짙은 회색
                    thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
                    enabled = columnScrollState.canScrollForward || columnScrollState.canScrollBackward,
                    selectionActionable = ScrollbarSelectionActionable.WhenVisible,
                ) {

                  // 세로 목록
                  Column(
                      Modifier.fillMaxSize()
                          .padding(10.hdp)
                          .verticalScroll(columnScrollState),
                      verticalArrangement = Arrangement.spacedBy(10.hdp),
                      horizontalAlignment = Alignment.Start,
                  ) {
                    // A tap writes the thumbnail's URL into the shared selectedImage state. The
                    // main GlideImage reads that state through its imageModel lambda and reloads.
                    // A failed thumbnail load falls back to the default drawable.
                    collectionImages.forEach { imgUrl: String ->
                      GlideImage(
                          imageModel = { imgUrl },
                          modifier =
                              Modifier.fillMaxWidth()
                                  .height(120.hdp)
                                  .clip(RoundedCornerShape(24.hdp))
                                  .soundClickable(onClick = { selectedImage.value = imgUrl }),
                          requestOptions = { RequestOptions().centerCrop() },
                          imageOptions =
                              ImageOptions(
                                  alignment = Alignment.Center,
                                  contentScale = ContentScale.Crop,
                              ),

                          previewPlaceholder = R.drawable.collection_default,
                          loading = {
                            Image(painterResource(R.drawable.collection_default), null, Modifier.matchParentSize())
                          },
                          failure = {
                            Image(painterResource(R.drawable.collection_default), null, Modifier.matchParentSize())
                          },
                      )
                    }
                  }
                }
              }
        }
      }
}

/**
 * A 72-unit translucent black circle holding the given icon, which defaults to the zoom icon, with
 * a sound-playing click handler.
 */
@Composable
private fun AddOnButton(
    painter: Painter = painterResource(R.drawable.ic_zoom),
    onClicked: () -> Unit,
) {
  Box(
      modifier =
          Modifier.size(72.hdp)
              .background(pureBlack.copy(alpha = 0.6f), RoundedCornerShape(48.hdp))
              .clip(CircleShape)
              .soundClickable(onClick = onClicked),
      contentAlignment = Alignment.Center) {
        Image(painter, null)
      }
}

// 설명
@Composable
private fun Description(
    descriptionText: String = "",
    origin: String? = "",
    year: String? = "",
) {
    // This state drives only the description text's verticalScroll, so the scrollbar reflects that
    // text and not the origin/year header.
    val columnScrollState = rememberScrollState()
  Box(
      modifier =
          Modifier
              .clip(RoundedCornerShape(24.hdp))
              .fillMaxHeight()
              .fillMaxWidth()
              .background(pureWhite),
      contentAlignment = Alignment.TopStart) {

          // Same enabling rule as the thumbnail strip: the bar is active only when the description
          // overflows.
          ColumnScrollbar(
              state = columnScrollState,
              thickness = 7.hdp,
              thumbColor = pureBlack.copy(alpha = 0.6f), // 짙은 회색
              thumbSelectedColor = pureBlack.copy(alpha = 0.6f),
              enabled = columnScrollState.canScrollForward || columnScrollState.canScrollBackward,
              selectionActionable = ScrollbarSelectionActionable.WhenVisible,
          ) {

              Column(horizontalAlignment = Alignment.Start) {

        // Two equal-weight columns, each a label resource above its value. A null origin or year
        // is shown as an empty string.
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .padding(start = 48.hdp, top = 48.hdp, end = 48.hdp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
          Column(Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
            Text(
                stringResource(R.string.exhibits_detail_x1),
                color = gnbBlack,
                style = typoParagraph(24))

            Spacer(Modifier.height(12.hdp))
            Text(origin ?: "", color = pureBlack, style = typoExtra(32))
          }

          Column(
              Modifier.weight(1f),
              horizontalAlignment = Alignment.Start,
          ) {
            Text(
                stringResource(R.string.exhibits_detail_x2),
                color = gnbBlack,
                style = typoParagraph(24))

            Spacer(Modifier.height(12.hdp))
            Text(year ?: "", color = pureBlack, style = typoExtra(32))
          }
        }

        Spacer(Modifier.height(48.hdp))

        // The long description text, with the horizontal padding applied inside the scrolled area.
        Text(
            descriptionText,
            modifier =
                Modifier
                    .verticalScroll(columnScrollState)
                    .padding(horizontal = 48.hdp),
            style = typoParagraph(32),
        )
      }
          }
    }
}

/**
 * A fixed 468×96 button. alignToStart pins the icon-and-text group to the row's start or end, and
 * iconFirst sets whether the icon comes before or after the text. The text is 360 units wide,
 * limited to one line with an ellipsis.
 */
@Composable
fun CustomIconTextButton(
    text: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    iconFirst: Boolean = true,
    alignToStart: Boolean = true, // true = 줄 시작 붙이기, false = 줄 끝 붙이기
    onClick: () -> Unit
) {
    // The container is a translucent black. The enabled flag is passed straight to Material's
    // Button, which then ignores clicks when it is false.
    Button(
        onClick = onClick,
        modifier = modifier.width(468.hdp).height(96.hdp),
        enabled = enabled,
        shape = RoundedCornerShape(32.hdp),
        colors = ButtonDefaults.buttonColors(containerColor = pureBlack.copy(alpha = 0.1f)),
        contentPadding = PaddingValues(horizontal = 24.hdp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = if (alignToStart) Arrangement.Start else Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(16.hdp)
            ) {
                if (iconFirst) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(48.hdp)
                    )
                    // A 36-unit line height, centred with no trim, keeps the single line
                    // vertically centred against the 48-unit icon.
                    Text(
                        text = text,
                        style = typoHeading(30).copy(
                            lineHeight = 36.hsp,
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None
                            )
                        ),
                        color = pureBlack,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.width(360.hdp).wrapContentHeight(Alignment.CenterVertically)
                    )
                } else {
                    // The same text style as the icon-first branch, placed before the icon for the
                    // trailing-arrow layout.
                    Text(
                        text = text,
                        style = typoHeading(30).copy(
                            lineHeight = 36.hsp,
                            lineHeightStyle = LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Center,
                                trim = LineHeightStyle.Trim.None
                            )
                        ),
                        color = pureBlack,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier.width(360.hdp).wrapContentHeight(Alignment.CenterVertically)
                    )
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(48.hdp)
                    )
                }
            }
        }
    }
}

/**
 * The defaults give the preview a long title, repeated detail text and four empty image entries.
 * At runtime, every argument except isVisuallyImpaired is supplied by ExhibitsDetail.
 */
@CLOiPreviews
@Composable
private fun ExhibitsDetailContent(
    data: CollectionData = CollectionData(
        title = "Gourd-shaped Bottle, white porcelain with orchid design in underglaze cobalt-blue,",
        group = "기증 2실 207",
        detail = "테스트 ".repeat(200),
        threeD = "default.glb",
        ar = "default.mp4",
        audio = "23.mp3"),
    selectedImageUrl: MutableState<String> = mutableStateOf(""),
    images: List<String> = listOf("", "", "", ""),
    isMoveButtonDisplayed: Boolean = true,
    onClickDirections: () -> Unit = {},
    isVisuallyImpaired: Boolean = true,
    onZoomButtonClicked: () -> Unit = {},
    language: String = "ko",
    prevTitle: String = "",
    nextTitle: String = "",
    onPrevClick: () -> Unit = {},
    onNextClick: () -> Unit = {},
    docentAvailable: Boolean = true,
) {
  // Sections are spaced 48 apart inside 60 of padding. Newlines in the title become spaces for ko
  // and en and are removed for other languages, so "A\nB" becomes "A B" or "AB".
  Column(Modifier
      .fillMaxSize()
      .padding(60.hdp)
      .background(background1),
      verticalArrangement = Arrangement.spacedBy(48.hdp),
      horizontalAlignment = Alignment.Start
  ) {
    // === 이전/다음 버튼 ===
    if ((prevTitle.isNotEmpty() || nextTitle.isNotEmpty())) {
      // The row appears when at least one neighbour title exists. A missing side still takes its
      // place, drawn at 0.3 alpha and disabled, so the other button keeps its position.
      Row(
          Modifier
              .fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(24.hdp),
          verticalAlignment = Alignment.Top
      ) {
          // The left arrow comes before the text, pinned to the start of the button.
          CustomIconTextButton(
              text = prevTitle,
              iconRes = R.drawable.ic_left_arrow_black,
              modifier = Modifier.alpha(if (prevTitle.isNotEmpty()) 1f else 0.3f),
              enabled = prevTitle.isNotEmpty(),
              iconFirst = true,
              alignToStart = true,
              onClick = onPrevClick
          )
          // The right arrow comes after the text, pinned to the end of the button, mirroring the
          // previous button.
          CustomIconTextButton(
              text = nextTitle,
              iconRes = R.drawable.ic_right_arrow_black,
              modifier = Modifier.alpha(if (nextTitle.isNotEmpty()) 1f else 0.3f),
              enabled = nextTitle.isNotEmpty(),
              iconFirst = false,
              alignToStart = false,
              onClick = onNextClick
          )
      }
    }
    // === 이전/다음 버튼 끝 ===

    // 1. 타이틀
    TitleArea(data.title.replace("\n", if(listOf("ko", "en").contains(language)) " " else  ""), data.group,  onClickDirections, isMoveButtonDisplayed, docentAvailable)
    // 2. 이미지 영역
    if (images.isEmpty()) {
      // With an empty image list the image area is left out, and the description moves up directly
      // under the title.
      Unit
    } else {
      // The selected-image state is passed through, so ImageArea and the zoom popup read and write
      // the same value.
      ImageArea(images, selectedImageUrl, onZoomButtonClicked)
    }
    // 3. 설명
    Description(data.detail, data.origin, data.year)
  }
}
