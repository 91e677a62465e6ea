/*
 * Supplies the image URL of the first custom relic in a fixed chatbot result; customRelic must be
 * non-empty when invoked.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

import com.lge.support.fifth.application.domain.model.ChatbotResult

class ImageUrlProvider(
    private val chatResult: ChatbotResult
) : () -> String? {

    override fun invoke(): String? = chatResult.customRelic[0].imageUrl

}
