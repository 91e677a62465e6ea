/*
 * Sets which side a ChatBalloon is drawn for, and with it the balloon's square corner, fill color
 * and loading animation.
 */
package com.lge.support.fifth.application.ui.component

enum class ChatBalloonDirection {
    RIGHT, LEFT
}
