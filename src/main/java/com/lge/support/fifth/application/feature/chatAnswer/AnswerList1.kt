/*
 * Shows a chatbot answer screen with a title, the answer speech as plain text, and the answer's
 * buttons as a list paged four rows at a time. AnswerList1 reads the answer group from
 * AnswerViewModel and turns each button into a label plus a click action that forwards a chatbot
 * request to the shared view model. AnswerListContent owns the current page number and the
 * previous/next controls, and passes that page to AnswerList. AnswerList slices out the visible
 * rows and draws each one with Answer1Button. The preview feeds AnswerListContent directly with
 * sample rows, skipping both view models.
 */
package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.RoundedIconBtn
import com.lge.support.fifth.application.ui.component.theme.adminBackground5
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.text3
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import unnamed.hdp
import kotlin.math.ceil

@Composable
fun AnswerList1() {
    val sharedViewModel = LocalSharedViewModel.current
    val vm = hiltViewModel<AnswerViewModel>()
    val answerDataGroup by vm.answerDataGroup.collectAsStateWithLifecycle()
    // The title is recomputed only when a new answer group arrives, since remember is keyed on it.
    val topTitle = remember(answerDataGroup) { vm.loadAnswerTitle() }

    // A snapshot state list, so clearing and refilling it recomposes the list below; each entry
    // pairs a click action with the row label.
    val itemList = remember { mutableStateListOf<Pair<() -> Unit, String>>() }

    // Rebuilds the rows whenever the answer group changes; clearing first keeps rows from an
    // earlier answer from piling up next to the new ones.
    LaunchedEffect(answerDataGroup) {
        val buttons = answerDataGroup.buttons
        itemList.clear()
        for (i in buttons.indices) {
            itemList.add(
                Pair({
                    // Tapping a row sends the button's text as both the first and third fields of
                    // the request, with the button's type in between.
                    sharedViewModel.receiveEvent(
                        Event.ChatbotRequestEvent(
                            buttons[i].text,
                            buttons[i].type,
                            buttons[i].text
                        )
                    )
                }, buttons[i].text)
            )
        }
    }

    BasePageTemplate {
        AnswerListContent(answerDataGroup, itemList, topTitle = topTitle)
    }
}

@Composable
private fun AnswerListContent(
    answerDataGroup: AnswerDataGroup,
    itemList: List<Pair<() -> Unit, String>>,
    topTitle: String
) {
    // Pages are counted from 1, which AnswerList relies on when it computes slice offsets as (page
    // - 1) * 4.
    var page by remember(answerDataGroup) { mutableIntStateOf(1) }
    // Four rows per page, rounded up: 10 rows give ceil(2.5) = 3 pages, and 8 rows give exactly 2.
    val maxPageCount = ceil((itemList.size / 4.0)).toInt()
    val maxPageCount2 = ceil((itemList.size / 6.0)).toInt()

    Column(modifier = Modifier.padding(60.hdp)) {
        ChatTitle(topTitle = topTitle)
        Spacer(modifier = Modifier.size(48.hdp))

        // FROM_HTML_MODE_LEGACY parses the speech markup and toString drops the styling spans, so
        // ChatBox receives plain text.
        val speech = HtmlCompat.fromHtml(
            answerDataGroup.speech,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString()

        ChatBox(
            listOf {
                Text(
                    text = speech,
                    style = typoParagraph(36).copy(color = text2),
                    textAlign = TextAlign.Left
                )
            },
            background2,
            198.hdp
        )
        Spacer(modifier = Modifier.size(48.hdp))

        // 페이지 이동 버튼과 현재 페이지 표시
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The pager controls are hidden only when the count is exactly one page, as for 1 to 4
            // rows.
            if (maxPageCount != 1) {
                // Disabled on the first page; the click handler repeats the check, so page never
                // drops below 1.
                RoundedIconBtn(
                    Modifier,
                    primary,
                    iconPainter = painterResource(id = R.drawable.left_arrow_button),
                    contentPadding = PaddingValues(
                        start = 17.66.dp,
                        top = 15.dp,
                        end = 19.dp,
                        bottom = 15.dp
                    ),
                    enabled = (page > 1),
                    onClickExecute = { if (page > 1) --page },
                )
            }
            if (maxPageCount != 1) {
                // Shows the current and total page, for example 2/3.
                Text(
                    text = "${page}/${maxPageCount}",
                    style = typoLabel(32),
                    textAlign = TextAlign.Center,
                )
            }
            if (maxPageCount != 1) {
                // Mirrors the back button: it is enabled, and increments, only while page is below
                // maxPageCount, so page stays within 1..maxPageCount.
                RoundedIconBtn(
                    Modifier,
                    primary,
                    iconPainter = painterResource(id = R.drawable.right_arrow_button),
                    contentPadding = PaddingValues(
                        start = 20.dp,
                        top = 15.dp,
                        end = 15.dp,
                        bottom = 15.dp
                    ),
                    onClickExecute = { if (page < maxPageCount) ++page },
                    enabled = (page < maxPageCount),
                )
            }

        }
        Spacer(modifier = Modifier.size(48.hdp))
        // The current page is passed as curIdx, so AnswerList draws only that page's rows.
        AnswerList(itemList, page)
    }
}

@Composable
private fun AnswerList(itemList: List<Pair<() -> Unit, String>>, curIdx: Int) {
    // 4개 목록 표시 페이지 설정
    val maxPageCount = ceil((itemList.size / 4.0)).toInt()
    // Number of rows on a partial last page; 0 means the last page is full.
    val sliceCount = itemList.size % 4

    // Nothing is drawn for an empty list, and returning here also keeps the subList calls below
    // from running.
    if (itemList.isEmpty()) return

    Column(
        modifier = Modifier
            .background(pureWhite, shape = RoundedCornerShape(24.dp))
            .padding(horizontal = 32.hdp, vertical = 24.hdp)
    ) {
        // curIdx must lie within 1..maxPageCount, or subList throws. With 10 rows, page 2 takes
        // indices 4 until 8, and page 3, the last page with sliceCount 2, takes 8 until 10.
        val slicedList: List<Pair<() -> Unit, String>> =
            if (curIdx >= maxPageCount && sliceCount != 0) {
                itemList.subList((curIdx - 1) * 4, (curIdx - 1) * 4 + sliceCount)
            } else {
                // Covers every full page, including a last page when the count divides by 4: with
                // 8 rows, page 2 takes 4 until 8.
                itemList.subList((curIdx - 1) * 4, (curIdx - 1) * 4 + 4)
            }

        slicedList.forEachIndexed { index, item ->
            Answer1Button(
                Modifier
                    .fillMaxWidth()
                    .height(160.hdp), item.first, item.second
            )
            // Dividers go only between rows, so a page of n rows gets n - 1 of them.
            if (index < slicedList.size - 1) {
                Spacer(modifier = Modifier.height(8.hdp))
                Divider(
                    color = adminBackground5,
                    thickness = 1.hdp
                )
                Spacer(modifier = Modifier.height(8.hdp))
            }
        }
    }
}

@Composable
private fun Answer1Button(modifier: Modifier, onClick: () -> Unit, btnText: String) {
    // clip comes before clickable so the press ripple is confined to the rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(24.dp))
            .height(160.hdp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // weight(1f) gives the label all the width left after the spacer and icon, so the
            // arrow stays at the right edge however long the label is.
            Text(
                text = btnText,
                modifier = Modifier
                    .padding(start = 10.hdp)
                    .weight(1f),
                style = typoLabel(36),
                textAlign = TextAlign.Left
            )
            Spacer(Modifier.size(32.hdp))
            // The color filter tints the arrow with text3, replacing the drawable's own color.
            Image(
                painter = painterResource(id = R.drawable.ic_right_arrow_black),
                contentDescription = "",
                modifier = Modifier.size(48.hdp),
                colorFilter = ColorFilter.tint(text3)
            )
        }

    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // Only speech and ttsSpeech are set; every other field keeps its constructor default.
    val answerDataGroup = AnswerDataGroup(
        speech = "/사용자 STT 입력 내용/",
        ttsSpeech = "/로봇 speech(100자 제한)/"
    )
    // Ten rows give three pages with two rows on the last, which exercises the partial-page slice;
    // the empty lambdas make the rows inert.
    val itemList = arrayListOf<Pair<() -> Unit, String>>(
        Pair({}, "/List 1/"),
        Pair({}, "/List 2/"),
        Pair({}, "가족뮤지컬 <드래곤 하이>"),
        Pair({}, "오페레타 뮤지컬 <판타지아 시즌2> - 특명! 음치 대마왕으로부터 엄마를 구하라!4"),
        Pair({}, "/List 3/"),
        Pair({}, "/List 4/"),
        Pair({}, "가족뮤지컬 <드래곤 하이>"),
        Pair({}, "/List 5/"),
        Pair({}, "/List 6/"),
        Pair({}, "가족뮤지컬 <드래곤 하이>"),
    )
    // Calls AnswerListContent directly, so the preview needs neither Hilt nor the shared view
    // model.
    Column(modifier = Modifier.fillMaxSize()) {
        AnswerListContent(answerDataGroup, itemList, topTitle = "/사용자 STT 입력 내용/")
    }

}
