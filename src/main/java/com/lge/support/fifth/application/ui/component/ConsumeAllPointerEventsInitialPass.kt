package com.lge.support.fifth.application.ui.component

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Consumes every change in the initial pass so children never receive the gestures.
internal suspend fun AwaitPointerEventScope.consumeAllPointerEventsInitialPass() {
    while (true) {
        // Initial pass reaches this node before its children, so they only see changes already
        // consumed.
        val event = awaitPointerEvent(PointerEventPass.Initial)
        event.changes.forEach { it.consume() }
    }
}
