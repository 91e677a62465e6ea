/*
 * Shows a chatbot answer page made of a question title, the spoken answer text and the result's
 * buttons, four per page, with arrow controls to move between pages. AnswerList1 reads the store
 * state and rebuilds a list of click-action and label pairs whenever chatbotData changes. It
 * passes that list, with a title chosen by locale, to AnswerListContent. AnswerListContent holds
 * the current page and works out the page count, and AnswerList picks that page's buttons and
 * draws each one with Answer1Button. A button click sends a ChatbotRequestEvent built from that
 * button's value, type and text back to the view model.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChatbotResult
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.RoundedIconBtn
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import kotlin.math.ceil

import unnamed.hdp

@Composable
fun AnswerList1() {
    val viewModel = LocalMainViewModel.current
    // The list is snapshot state remembered across recompositions, so clearing and refilling it
    // inside the effect below makes the content recompose with the new buttons.
    val btnList = remember { mutableStateListOf<Pair<() -> Unit, String>>() }
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    // Keyed on chatbotData and chatbotRawStr, so a new chatbot result updates the title.
    // Korean locales show inStr; others show chatbotRawStr.
    val title = remember(state.chatbotData, state.chatbotRawStr) {
        if (Locale.current.language == "ko") {
            state.chatbotData.inStr
        } else {
            state.chatbotRawStr
        }
    }

    // The effect restarts whenever chatbotData changes. It clears the list first so that buttons
    // from an earlier result never sit alongside the new ones.
    LaunchedEffect(state.chatbotData) {
        val dataList = state.chatbotData.btnArray
        btnList.clear()

        for (i in dataList.indices) {
            // Each lambda captures dataList and its own index i, so a click later sends the value,
            // type and text of exactly that entry.
            btnList.add(
                Pair(
                    {
                        viewModel.receiveEvent(
                            Event.ChatbotRequestEvent(dataList[i].value, dataList[i].type, dataList[i].text)
                        )
                    },
                    dataList[i].text
                )
            )
        }
    }
    // The page template wraps the content, which gets the current chatbotData, the shared button
    // list and the computed title.
    BasePageTemplate(content = {
        AnswerListContent(state.chatbotData, btnList, title)
    })
}

@Composable
private fun AnswerListContent(chatbotData: ChatbotResult, btnList: List<Pair<() -> Unit, String>>, title: String) {
    // Pages are 1-based. The page is keyed to chatbotData, so it returns to 1 when a new result
    // arrives.
    val page = remember(chatbotData) { mutableIntStateOf(1) }
    // Rounds up the button count over four. For example, 10 buttons give ceil(2.5) = 3 pages, and
    // 4 buttons give 1 page, which disables both arrows.
    val maxPage = ceil(btnList.size / 4.0).toInt()

    Column(
        modifier = Modifier.padding(60.hdp, 48.hdp, 60.hdp, 48.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 챗봇 질문
        ChatTitle(title)

        Spacer(Modifier.size(24.hdp))

        // 챗봇 답변
        ChatBox(listOf({
            Text(
                chatbotData.speechStr,
                style = typoParagraph(36),
                textAlign = TextAlign.Left,
            )
        }), background2, 296.hdp)

        Spacer(Modifier.size(48.hdp))

        // 화살표 버튼
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Left arrow is enabled only when there is more than one page and the current page is
            // not the first.
            RoundedIconBtn(
                modifier = Modifier,
                painter = painterResource(R.drawable.left_arrow_button),
                enabled = maxPage != 1 && page.intValue != 1,
                btnColor = primary,
                onClick = remember(page) {
                    {
                        // This guard keeps the page from going below 1 even if a click gets
                        // through.
                        if (page.intValue > 1) {
                            page.intValue -= 1
                        }
                    }
                },
                innerPadding = PaddingValues(17.66.dp, 15.dp, 19.dp, 15.dp)
            )
            Text(
                "${page.intValue}/${maxPage}",
                style = typoParagraph(44),
                textAlign = TextAlign.Center,
            )
            // Right arrow is enabled only when there is more than one page and the current page is
            // not the last. Its click lambda is remembered with maxPage as a key, so the bound it
            // checks follows the current button count.
            RoundedIconBtn(
                modifier = Modifier,
                painter = painterResource(R.drawable.right_arrow_button),
                enabled = maxPage != 1 && page.intValue != maxPage,
                btnColor = primary,
                onClick = remember(page, maxPage) {
                    {
                        if (page.intValue < maxPage) {
                            page.intValue += 1
                        }
                    }
                },
                innerPadding = PaddingValues(20.dp, 15.dp, 15.dp, 15.dp)
            )
        }

        Spacer(Modifier.size(40.hdp))

        // 버튼
        AnswerList(
            btnList = btnList,
            page = page.intValue
        )
    }
}

@Composable
private fun AnswerList(btnList: List<Pair<() -> Unit, String>>, page: Int) {
    val maxPage = ceil(btnList.size / 4.0).toInt()
    // last is the number of buttons on a partly filled final page; 0 means every page is full. For
    // example, 10 buttons give last = 2, and 8 give last = 0.
    val last = btnList.size % 4
    // Returns before the Column when there are no buttons, so the indexing below never runs on an
    // empty list.
    if (btnList.isEmpty()) return

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(40.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        // Only the final page of a list whose size is not a multiple of four takes this branch.
        // With 10 buttons on page 3 it draws indices 8 and 9.
        if (page >= maxPage && last != 0) { // 마지막 페이지
            for (i in 0 until last) {
                // Index (page - 1) * 4 + i turns the 1-based page and the slot 0 to 3 into a list
                // position.
                Answer1Button(
                    Modifier.fillMaxWidth().height(160.hdp),
                    btnList[(page - 1) * 4 + i].first,
                    btnList[(page - 1) * 4 + i].second
                )
            }
        } else { // 버튼 4개가 모두 차는 페이지
            // Full page: with 10 buttons on page 2 it draws indices 4 to 7. With 8 buttons, page 2
            // also lands here because last is 0.
            for (i in 0 until 4) {
                Answer1Button(
                    Modifier.fillMaxWidth().height(160.hdp),
                    btnList[(page - 1) * 4 + i].first,
                    btnList[(page - 1) * 4 + i].second
                )
            }
        }
    }
}

@Composable
private fun Answer1Button(
    modifier: Modifier,
    action: () -> Unit,
    text: String
) {
    // A rounded box with a matching border and a fixed height. soundClickable runs the action, and
    // the wrapper is remembered per action so it stays stable while the action is unchanged.
    Box(
        modifier = modifier
            .background(background2, RoundedCornerShape(24.dp))
            .border(1.hdp, background2, RoundedCornerShape(24.dp))
            .height(160.hdp)
            .soundClickable(onClick = remember(action) { { action() } }),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the label all the width left in the row, so long labels wrap while
            // the arrow icon stays at the end.
            Text(
                text,
                style = typoLabel(36),
                textAlign = TextAlign.Left,
                modifier = Modifier.padding(start = 25.dp).weight(1f)
            )
            Image(
                painter = painterResource(R.drawable.right_arrow_button),
                contentDescription = "",
                modifier = Modifier.padding(end = 25.dp).size(24.hdp)
            )
        }
    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // Preview data sets only inStr and speechStr on the result. The ten entries in testArray make
    // three pages, with two buttons on the last one.
    val chatbotData = ChatbotResult().apply {
        inStr = "답변 리스트 1"
        speechStr = "답변 리스트 1 Speech"
    }
    val testArray = arrayListOf(
        Pair({}, "테스트1"),
        Pair({}, "테스트2"),
        Pair({}, "가족뮤지컬 <드래곤 하이>"),
        Pair({}, "오페레타 뮤지컬 <판타지아 시즌2> - 특명! 음치 대마왕으로부터 엄마를 구하라!4"),
        Pair({}, "테스트1"),
        Pair({}, "테스트2"),
        Pair({}, "가족뮤지컬 <드래곤 하이>"),
        Pair({}, "테스트1"),
        Pair({}, "테스트2"),
        Pair({}, "가족뮤지컬 <드래곤 하이>")
    )

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Calls AnswerListContent directly with a fixed title, so the preview needs neither the
        // view model nor the locale check.
        AnswerListContent(chatbotData, testArray, "Answer List 1")
    }
}
