/*
 * Renders the permanent-exhibition screen: a heading, a three-tab selector laid over a map image,
 * and a paged grid of circular collection thumbnails. ExhibitsPermanent collects state from
 * InfoExhibitionViewModel and the shared view model. It then passes plain values and callbacks to
 * ExhibitsPermanentContent, which stacks the title, ExhibitionTabSelector and CollectionContent.
 * Choosing a tab reloads the collection group for the current language and posts a
 * ChatbotBreakQueryEvent. The new group yields a freshly shuffled item list, which
 * CollectionContent splits into pages of nine, returning the pager to the first page whenever the
 * exhibition id changes.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.jeju.GridItem
import com.lge.support.fifth.application.ui.component.jeju.HorizontalPagerLayout
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideRequestType
import timber.log.Timber
import unnamed.hdp
import unnamed.hsp

@Composable
fun ExhibitsPermanent() {
    // The screen view model comes from Hilt, while the shared view model comes from a composition
    // local, so events sent to it reach whatever else reads that same instance.
    val viewModel: InfoExhibitionViewModel = hiltViewModel()
    val sharedViewModel: SharedViewModel = LocalSharedViewModel.current
    // Collected with lifecycle awareness, so language changes recompose the screen only while it
    // is at least started; store.language is read both when fetching data and when sizing text.
    val store by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The whole group object drives the remember key for the item list, while its group field
    // alone selects the tab.
    val collectionDataGroup = viewModel.collectionDataGroup.collectAsStateWithLifecycle().value
    val selectedExhibitionGroup = viewModel.collectionDataGroup.collectAsStateWithLifecycle().value.group
    val isNavigateBack by sharedViewModel.isNavigateBack().collectAsStateWithLifecycle()
    // Recomputed on every recomposition from the current group; the LaunchedEffect below only logs
    // it.
    val exhibitionGroupTitle = viewModel.convertButtonIdToExhibitionName(selectedExhibitionGroup)

    // A tab tap does three things in order: request the tab's collection data in the current
    // language, convert the tab id to a display name, and post that name as a
    // ChatbotBreakQueryEvent.
    val onTabSelected = { tabId: String ->
        viewModel.fetchCollectionDataGroup(tabId, store.language)
        val name = viewModel.convertButtonIdToExhibitionName(tabId)
        sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(name))
    }

    // Reshuffled only when the collection group changes
    val collections = remember(collectionDataGroup) { viewModel.loadCollectionItemList().shuffled() }
    Timber.d( "전시물 데이터 $collections")
    // Runs on first composition only, fetching the initially selected group by its raw id; later
    // selections are fetched by the tab handler. The debug line after the fetch reads the flow's
    // value at that moment.
    LaunchedEffect(Unit) {
        Timber.d("Selected exhibitionGroupTitle: $exhibitionGroupTitle")
        viewModel.fetchCollectionDataGroup(selectedExhibitionGroup, store.language)
        Timber.d("Selected exhibitionGroup: ${viewModel.collectionDataGroup.value.group}")
    }
    // Destructured into a value and a setter so both can be passed down as separate parameters.
    val (dialog, setDialog) = remember { mutableStateOf(false) }
    val collectionDetailData by viewModel.collectionDetailData.collectAsStateWithLifecycle()

    // Only the content slot is filled; the template supplies the surrounding page frame with the
    // background1 colour.
    BasePageTemplate(
        backgroundColor = background1,
        content = {
            ExhibitsPermanentContent(
                exhibitionId = selectedExhibitionGroup,
                onTabSelected = onTabSelected,
                collections = collections,
                language = store.language,
                dialogState = dialog,
                setDialogState = setDialog,
                onCollectionClicked = {
                    sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(it.group))
                },
                onListenMoveClicked = withSound(
                    onClick = {
                        setDialog(false)
                        sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(collectionDetailData.toString()))
                    },
                    context = context
                ),
                onListenHereClicked = withSound(
                    onClick = {
                        setDialog(false)
                    },
                    context = context
                )
            )
        }
    )
}

/**
 * Every parameter has a default, so the preview annotation can render it with no arguments using
 * five sample items and the b1 tab selected.
 */
@CLOiPreviews
@Composable
private fun ExhibitsPermanentContent(
    exhibitionId: String = "exhibits-permanent_b1",
    onTabSelected: (String) -> Unit = {},
    collections: List<GridItem> = listOf(
        GridItem(imageUrl = "1-1.jpg", group = "1"),
        GridItem(imageUrl = "1-2.jpg", group = "2"),
        GridItem(imageUrl = "1-3.jpg", group = "3"),
        GridItem(imageUrl = "2-1.jpg", group = "4"),
        GridItem(imageUrl = "2-2.jpg", group = "5")
    ),

    language: String = "ko",
    dialogState: Boolean = false,
    setDialogState: (Boolean) -> Unit = {},
    onCollectionClicked: (GridItem) -> Unit = {},
    onListenMoveClicked: () -> Unit = {},
    onListenHereClicked: () -> Unit = {}
) {
    // Outer padding of 60 by 48 and a 48 gap between children leave the three sections evenly
    // separated on the fixed-density hdp scale.
    Column(
        modifier = Modifier
            .background(background1)
            .fillMaxSize()
            .padding(
                horizontal = 60.hdp,
                vertical = 48.hdp,
            ),
            verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
       ExhibitionCollectionTitle()
       // The title map holds only the b3 key, so the b1 and b2 tabs take the exhibit_b1 string
       // through the fallback in ExhibitionTabSelector.
       ExhibitionTabSelector(exhibitionId, onTabSelected, mapOf("exhibits-permanent_b3" to R.string.exhibit_b1), language)
       CollectionContent(collections,onCollectionClicked, exhibitionId, language)
    }
}

/**
 * FlowRow is an experimental layout API, which is why the opt-in annotation is needed.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Grid(
    modifier: Modifier = Modifier,
    maxItemsInEachRow: Int,
    verticalArrangement: Arrangement.Vertical = Arrangement.spacedBy(16.hdp, Alignment.Top),
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(16.hdp),
    items: List<GridItem>,
    language: String,
    onClick: (GridItem) -> Unit
) {

    // Items wrap onto a new row either when the row is full in width or when maxItemsInEachRow is
    // reached, whichever comes first.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        verticalArrangement = verticalArrangement,
        maxItemsInEachRow = maxItemsInEachRow,
    ) {
        // Each item's lambda captures its own GridItem, so the caller's onClick receives the whole
        // item rather than just the image string.
        items.forEach { item ->
            Item(
                imageUri = item.imageUrl,
                language = language,
                onClick = {
                    onClick(item)
                }
            )
        }
    }
}

@Composable
private fun Item(
    imageUri: String,
    language: String,
    onClick: () -> Unit,
) {
    // Clip comes before clickable, so the click ripple is drawn inside the circle; the 10% black
    // tint shows behind the image while it loads.
    Column(
        modifier = Modifier
            .size(280.hdp)
            .clip(CircleShape)
            .clickable {
                onClick()
            }
            .background(pureBlack.copy(alpha = 0.1f)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // The loading and failure slots both show collection_default, so a slow or broken URL
        // still fills the circle, and previews use the same drawable.
        GlideImage(
            imageModel = { imageUri },
            modifier = Modifier.fillMaxSize(),
            requestOptions = { RequestOptions().centerCrop() },
            previewPlaceholder = R.drawable.collection_default,
            loading = {
                Image(
                    painter = painterResource(id = R.drawable.collection_default),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            },
            failure = {
                Image(
                    painter = painterResource(id = R.drawable.collection_default),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize()
                )
            }
        )
    }
}

@Composable
fun ExhibitionTabSelector(
    exhibitionId: String,
    onTabSelected: (String) -> Unit,
    exhibitionTitleMap: Map<String, Int>,
    language: String
) {
    // List order fixes the on-screen order: b3 at the left, then b2, then b1 at the right.
    val ids = listOf("exhibits-permanent_b3", "exhibits-permanent_b2", "exhibits-permanent_b1")

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box is two units taller than the 296 map image, keeping a thin strip below the image
        // inside the fixed 298 height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(298.hdp),
            contentAlignment = Alignment.TopStart
        ) {
            // Background Image
            Image(
                painter = painterResource(id = R.drawable.exhibits_map),
                contentDescription = "Exhibition Tab Background",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(296.hdp),
                contentScale = ContentScale.Crop
            )



            // Foreground Content (Text and GIF)
            Row(
                modifier = Modifier
                    .align(Alignment.Center)
                    .offset(y = (-40).hdp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.hdp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top
            ) {
                ids.forEach { id ->
                    val title = id
                    val isSelected = exhibitionId == id
                    // Per-tab horizontal nudges move each button onto its spot on the map; ids not
                    // in the list get no offset.
                    val columnModifier = when (id) {
                        "exhibits-permanent_b1" -> Modifier.offset(x = 40.hdp)
                        "exhibits-permanent_b2" -> Modifier.offset(x = (-40).hdp)
                        "exhibits-permanent_b3" -> Modifier.offset(x = (-70).hdp)
                        else -> Modifier
                    }
                    Column(
                        modifier = Modifier
                            .size(200.hdp)
                            .padding(horizontal = 8.hdp)
                            .then(columnModifier),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // This box keeps its 130 height even when empty, so showing the animated
                        // image over the selected tab does not shift the buttons below it.
                        Box(modifier = Modifier.height(130.hdp), contentAlignment = Alignment.TopCenter) {
                            if (isSelected) {
                                // GIF or other content above the button
                                GlideImage(
                                    imageModel = { R.drawable.exhibition_tab_gif },
                                    modifier = Modifier.size(144.hdp),
                                    glideRequestType = GlideRequestType.GIF,
                                    requestBuilder = { Glide.with(LocalContext.current).asDrawable() }
                                )
                            }
                        }
                        Spacer(modifier = Modifier.height(8.hdp))
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(32.hdp))
                                .background(if (isSelected) Color(0xFF7FBCAD) else pureWhite)
                                .align(Alignment.CenterHorizontally)
                                .wrapContentSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Because clickable comes before padding, the tap area includes the 24
                            // by 8 padding around the text; English text is drawn at 20 and every
                            // other language at 32.
                            Text(
                                text = stringResource(id = exhibitionTitleMap[title] ?: R.string.exhibit_b1),
                                modifier = Modifier
                                    .clickable { onTabSelected(title) }
                                    .padding(horizontal = 24.hdp, vertical = 8.hdp)
                                    .align(Alignment.Center),
                                color = if (isSelected) pureWhite else primary,
                                fontSize = if (language == "en") 20.hsp else 32.hsp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
        Spacer(modifier = Modifier.height(32.hdp))
    }
}

@Composable
private fun BackwardButton(
    modifier: Modifier,
    isEnabled: Boolean
) {
    // The caller's modifier is applied last, after the 96-unit circular background and alpha, so a
    // disabled button is drawn at 40% opacity while still carrying any handler the caller
    // attaches.
    Box(
        modifier = Modifier
            .size(96.hdp)
            .background(primary, CircleShape)
            .clip(CircleShape)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.left_arrow_button),
            contentDescription = null
        )
    }
}

@Composable
private fun ForwardButton(
    modifier: Modifier,
    isEnabled: Boolean
) {
    // Built the same way as BackwardButton, with only the arrow drawable differing.
    Box(
        modifier = Modifier
            .size(96.hdp)
            .background(primary, CircleShape)
            .clip(CircleShape)
            .alpha(if (isEnabled) 1f else 0.4f)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.right_arrow_button),
            contentDescription = null
        )
    }
}

@Composable
private fun ExhibitionCollectionTitle() {
    // Fixed heights of 80 and 45 for the two lines keep the heading block the same size whatever
    // the text length.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.exhibit_b1),
            modifier = Modifier
                .height(80.hdp),
            textAlign = TextAlign.Start,
            style = typoHeading(64)
        )
        Text(
            text = stringResource(id = R.string.exhibit_b2),
            modifier = Modifier
                .height(45.hdp),
            textAlign = TextAlign.Start,
            style = typoLabel(36)
        )
    }
}

@Composable
private fun CollectionContent(
    list: List<GridItem>,
    onRelicClicked: (GridItem) -> Unit,
    exhibitionId: String,
    language: String
) {

    val relicsSize = list.size
    val pageCount = 9
    // This is a rounded-up division by nine: 20 items give 20/9 = 2 plus min(2, 1) = 1, so 3
    // pages; 18 items give 2 plus min(0, 1) = 0, so 2 pages. It matches the number of chunks
    // produced by chunked(9).
    val totalPageCount = relicsSize / pageCount + minOf((relicsSize % pageCount), 1)
    val chunkedRelics = list.chunked(9)
    // The pager state is created before the empty-list return, so the remembered state stays in
    // the same slot whether or not the list has items; the page-count lambda reads the latest
    // total on each composition.
    val pagerState = rememberPagerState(pageCount = { totalPageCount })

    // 전시물 데이터 없을 때 처리
    if (list.isEmpty()) {
        Timber.d("전시물 없음")
        return // 전시물 데이터 없을 때는 빈 화면 유지
    }

    // Keyed on the exhibition id, so switching tabs sends the pager back to page 0 instead of
    // leaving it on a page the new list may not have.
    LaunchedEffect(exhibitionId) {
        pagerState.scrollToPage(0)
    }

    // Page indexes run from 0 to totalPageCount minus one, which equals the chunk count, so
    // chunkedRelics[index] is always in range. Each page holds up to nine items, so the nine-item
    // row limit never forces a break; rows wrap only when the 280-wide items and 60-wide gaps run
    // out of width.
    HorizontalPagerLayout(
        state = pagerState,
        pageCount = totalPageCount,
        contentPadding = PaddingValues(0.hdp),
        backwardButton = { modifier, isEnabled -> BackwardButton(modifier, isEnabled) },
        forwardButton = { modifier, isEnabled -> ForwardButton(modifier, isEnabled) },
        content = { index ->
            Grid(
                modifier = Modifier
                    .fillMaxWidth(),
                maxItemsInEachRow = 9,
                horizontalArrangement = Arrangement.spacedBy(60.hdp),
                items = chunkedRelics[index],
                language = language,
                onClick = onRelicClicked,
            )
        },
    )
}
