/*
 * Shows a chatbot answer about a relic. AnswerCollection reads the chatbot result from the main
 * view model's store and passes it, with two pieces of local UI state, to the stateless
 * AnswerContent. AnswerContent draws two action buttons and the relic title next to a checkbox.
 * Below them it shows either the relic photo with the speech text or an exhibition map marking the
 * relic's showroom, and the view type switches between the two. Each change to the chatbot data
 * restarts a logging effect for the first relic, and the preview feeds AnswerContent a hand-built
 * result with its own toggles.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_chatbot.model.dto.CustomRelic
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.model.ChatbotResult
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.jeju.JejuExhibitionMap
import com.lge.support.fifth.application.ui.component.jeju.MarkerInfo
import com.lge.support.fifth.application.ui.component.relic.RelicCheckBox
import com.lge.support.fifth.application.ui.component.theme.Background1
import com.lge.support.fifth.application.ui.component.theme.Background2
import com.lge.support.fifth.application.ui.component.theme.Background3
import com.lge.support.fifth.application.ui.component.theme.Primary
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.TextWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localMainViewModel
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.hdp

/**
 * Stateful entry point that owns the view mode and the checkbox flag in remember, so both go back
 * to their defaults whenever the page leaves composition, while the chatbot data is read from the
 * store on each recomposition.
 */
@Composable
fun AnswerCollection() {
    val model = localMainViewModel.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so values
    // emitted in the background are picked up once the page is visible again.
    val state = model.store.stateFlow.collectAsStateWithLifecycle()
    // Starts on the relic photo; the when below has exactly two branches and no else, so ViewType
    // has two values and each click flips between them.
    var viewType by remember {
        mutableStateOf(ViewType.RELIC)
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // Only passed through to the checkbox; nothing else in this page reads it.
    var isVisuallyImpaired by remember { mutableStateOf(false) }
    BasePageTemplate {
        // The State object itself, not state.value, is handed to the two click builders, which
        // lets those handlers read the value that is current at click time.
        AnswerContent(
            result = state.value.chatbotData,
            isVisuallyImpaired = isVisuallyImpaired,
            onclickVisuallyImpaired = withSound({
                isVisuallyImpaired = !isVisuallyImpaired
            }, context),
            onClickOtherRelics = BreakQueryClick(state, model, context),
            onClickDirections = RelicMoveClick(coroutineScope, state, model),
            viewType = viewType,
            onClickViewChange = {
                viewType = when (viewType) {
                    ViewType.MAP -> ViewType.RELIC
                    ViewType.RELIC -> ViewType.MAP
                }
            }
        )
    }

    // Keyed on chatbotData, so the effect restarts and logs again only when a result that is not
    // equal to the previous one arrives, not on every recomposition.
    LaunchedEffect(state.value.chatbotData) {
        val customRelic = state.value.chatbotData.customRelic
        val first = customRelic.getOrNull(0)
        if (first != null) {
            Timber.i("유물정보: $first")
        } else {
            Timber.i("유물정보가 없습니다.")
        }
    }
}

@Composable
private fun AnswerContent(
    result: ChatbotResult = ChatbotResult(),
    isVisuallyImpaired: Boolean = true,
    onclickVisuallyImpaired: () -> Unit = {},
    onClickOtherRelics: () -> Unit = {},
    onClickDirections: () -> Unit = {},
    viewType: ViewType = ViewType.RELIC,
    onClickViewChange: () -> Unit = {}
) {

    // Fixed positions for seven map markers; the labels come from string resources, so this list
    // is rebuilt on every recomposition.
    val markerList1 = listOf(
        MarkerInfo(stringResource(R.string.info_exhibition_explain_b1), 110.hdp, 320.hdp, "b1"),
        MarkerInfo(stringResource(R.string.info_exhibition_explain_b2), 110.hdp, 220.hdp, "b2"),
        MarkerInfo(stringResource(R.string.info_exhibition_explain_b3), 210.hdp, 158.hdp, "b3"),
        MarkerInfo(stringResource(R.string.info_exhibition_explain_b4), 318.hdp, 90.hdp, "b4"),
        MarkerInfo(stringResource(R.string.info_exhibition_explain_b5), 430.hdp, 200.hdp, "b5"),
        MarkerInfo(stringResource(R.string.info_exhibition_explain_b6), 710.hdp, 285.hdp, "b6"),
        MarkerInfo(stringResource(R.string.info_exhibition_explain_b7), 884.hdp, 240.hdp, "b7")
    )
    // Show only the marker whose label matches the relic's showroom title, ignoring whitespace
    val markerList by remember(result) {
        // Keyed on result only. For example, a relic whose showRoomTitle is "Hall 1\n" keeps a
        // marker labelled "Hall1". With no relic the right side is null, no label matches, and the
        // map gets an empty list.
        mutableStateOf(markerList1.filter {
            it.label.replace("[\\n|\\r|\\s]*".toRegex(), "") ==
                    result.customRelic.getOrNull(0)?.showRoomTitle?.replace(
                        "[\\n|\\r|\\s]*".toRegex(),
                        ""
                    )
        })
    }

    Column(
        modifier = Modifier.padding(top = 48.hdp, bottom = 48.hdp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(48.hdp)
    ) {
        // Two 470-wide pill buttons plus the 20 gap fill the 960 row exactly.
        Row(
            modifier = Modifier.size(width = 960.hdp, height = 96.hdp),
            horizontalArrangement = Arrangement.spacedBy(20.hdp),
            verticalAlignment = Alignment.Top
        ) {
            // Calls onClickOtherRelics, which AnswerCollection builds from BreakQueryClick; the
            // preview leaves it at the empty default.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .width(470.hdp)
                    .fillMaxHeight()
                    .clickable {
                        onClickOtherRelics()
                    }
                    .background(Primary, CircleShape),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(id = R.drawable.jeju_rotate_arrow), "")
                Spacer(modifier = Modifier.size(16.hdp))
                Text(
                    text = stringResource(R.string.answer_collection_b1),
                    style = typoHeading(32).copy(color = TextWhite)
                )
            }
            // Same pill shape as the left button, but white with a border; taps call
            // onClickDirections.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .width(470.hdp)
                    .fillMaxHeight()
                    .background(PureWhite, CircleShape)
                    .border(2.hdp, Background3, CircleShape)
                    .clickable {
                        onClickDirections()
                    },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(painterResource(id = R.drawable.jeju_flag_black), "")
                Spacer(modifier = Modifier.size(16.hdp))
                Text(
                    text = stringResource(R.string.answer_collection_x1),
                    style = typoHeading(32)
                )
            }
        }

        Row(
            modifier = Modifier.size(width = 960.hdp, height = 120.hdp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Falls back to inStr when the answer has no relic. An empty customRelic list shows
            // inStr here and also hides the photo box below.
            Text(
                text = if (result.customRelic.isNotEmpty()) result.customRelic[0].title else result.inStr,
                modifier = Modifier.width(575.hdp),
                maxLines = 2,
                style = typoHeading(48),
            )
            RelicCheckBox(
                isChecked = isVisuallyImpaired,
                onClick = { onclickVisuallyImpaired() }
            )
            Text(
                text = stringResource(R.string.answer_collection_b7),
                style = typoLabel(32)
            )
        }

        // The two AnimatedVisibility blocks use opposite conditions on viewType, so exactly one
        // stays visible once its fade ends; during a switch, one fades out while the other fades
        // in.
        AnimatedVisibility(
            visible = viewType == ViewType.RELIC,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(48.hdp)
            ) {
                // Guards every customRelic[0] lookup inside; without a relic, only the speech
                // bubble is shown.
                if (result.customRelic.isNotEmpty()) {
                    Box(
                        modifier = Modifier
                            .height(518.hdp)
                            .padding(horizontal = 60.hdp)
                            .fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // zIndex(1f) keeps this switch button above the photo, which is declared
                        // after it and would otherwise draw over it.
                        Image(
                            painter = painterResource(id = R.drawable.jeju_map_icon),
                            contentDescription = "",
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(top = 24.hdp, end = 24.hdp)
                                .zIndex(1f)
                                .clip(CircleShape)
                                .clickable { onClickViewChange() }
                        )
                        // The index 0 lookup in imageModel has an element only because of the
                        // isNotEmpty check above; a centred spinner shows until the image loads.
                        GlideImage(
                            imageModel = { result.customRelic[0].imageUrl },
                            modifier = Modifier
                                .clip(RoundedCornerShape(24.hdp))
                                .background(PureBlack)
                                .height(518.hdp)
                                .fillMaxWidth(),
                            imageOptions = ImageOptions(
                                contentScale = ContentScale.Fit
                            ),
                            loading = {
                                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                            },
                        )
                    }
                }
                Box(
                    modifier = Modifier.padding(horizontal = 60.hdp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // ChatBox takes a list of composable slots; here a single slot holds the
                    // speech text.
                    ChatBox(
                        listOf<@Composable () -> Unit>({
                            Text(text = result.speechStr, style = typoParagraph(32))
                        }),
                        Background2
                    )
                }
            }
        }

        AnimatedVisibility(
            visible = viewType == ViewType.MAP,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // As in the photo view, zIndex lifts the switch-back button over the map that is
                // drawn after it.
                Image(
                    painter = painterResource(id = R.drawable.jeju_info_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 24.hdp, end = 84.hdp)
                        .zIndex(1f)
                        .clip(CircleShape)
                        .clickable { onClickViewChange() }
                )
                // Every marker shows as active and taps are ignored. This map only shows where the
                // relic is.
                JejuExhibitionMap(
                    markerInfoList = markerList,
                    isMarkerActive = AlwaysTrueMarkerFilter,
                    onMarkerClick = NoOpMarkerClick
                )
            }

            // AnimatedVisibility lays its children on top of each other from the top, so this 529
            // top padding is what puts the caption under the map instead of over it.
            Column(
                modifier = Modifier
                    .padding(start = 60.hdp, top = 529.hdp, end = 60.hdp)
                    .align(Alignment.CenterHorizontally)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = "유물 위치",
                    style = typoParagraph(32)
                )
                Spacer(modifier = Modifier.size(10.hdp))
                // Empty when there is no relic, so only the fixed heading above remains.
                Text(
                    text = result.customRelic.getOrNull(0)?.showRoomTitle ?: "",
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    style = typoHeading(48).copy(Primary)
                )
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer(
) {
    // Builds a one-relic result by mutating default objects, so the preview goes through the
    // branches that need a relic.
    val result = ChatbotResult()
    val customRelic = CustomRelic()
    customRelic.imageUrl =
        "http://images.example/attach_files/THUMB_H_20171201100340123_001.jpg"
    customRelic.title = "갈색곰 뼈"
    // Uses the same string as marker b1, so the whitespace-stripped comparison matches exactly one
    // marker in the map view.
    customRelic.showRoomTitle = stringResource(R.string.info_exhibition_explain_b1)
    result.customRelic = arrayListOf(customRelic)

    var isVisuallyImpaired by remember { mutableStateOf(false) }
    // Starts on the map, unlike the page, so the preview opens on the marker view.
    var viewType by remember {
        mutableStateOf(ViewType.MAP)
    }

    // Has no children; with fillMaxSize it only paints Background1 behind the content composed
    // after it.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(Background1),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
    }
    // Omits the two button callbacks, so both buttons do nothing here.
    AnswerContent(
        result = result,
        isVisuallyImpaired = isVisuallyImpaired,
        onclickVisuallyImpaired = {
            isVisuallyImpaired = !isVisuallyImpaired
        },
        viewType = viewType,
        onClickViewChange = {
            viewType = when (viewType) {
                ViewType.MAP -> ViewType.RELIC
                ViewType.RELIC -> ViewType.MAP
            }
        }
    )
}
