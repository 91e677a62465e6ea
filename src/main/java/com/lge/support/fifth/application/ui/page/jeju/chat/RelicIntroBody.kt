/*
 * Composable that shows the first custom relic's introduction as a left-aligned paragraph, built
 * from a chatbot result fixed at construction.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign
import com.lge.support.fifth.application.domain.model.ChatbotResult
import com.lge.support.fifth.application.ui.component.theme.typoParagraph

class RelicIntroBody(
    private val chatResult: ChatbotResult
) {

    @Composable
    operator fun invoke() {
        // With no custom relic, speechStr is shown instead, so the index below is only read on a
        // non-empty list.
        val text = if (chatResult.customRelic.isNotEmpty()) {
            chatResult.customRelic[0].relicIntro
        } else {
            chatResult.speechStr
        }
        Text(
            text = text,
            style = typoParagraph(36),
            textAlign = TextAlign.Left
        )
    }

}
