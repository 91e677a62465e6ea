/*
 * Lists exactly two view kinds, RELIC and MAP, with no data attached.
 */
package com.lge.support.fifth.application.ui.page.jeju.chat

enum class ViewType {
    RELIC, MAP
}
