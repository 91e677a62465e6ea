/*
 * Shows a chatbot answer page with a title, the spoken answer text and a paged grid of image
 * buttons built from the current result's imgBtnArr. AnswerList2 reads the result from the main
 * view model's store and turns each button entry into a triple of click action, label and image
 * URL. AnswerListContent splits those triples into pages of six, tracks the 1-based current page
 * and drives the arrow buttons. AnswerList draws the current page as a three-column grid. Tapping
 * a button sends a new ChatbotRequestEvent, which produces the next result and resets the page to
 * 1.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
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
import com.lge.support.fifth.application.ui.component.theme.centralSiteBtn
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.skydoves.landscapist.glide.GlideImage
import kotlin.math.ceil
import unnamed.hdp
import androidx.compose.ui.res.painterResource

@Composable
fun AnswerList2() {

    val viewModel = LocalMainViewModel.current
    val state = viewModel.store.stateFlow.collectAsStateWithLifecycle()

    val language = Locale.current.language

    // Keyed on chatbotData and chatbotRawStr, so the title is recomputed whenever a new result
    // arrives.
    val title = remember(state.value.chatbotData, state.value.chatbotRawStr) {
        // A Korean locale shows the result's own inStr as the title. Any other language shows
        // chatbotRawStr instead.
        if (language == "ko") {
            state.value.chatbotData.inStr
        } else {
            state.value.chatbotRawStr
        }
    }

    // Each triple is (click action, label, image URL), and AnswerList reads them as first, second
    // and third. The list is remembered and refilled in place, so composables reading it recompose
    // when the effect below changes it.
    val btnList = remember { mutableStateListOf<Triple<() -> Unit, String, String>>() }

    // The effect restarts whenever chatbotData changes. Until it first runs the list is empty, so
    // the first frame for a new result can show no buttons.
    LaunchedEffect(state.value.chatbotData) {

        val l = state.value.chatbotData.imgBtnArr

        // The list is cleared before rebuilding so that buttons from the previous result do not
        // stay in front of the new ones.
        btnList.clear()

        for (i in l.indices) {

            btnList.add(
                Triple(
                    {
                        // On click this sends the button's value as inStr, its type as inType and
                        // its text as rawStr. In non-Korean locales the next page's title
                        // therefore shows the text of the tapped button.
                        viewModel.receiveEvent(
                            Event.ChatbotRequestEvent(
                                inStr = l[i].value,
                                inType = l[i].type,
                                rawStr = l[i].text,
                            )
                        )
                    },
                    l[i].text,
                    l[i].url,
                )
            )
        }
    }

    BasePageTemplate(
        backgroundColor = centralSiteBtn,
        content = {

            AnswerListContent(
                result = state.value.chatbotData,
                list = btnList,
                title = title,
            )
        }
    )
}

@Composable
private fun AnswerListContent(
    result: ChatbotResult,
    list: List<Triple<() -> Unit, String, String>>,
    title: String,
) {

    // Six items fill exactly two rows of the three-column grid in AnswerList.
    val ITEM_PER_PAGE = 6

    // chunked keeps the original order, and only the last page can hold fewer than six items.
    val pageList = list.chunked(ITEM_PER_PAGE)

    // The state is keyed on result, so a new chatbot result starts again at page 1. Page numbers
    // are 1-based.
    val currentPage = remember(result) { mutableIntStateOf(1) }    // 1,2,...

    // For example, 13 items give 13 / 6.0 = 2.17, which rounds up to 3 pages. An empty list gives
    // 0.
    val maxPage = ceil(list.size / ITEM_PER_PAGE.toDouble()).toInt()

    // The page number minus one gives the chunk index, so with 13 items page 3 is chunk 2 and
    // holds one item. The empty check is needed because chunked returns no chunks for an empty
    // list, so indexing would fail.
    val currentList = if (list.isEmpty()) emptyList() else pageList[currentPage.intValue - 1]

    Column(
        modifier = Modifier
            .padding(
                start = 60.hdp,
                top = 48.hdp,
                end = 60.hdp,
                bottom = 48.hdp,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        ChatTitle(
            title = title,
        )

        Spacer(modifier = Modifier.size(24.hdp))

        ChatBox(
            contents = listOf(
                {
                    Text(
                        text = result.speechStr,
                        style = typoParagraph(fontSize = 36),
                        textAlign = TextAlign.Left,
                    )
                }
            ),
            background = background2,
            height = 296.hdp,
        )

        Spacer(modifier = Modifier.size(48.hdp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // With 13 items on page 1, maxPage is 3 and the page is 1, so the left arrow is
            // disabled and the right arrow is enabled.
            val leftActive = maxPage != 1 && currentPage.intValue != 1
            // The remembered state object stays the same across recompositions, so the lambda
            // reads the current page when clicked. The lambda also refuses to go below page 1.
            val leftClick = remember(currentPage) { { if (currentPage.intValue > 1) { currentPage.intValue -= 1 } } }

            RoundedIconBtn(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.left_arrow_button),
                btnColor = primary,
                enabled = leftActive,
                onClick = leftClick,
                innerPadding = PaddingValues(start = 17.66.dp, top = 15.dp, end = 19.dp, bottom = 15.dp),
            )

            // Shows the position as current/total, for example 2/3.
            Text(
                text = "${currentPage.intValue}/${maxPage}",
                style = typoParagraph(fontSize = 44),
                textAlign = TextAlign.Center,
            )

            val rightActive = maxPage != 1 && currentPage.intValue != maxPage
            // maxPage is captured as a plain Int, so it is a key here. Without it the lambda would
            // keep the page bound from an earlier list size.
            val rightClick = remember(currentPage, maxPage) { { if (currentPage.intValue < maxPage) { currentPage.intValue += 1 } } }

            RoundedIconBtn(
                modifier = Modifier,
                painter = painterResource(id = R.drawable.right_arrow_button),
                btnColor = primary,
                enabled = rightActive,
                onClick = rightClick,
                innerPadding = PaddingValues(start = 20.0.dp, top = 15.dp, end = 18.335.dp, bottom = 15.dp),
            )
        }

        Spacer(modifier = Modifier.size(40.hdp))

        AnswerList(list = currentList)
    }
}

@Composable
private fun AnswerList(
    list: List<Triple<() -> Unit, String, String>>,
) {

    // An empty page draws nothing, not even an empty grid.
    if (list.isEmpty()){return}

    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {

        // it is the index inside the current page, not inside the full button list.
        items(list.size) {
            Column(
                modifier = Modifier
                    .size(width = 160.dp, height = 187.5.dp)
                    .background(
                        color = background2,
                        shape = RoundedCornerShape(12.dp),
                    )
                    .soundClickable(
                        onClick = { list[it].first() }
                    ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                GlideImage(
                    imageModel = { list[it].third },
                    modifier = Modifier
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 14.dp)
                        .height(115.dp),
                )

                Text(
                    text = list[it].second,
                    modifier = Modifier
                        .padding(horizontal = 10.66.dp, vertical = 0.dp)
                        .height(30.dp),
                    style = typoLabel(fontSize = 36),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}


@CLOiPreviews
@Composable
private fun PreviewAnswer() {


    // Only inStr and speechStr are set here. Every other field keeps the default from
    // ChatbotResult().
    val result: ChatbotResult = ChatbotResult().apply {
        inStr = "답변 리스트 2"
        speechStr = "답변 리스트 2 Speech"
    }

    // Thirteen entries split into pages of 6, 6 and 1, so the preview can show the arrows and the
    // page count. Their click actions do nothing.
    val list = arrayListOf(
        Triple({}, "TEST1", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST2", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST3", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST4", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST5", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST6", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST7", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST8", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST9", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST10", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST11", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST12", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple({}, "TEST13", "http://images.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
    )

    val currentList = list.chunked(6)[0]

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {

        // The full list is passed in so that AnswerListContent does its own paging, and a fixed
        // title replaces the locale-based choice.
        AnswerListContent(
            result = result,
            list = list,
            title = "Answer List 2",
        )
    }
}
