/*
 * Shows an answer screen that takes its view model from Hilt and collects the answer data with
 * lifecycle awareness. It derives the title from that data and draws the title and the spoken
 * answer in a chat box inside the base page template. The data flows one way: AnswerViewModel's
 * state goes into the stateless AnswerContent, and the preview feeds that same composable fixed
 * sample data.
 */
package com.lge.support.fifth.application.feature.chatAnswer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.text.HtmlCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.hdp

@Composable
fun Answer1() {
    val model = hiltViewModel<AnswerViewModel>()
    val answerDataGroup by model.answerDataGroup.collectAsStateWithLifecycle()
    // loadAnswerTitle reads the view model's current state value, not this parameter, so the
    // answerDataGroup key is what makes the title recompute when new data arrives; without the key
    // the first title would stay.
    val title = remember(answerDataGroup) { model.loadAnswerTitle() }

    BasePageTemplate {
        AnswerContent(answerDataGroup, title)
    }
}

/**
 * Stateless, so both the live screen and the preview can render it from plain values.
 */
@Composable
private fun AnswerContent(
    answerDataGroup: AnswerDataGroup,
    title: String
) {
    Column(
        modifier = Modifier.padding(
            start = 60.hdp, top = 48.hdp, end = 60.hdp, bottom = 48.hdp
        )
    ) {
        ChatTitle(title)

        Spacer(Modifier.size(24.hdp))

        // Parses speech as HTML and keeps only the text, so markup such as tags or entities
        // becomes plain characters and any styling is dropped; this runs again on every
        // recomposition.
        val speech = HtmlCompat.fromHtml(answerDataGroup.speech, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Passes a one-element list whose only element is the Text lambda, together with the
            // background2 colour.
            ChatBox(
                listOf {
                    Text(
                        speech,
                        style = typoParagraph(52),
                        textAlign = TextAlign.Left
                    )
                }, background2
            )
        }
    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // Bypasses the view model entirely, so the title is given directly instead of being derived
    // from page and locale.
    AnswerContent(
        AnswerDataGroup(
            speech = "안녕하세요. 무엇을 도와드릴까요?"
        ),
        "Is there a somewhere I can get a coffee or another beverage? "
    )
}
