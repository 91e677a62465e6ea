/*
 * Enumerates the six action kinds used by the conversation model.
 */
package com.lge.support.fifth.application.domain.conversation.model

enum class ChatAction {
    INTRODUCE,
    GUIDE,
    DOCENT,
    HOME,
    STANDBY,
    ADMIN
}
