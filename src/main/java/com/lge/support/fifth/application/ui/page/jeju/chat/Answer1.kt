/*
 * Renders a chatbot answer page. Answer1 reads the current state from the store of the main view
 * model given through a composition local, picks a title by locale, and passes the chatbot result
 * into AnswerContent inside the shared page template. AnswerContent stacks the title above one
 * chat box that holds the spoken reply text. A preview builds a ChatbotResult by hand so the
 * layout can be shown without a store.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.domain.model.ChatbotResult
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.ChatBox
import com.lge.support.fifth.application.ui.component.ChatTitle
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.hdp

@Composable
fun Answer1() {
    // The store comes from LocalMainViewModel, so Answer1 must run under a provider of that
    // composition local.
    val store = LocalMainViewModel.current.store
    // Collection pauses while the lifecycle is below STARTED, and each new state emitted by the
    // store recomposes this page.
    val state = store.stateFlow.collectAsStateWithLifecycle()
    // Korean locale shows the chatbot input string, other locales the raw chatbot string
    val title =
        if (Locale.current.language == "ko") state.value.chatbotData.inStr
        else state.value.chatbotRawStr

    BasePageTemplate {
        AnswerContent(
            result = state.value.chatbotData,
            title = title
        )
    }
}

/**
 * Stateless: it takes already resolved data, which lets the preview call it directly without a
 * view model.
 */
@Composable
private fun AnswerContent(
    result: ChatbotResult,
    title: String
) {
    Column(
        modifier = Modifier.padding(top = 48.hdp, start = 60.hdp, end = 60.hdp, bottom = 48.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChatTitle(title)

        Spacer(modifier = Modifier.size(24.hdp))

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {

            // ChatBox takes a list of composable lambdas; the single entry here shows
            // result.speechStr, left aligned.
            ChatBox(contents = listOf({

                Text(
                    text = result.speechStr,
                    style = typoParagraph(36),
                    textAlign = TextAlign.Left
                )

            }), background = background2)
        }
    }
}

@CLOiPreviews
@Composable
private fun PreviewAnswer() {
    // AnswerContent never reads inStr, because the title is passed in separately, so only
    // speechStr set here appears in the preview.
    val data = ChatbotResult()
    data.inStr = "안녕하세요. 무엇을 도와드릴까요?"
    data.speechStr = "잠시만 기다려주세요."

    AnswerContent(
        result = data,
        title = "하이",
    )
}
