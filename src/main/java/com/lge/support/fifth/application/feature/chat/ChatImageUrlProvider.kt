/*
 * Returns the wrapped image's url on each call, widened to the Any? return type.
 */
package com.lge.support.fifth.application.feature.chat

import com.lge.support.fifth.application.data.model.AnswerImageData

internal class ChatImageUrlProvider(
    private val image: AnswerImageData,
) : () -> Any? {
    override fun invoke(): Any? {
        return image.url
    }
}
