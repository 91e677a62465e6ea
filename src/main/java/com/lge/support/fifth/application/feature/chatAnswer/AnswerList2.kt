/*
 * Builds a chatbot answer screen with a title, the answer's speech in a chat box, and a paged
 * three-column grid of image buttons. AnswerList2 collects the answer group from AnswerViewModel
 * and turns its image buttons into triples of click action, label and image string. Each click
 * sends a ChatbotRequestEvent to the shared view model. AnswerListContent splits the triples into
 * pages of six, keeps a 1-based page index and shows arrows and a counter. AnswerList draws only
 * the current page.
 */
package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.RoundedIconBtn
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel
import com.skydoves.landscapist.glide.GlideImage
import kotlin.math.ceil
import unnamed.hdp

@Composable
fun AnswerList2() {
    val sharedViewModel = localSharedViewModel.current
    val answerViewModel: AnswerViewModel = hiltViewModel()

    val answerDataGroup by answerViewModel.answerDataGroup.collectAsStateWithLifecycle()
    // The title is loaded again only when a new answer group arrives, because the group is the
    // remember key.
    val title = remember(answerDataGroup) { answerViewModel.loadAnswerTitle() }

    // The list is remembered so it survives recomposition, and it is snapshot state so
    // AnswerListContent recomposes when the effect fills it in place.
    val list = remember { mutableStateListOf<Triple<() -> Unit, String, String>>() }
    // The effect restarts for every new answer group. Clearing first means buttons from the
    // previous group never mix with the new ones.
    LaunchedEffect(answerDataGroup) {
        val imageButtons = answerDataGroup.imageButtons
        list.clear()
        // Each click lambda captures its index and the imageButtons list of this launch. A click
        // sends that button's value as a string, along with its type and text.
        repeat(imageButtons.size) {
            list.add(
                Triple(
                    first = {
                        sharedViewModel.receiveEvent(
                            Event.ChatbotRequestEvent(
                                imageButtons[it].value.toString(),
                                imageButtons[it].type,
                                imageButtons[it].text
                            )
                        )
                    },
                    second = imageButtons[it].text,
                    third = imageButtons[it].image
                )
            )
        }
    }

    BasePageTemplate {
        AnswerListContent(answerDataGroup = answerDataGroup, list = list, title = title)
    }
}

@Composable
private fun AnswerListContent(
    answerDataGroup: AnswerDataGroup,
    list: List<Triple<() -> Unit, String, String>>,
    title: String,
) {
    // The list is split into pages of six, so thirteen items give pages of 6, 6 and 1.
    val pages = list.chunked(6)
    // The page index is 1-based and starts on the first page. It is keyed on the answer group, so
    // it is kept across recompositions and goes back to the first page for a new group.
    val currPageIdx = remember(answerDataGroup) { mutableIntStateOf(1) }
    // The page count rounds up, so 13 / 6.0 = 2.17 gives 3 pages. An empty list gives 0.
    val totalPageCount = ceil(list.size / 6.0).toInt()
    // An empty list has no pages, so it is checked before indexing. Subtracting one turns the
    // 1-based page number into an index into pages.
    val currentPageList = if (list.isEmpty()) emptyList() else pages[currPageIdx.intValue - 1]
    Column(
        modifier = Modifier.padding(
            start = 60.hdp,
            top = 48.hdp,
            end = 60.hdp,
            bottom = 48.hdp,
        )
    ) {
        ChatTitle(title = title)

        Spacer(modifier = Modifier.size(24.hdp))

        // The speech may hold HTML. fromHtml parses it, and toString drops the styling so the chat
        // box shows plain text.
        val decodedTitle = HtmlCompat.fromHtml(answerDataGroup.speech, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        ChatBox(
            contents = listOf {
                Text(
                    text = decodedTitle,
                    style = typoParagraph(fontSize = 36),
                    textAlign = TextAlign.Left
                )
            },
            height = 198.hdp,
            background = background2,
        )

        Spacer(modifier = Modifier.size(48.hdp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The arrows and the counter are hidden only when there is exactly one page.
            // SpaceBetween then spreads left arrow, counter and right arrow across the row.
            if (totalPageCount != 1) {
                // The left arrow is disabled on page 1, and its onClick also checks the lower
                // bound, so the index never drops below 1.
                RoundedIconBtn(
                    modifier = Modifier,
                    btnColor = primary,
                    painter = painterResource(R.drawable.left_arrow_button),
                    enabled = currPageIdx.intValue != 1,
                    innerPadding = PaddingValues(
                        start = 17.66.dp,
                        top = 15.dp,
                        end = 19.dp,
                        bottom = 15.dp,
                    ),
                    onClick = { if (currPageIdx.intValue > 1) currPageIdx.intValue-- }
                )
            }
            if (totalPageCount != 1) {
                // The counter shows the current page over the total, for example "2/3".
                Text(
                    text = "${currPageIdx.intValue}/$totalPageCount",
                    style = typoParagraph(fontSize = 32),
                    textAlign = TextAlign.Center
                )
            }
            if (totalPageCount != 1) {
                // The right arrow is disabled on the last page, and the guard in onClick keeps the
                // index at or below totalPageCount.
                RoundedIconBtn(
                    modifier = Modifier,
                    btnColor = primary,
                    painter = painterResource(R.drawable.right_arrow_button),
                    enabled = currPageIdx.intValue != totalPageCount,
                    innerPadding = PaddingValues(
                        start = 20.dp,
                        top = 15.dp,
                        end = 18.335.dp,
                        bottom = 15.dp,
                    ),
                    onClick = { if (currPageIdx.intValue < totalPageCount) currPageIdx.intValue++ }
                )
            }
        }

        Spacer(modifier = Modifier.size(40.hdp))

        // Only the slice for the current page is passed on, so the grid never holds more than six
        // cells.
        AnswerList(list = currentPageList)
    }
}

@Composable
private fun AnswerList(
    list: List<Triple<() -> Unit, String, String>>,
) {
    // An empty page draws no grid at all.
    if (list.isEmpty()) return

    // With three fixed columns, a full page of six fills two rows.
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(list.size) {
            Column(
                modifier = Modifier.size(280.hdp, 396.hdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The circular image is the click target. Tapping it runs the triple's first
                // element, the action built in AnswerList2.
                GlideImage(
                    // Only the first of the comma-separated image URLs is shown
                    imageModel = {
                        list[it].third.split(",").firstOrNull()
                    },
                    modifier = Modifier
                        .padding(bottom = 20.hdp)
                        .size(280.hdp)
                        .clip(CircleShape)
                        .clickable { list[it].first() }
                )

                // The label is held to a 30 dp height and cut with an ellipsis, so long texts do
                // not change the cell layout.
                Text(
                    text = list[it].second,
                    modifier = Modifier
                        .padding(horizontal = 10.66.dp)
                        .height(30.dp),
                    style = typoHeading(fontSize = 40),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // The preview answer group sets only a title and speech, leaving every other field at its
    // default.
    val answerData = AnswerDataGroup(
        inStr = "답변 리스트 2",
        speech = "/로봇 speech(100자 제한)/",
    )
    // Thirteen entries give three pages in the preview, the last with one item, so the arrows, the
    // counter and a partly filled page can all be checked. Their click actions do nothing.
    val imageList = arrayListOf(
        Triple(first = { }, second = "/List 1/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 2/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 3/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 4/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 5/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 6/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 7/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 8/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 9/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 10/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 11/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 12/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
        Triple(first = { }, second = "/List 13/", third = "http://cdn.media.example/attach_files/THUMB_H_20171201102629001_001.jpg"),
    )
    Column(modifier = Modifier.fillMaxSize()) {
        // The preview calls AnswerListContent directly, so no view model or shared view model is
        // needed.
        AnswerListContent(
            answerDataGroup = answerData,
            list = imageList,
            title = "/사용자 STT 입력 내용/",
        )
    }
}
