/*
 * Builds a voice-chat page. Chat collects the speech-recognition state, the countdown value and
 * the user's speech from the shared view model, then passes them to the stateless ChatLayout.
 * ChatLayout draws a heading, a countdown image or listening animation, a field that shows the
 * state or the speech, a grid of sample questions and a FAQ button. The effect in Chat that
 * watches the state restarts recognition on Loading and on Fail, and a counter kept across
 * recompositions decides when to stop retrying and open the FAQ route. ChatRandomListSection owns
 * its question list: two fixed entries, then four taken once from a shuffled pool of six.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.RoundedTextBtn
import com.lge.support.fifth.application.ui.component.theme.Background1
import com.lge.support.fifth.application.ui.component.theme.Background2
import com.lge.support.fifth.application.ui.component.theme.Background3
import com.lge.support.fifth.application.ui.component.theme.Gui_Text2
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel
import timber.log.Timber
import java.util.Collections
import unnamed.hdp

@Composable
fun Chat() {
    val model = LocalMainViewModel.current
    val store by model.store.stateFlow.collectAsStateWithLifecycle()

    // Loading is used until the flow emits, so the sttState effect below calls requestSTT on first
    // composition if no value has arrived yet.
    val sttState by model.sttState.collectAsStateWithLifecycle(initialValue = ChatState.Loading)
    val sttCount by model.sttCount.collectAsStateWithLifecycle(initialValue = "")

    // Counts recognition failures for as long as this composition lives; nothing in this page
    // resets it, so the limit covers the whole visit.
    val failCount = remember { mutableIntStateOf(0) }

    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.listen)
    )

    // Keyed on both the state and the count, so the drawable is picked again when either changes.
    // Any count outside 1 to 3, including the empty initial value, falls back to the first image,
    // though ChatLayout only shows it for 1 to 3.
    val imgResource = remember(sttState, sttCount) { mutableIntStateOf(
        when (sttCount) {
            "1" ->  R.drawable.chat_count_1
            "2" ->  R.drawable.chat_count_2
            "3" ->  R.drawable.chat_count_3
            else -> R.drawable.chat_count_1
        }
    )}

    // Keyed on Unit, so breakChat runs once each time the page enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.breakChat()
    }

    // Re-runs only when sttState changes to a different value, because the key is compared for
    // equality.
    LaunchedEffect(sttState){
        Timber.e("sttState : ${sttState}")
        when(sttState){
            ChatState.Loading -> model.requestSTT()
            ChatState.Fail -> {
                // Trace: the first Fail (counter 0) and the second Fail (counter 1) each play the
                // prompt and retry, leaving the counter at 1 and then 2. The third Fail sees 2, so
                // it stops recognition and opens the FAQ page. The user therefore gets two
                // retries.
                if(failCount.intValue < 2){
                    // Speaks the tts_info entry at index 1 of the current page info, so that list
                    // must hold at least two entries.
                    model.localSpeak(store.pageInfo.tts_info[1].tts_id, 0L) {}
                    model.requestSTT(false)
                    failCount.intValue++
                } else {
                    failCount.intValue++
                    model.cancelSTT()
                    model.receiveEvent(Event.Navigate(NavRoute.ChatFAQ))
                }

            }
            else -> {}
        }

    }

    BasePageTemplate(backgroundColor = Background1) {
    ChatLayout(
        state = sttState,
        chatStr = store.userSpeech,
        count = sttCount,
        failCount = failCount.intValue,
        countImage = imgResource.intValue,
        lottieComposition = composition
    )
    }
}

@Composable
private fun ChatLayout(
    state : ChatState = ChatState.Loading,
    chatStr : String = "",
    count: String = "2",
    failCount: Int = 0,
    countImage: Int = R.drawable.jeju_countdown1,
    lottieComposition: LottieComposition?
) {
    val animatable = rememberLottieAnimatable()
    LaunchedEffect(lottieComposition) {
        // Plays frames 0 to 1200 from progress 0 each time the composition object passed in
        // changes.
        animatable.animate(
            composition = lottieComposition,
            clipSpec = LottieClipSpec.Frame(min = 0, max = 1200),
            initialProgress = 0f
        )
    }

    Column (
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 60.hdp, end = 60.hdp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ){
        Spacer(modifier = Modifier.size(48.hdp))

        Row (modifier = Modifier
            .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ){
            // The heading gets the row's remaining width through weight, so the 124-unit icon
            // beside it keeps its full size.
            val str = stringResource(id = R.string.chat_x1)
            Text(
                text = str,
                style = typoHeading(64),
                maxLines = 2,
                modifier = Modifier
                    .weight(1f)
            )

            // The countdown image appears only for the strings 1, 2 or 3. Any other count, such as
            // the empty initial value, shows the listening animation looping forever instead.
            when(count) {
                "1", "2", "3" -> {
                    Image(
                       painter = painterResource(id = countImage),
                        contentDescription = "count",
                        modifier = Modifier
                            .size(124.hdp)
                            .align(Alignment.CenterVertically)
                    )
                }
                else -> {
                    LottieAnimation(
                        composition = lottieComposition,
                        modifier = Modifier
                            .size(124.hdp)
                            .align(Alignment.CenterVertically),
                        iterations = LottieConstants.IterateForever
                    )
                }
            }
        }

        Spacer(modifier = Modifier.size(51.hdp))
        Box(modifier = Modifier.wrapContentSize(), contentAlignment = Alignment.Center){
            Image(painter = painterResource(id = R.drawable.chat_field), contentDescription = "field")
            Text(
                text = when(state) {
                    // An empty transcript while listening shows the chat_x3 prompt rather than a
                    // blank field. Every state not listed here, Fail included, falls back to
                    // chat_x5.
                    ChatState.Listen -> if (chatStr.isEmpty()) stringResource(id = R.string.chat_x3) else chatStr
                    ChatState.Loading -> stringResource(id = R.string.chat_t1)
                    ChatState.ReLoading -> stringResource(id = R.string.chat_t2)
                    else -> stringResource(id = R.string.chat_x5)
                },
                style = typoParagraph(44),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 50.hdp)
            )
        }

        Spacer(modifier = Modifier.size(48.hdp))
        Text(
            text = stringResource(id = R.string.chat_x5),
            style = typoHeading(48),
            textAlign = TextAlign.Start,
            modifier = Modifier
                .fillMaxWidth()
        )

        Spacer(modifier = Modifier.size(64.hdp))
        ChatRandomListSection()

        // The weighted spacer takes the column's leftover height, which pushes the QR row to the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.padding(bottom = 40.hdp).height(144.hdp).fillMaxWidth()
                .background(PureWhite, RoundedCornerShape(45.dp))
                .border(4.hdp, PureBlack, RoundedCornerShape(45.dp))
                .padding(horizontal = 90.hdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center

        ) {
            // Picks the QR image by the current locale's language code; any language other than
            // en, ko or ja uses the ch variant.
            Image(painter = painterResource(id = when(Locale.current.language) {
                "en" -> R.drawable.jeju_am_en
                "ko" -> R.drawable.jeju_am_ko
                "ja" -> R.drawable.jeju_am_jp
                else -> R.drawable.jeju_am_ch
            }), contentDescription = "QR", modifier = Modifier.size(72.hdp))
            Spacer(modifier = Modifier.size(16.hdp))
            androidx.compose.material.Text(
                text = stringResource(id = R.string.chat_x6),
                style = typoLabel(28).copy(color = Gui_Text2),
                textAlign = TextAlign.Start,
                maxLines = 3,
            )
        }

    }
}


@Composable
private fun ChatRandomListSection() {
    val context = LocalContext.current
    val model = LocalMainViewModel.current

    val lang = Locale.current.language

    val chatClickEnabled = remember { mutableStateOf(true) }

    // Remembered without keys, so the list is built once per composition and its labels come from
    // the context's resources at that moment. The two fixed questions always come first.
    val list = remember {
        mutableStateListOf(
            ChatQueryItem(
                context.resources.getString(R.string.chat_b1),
                "화장실은 어디에 있나요?"
            ),
            ChatQueryItem(
                context.resources.getString(R.string.chat_b2),
                "주차비가 있나요?"
            )
        )
    }

    // Appends indices 0 to 3 of the shuffled pool, so four of the six pooled questions are shown
    // in random order and two are left out. The grid ends with six buttons, and the Unit key keeps
    // the shuffle from repeating on recomposition.
    LaunchedEffect(Unit) {
        val randList = getRandomList(context)
        for(i in 0..3){
            list.add(randList[i])
        }
    }


    // A fixed column width of 460 in a grid 960 wide gives two columns: 460 + 40 + 460 = 960.
    // Three rows of 180 with two 40 gaps fill the 620 height exactly, so all six buttons fit
    // without scrolling.
    LazyVerticalGrid(
        columns = GridCells.FixedSize(460.hdp),
        modifier = Modifier.size(960.hdp, 620.hdp),
        verticalArrangement = Arrangement.spacedBy(40.hdp),
        horizontalArrangement = Arrangement.spacedBy(40.hdp),
    ){
        // list[i] is read inside the click lambda, so the item sent is whatever sits at that index
        // when the button is tapped.
        items(list.size){ i ->
            RoundedTextBtn(
                modifier = Modifier.size(460.hdp, 180.hdp),
                onClick = {
                    if(chatClickEnabled.value) {
                        chatClickEnabled.value = true
                        // Recognition and speech are stopped first. Then the item's inStr is sent
                        // as the query, with its display text as rawStr.
                        model.cancelSTT()
                        model.stopSpeak()
                        model.receiveEvent(
                            Event.ChatbotRequestEvent(
                                list[i].inStr,
                                rawStr = list[i].display
                            )
                        )
                    }
                },
                btnText = list[i].display,
                textStyle = typoLabel(if(lang == "en") 31 else 36),
                borderRadius = RoundedCornerShape(48.hdp),
                backgroundColor = Background3,
                border = BorderStroke(2.hdp, Background3),
                contentPadding = PaddingValues(horizontal = 32.hdp, vertical = 10.hdp)
            )
        }
    }
    // Same stop sequence as the question buttons, then it goes straight to the FAQ route, where
    // the failure path in Chat also ends.
    RoundedTextBtn(
        modifier = Modifier.fillMaxWidth().padding(top = 40.hdp).height(196.hdp),
        onClick = {
            model.cancelSTT()
            model.stopSpeak()
            model.receiveEvent(
                Event.Navigate(NavRoute.ChatFAQ)
            )
        },
        btnText = stringResource(id = R.string.chat_b9),
        textStyle = typoLabel(36),
        borderRadius = RoundedCornerShape(24.dp),
        backgroundColor = Background2,
        border = null
    )
}

/**
 * Builds the six-entry pool fresh on each call. Callers that read fixed indices need at least as
 * many entries as they take; ChatRandomListSection takes four.
 */
private fun getRandomList(ctx: Context) : ArrayList<ChatQueryItem> {
    val list = arrayListOf(
        ChatQueryItem(
            ctx.resources.getString(R.string.chat_b3),
            "전시실 관람 시 설명을 받을 수 있나요?"
        ),
        ChatQueryItem(
            ctx.resources.getString(R.string.chat_b4),
            "전시실 내 촬영이 가능한가요?"
        ),
        ChatQueryItem(
            ctx.resources.getString(R.string.chat_b5),
            "짐(캐리어) 보관이 가능한가요?"
        ),
        ChatQueryItem(
            ctx.resources.getString(R.string.chat_b6),
            "유모차나 휠체어 대여가 가능한가요?"
        ),
        ChatQueryItem(
            ctx.resources.getString(R.string.chat_b7),
            "테마관(영상관) 관람 시간은 어떻게 되나요?"
        ),
        ChatQueryItem(
            ctx.resources.getString(R.string.chat_b8),
            "교육프로그램 예약은 어떻게 하나요?"
        )
    )
    // Shuffles in place with a default random source, so the order can differ between calls.
    Collections.shuffle(list)
    return list
}

/**
 * Draws an empty background column and, after it, ChatLayout with its defaults: Loading state and
 * count 2. That shows the chat_t1 text and the jeju_countdown1 image.
 */
@CLOiPreviews
@Composable
fun PreviewChat(){
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.listen)
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Background1),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {}
    ChatLayout(lottieComposition = composition)
}
