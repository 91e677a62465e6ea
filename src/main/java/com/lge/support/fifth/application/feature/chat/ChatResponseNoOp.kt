/*
 * A suspending response handler that ignores the data it receives.
 */
package com.lge.support.fifth.application.feature.chat

import com.example.core_chatbot.model.ResponseData

internal suspend fun chatResponseNoOp(data: ResponseData) {
}
