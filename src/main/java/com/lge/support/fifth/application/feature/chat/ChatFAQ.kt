/*
 * Builds a chat FAQ screen. ChatFAQ reads the FAQ entries from ChatViewModel, keeps a random pick
 * of up to eight in the "chatFaq" category, and hands them to ChatContent inside BasePageTemplate.
 * ChatContent stacks the FAQLogo heading over ChatFaqList, which draws one ChatFAQButton per entry
 * with dividers between them. A tapped row's AnswerDataGroup travels back up through
 * onClickButton, which turns it into a ChatbotRequestEvent on the shared view model. The preview
 * calls ChatContent directly with fixed sample data, so it skips the view model, the filter and
 * the shuffle.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.adminBackground5
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text3
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localSharedViewModel

import unnamed.hdp

@Composable
fun ChatFAQ(){
    val sharedViewModel = localSharedViewModel.current
    val chatViewModel = hiltViewModel<ChatViewModel>()
    // faqData is only read inside the LaunchedEffect below, not when drawing the rows.
    val faqData by chatViewModel.faqList.collectAsStateWithLifecycle()

    // Sends the tapped entry's inStr as the request content and its displayText as the text to
    // show, leaving the chatbot call to whatever handles the event.
    val onClickButton: (AnswerDataGroup) -> Unit = { group ->
        sharedViewModel.receiveEvent(Event.ChatbotRequestEvent(content = group.inStr, displayText = group.displayText))
    }

    // Kept in remember so the pick survives recomposition, and held in a snapshot list so
    // ChatFaqList redraws when its contents change.
    val displayList = remember { mutableStateListOf<AnswerDataGroup>() }
    // Keyed on Unit, this runs once when ChatFAQ enters composition and uses faqData as collected
    // at that moment; the pick stays fixed while the screen stays composed. For example, 20
    // "chatFaq" entries give 8 in random order, 3 give all 3 shuffled, and none gives an empty
    // card with no rows.
    LaunchedEffect(Unit) {
        // Clearing before adding keeps the list from ever holding more than the eight picked
        // entries.
        displayList.clear()
        displayList.addAll(
            faqData
                .filter { it.category == "chatFaq" }
                .shuffled()
                .take(8)
        )
    }

    BasePageTemplate {
        ChatContent(
            list = displayList,
            onClickButton = onClickButton
        )
    }
}

@Composable
private fun ChatContent(list: List<AnswerDataGroup>, onClickButton:(AnswerDataGroup)-> Unit) {

    // Outer padding frames the heading and the list on background1, with the children stacked from
    // the top-left.
    Column(
        modifier = Modifier
            .background(color = background1)
            .padding(all = 60.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FAQLogo()
        Spacer(modifier = Modifier.size(24.hdp))
        ChatFaqList(
            list = list,
            onClickButton = onClickButton
        )
    }
}

/**
 * Shows a three-line heading: a 64-size title, a fixed-width label 24 below it, and a 48-size line
 * after a 64 gap. All three read the same string resource.
 */
@Composable
private fun FAQLogo(){
    Box(
        modifier = Modifier
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ){
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            //title
            Text(
                text = stringResource(R.string.chat_b2),
                style = typoHeading(size = 64)
            )
            //label
            Text(
                text = stringResource(R.string.chat_b2),
                modifier = Modifier
                    .padding(top = 24.hdp)
                    .width(470.hdp),
                style = typoLabel(size = 36)
            )

            Spacer(Modifier.height(64.hdp))
            //description
            Text(
                text = stringResource(R.string.chat_b2),
                style = typoHeading(size = 48)
            )
        }
    }
}

/**
 * Draws the entries as tappable rows inside a white rounded card whose height wraps, so the card
 * grows with the number of rows.
 */
@Composable
private fun ChatFaqList(list: List<AnswerDataGroup>, onClickButton:(AnswerDataGroup)-> Unit) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = pureWhite, shape = RoundedCornerShape(24.hdp))
            .padding(all = 32.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only the first eight entries become rows, even when the caller passes more, as the
        // preview does with its 24 sample entries.
        for (index in list.take(8).indices) {
            // clip comes before soundClickable so the click area takes the rounded 24 dp shape.
            // Each row is 100 tall and looks up its entry by index for both the text and the
            // click.
            ChatFAQButton(
                modifier = Modifier
                    .height(100.hdp)
                    .clip(RoundedCornerShape(24.dp))
                    .soundClickable { onClickButton.invoke(list[index]) },
                btnText = list[index].displayText
            )
            // A gap, a divider and a gap follow every row except the one at the list's last index.
            // With 3 entries, separators follow rows 0 and 1 only.
            if (index < list.size - 1) {
                Spacer(Modifier.height(8.hdp))
                Divider(color = adminBackground5, thickness = 1.hdp)
                Spacer(Modifier.height(8.hdp))

            }
        }
    }
}

/**
 * The text takes weight 1f, so it fills whatever width is left and wraps there, while the spacer
 * and the 48-square arrow, tinted with text3, stay at the end of the row.
 */
@Composable
private fun ChatFAQButton(modifier: Modifier, btnText: String) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .padding(start = 10.hdp)
                    .weight(1f),
                text = btnText,
                style = typoLabel(size = 32),
                textAlign = TextAlign.Left
            )
            Spacer(Modifier.size(32.hdp))
            Image(
                painter = painterResource(id = R.drawable.ic_right_arrow_black),
                contentDescription = "",
                modifier = Modifier.size(48.hdp),
                colorFilter = ColorFilter.tint(text3)
            )
        }
    }
}

/**
 * Passes testData in place of view model state, so the preview needs neither Hilt nor the shared
 * view model.
 */
@CLOiPreviews
@Composable
private fun SiteFaqPreview() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = background1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChatContent(list = testData, onClickButton = {})
    }
}

/**
 * Preview sample with 14 copies of one question and 10 of another. None has the "chatFaq"
 * category, so ChatFAQ's filter would drop them all, but the preview passes them straight to
 * ChatContent.
 */
private val testData = listOf(
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("가야의 토기", displayText = "가야의 토기는 어디에 전시되어 있나요?", category = "유물"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
    AnswerDataGroup("화장실", displayText = "화장실은 어디에 있나요?", category = "시설"),
)
