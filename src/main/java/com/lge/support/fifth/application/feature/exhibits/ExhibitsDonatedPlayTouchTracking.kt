/*
 * Writes a timestamp into a Compose int state on each pointer event, so any reader of that state
 * sees the most recent touch.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.os.SystemClock

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Stores the time of every pointer event seen in the final pass.
suspend fun AwaitPointerEventScope.trackTouchTime(touchTime: MutableIntState) {
    // Nothing breaks out of this loop; it runs until the pointer-input coroutine is cancelled.
    while (true) {
        this.awaitPointerEvent(pass = PointerEventPass.Final)
        touchTime.intValue = SystemClock.elapsedRealtime().toInt()
    }
}
