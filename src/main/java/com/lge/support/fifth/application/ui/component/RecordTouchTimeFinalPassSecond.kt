package com.lge.support.fifth.application.ui.component

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Stores the elapsed real time after every pointer event seen in the final pass.
internal suspend fun AwaitPointerEventScope.recordTouchTimeFinalPassSecond(touchTime: MutableIntState) {
    while (true) {
        // Final pass arrives after all other handlers, so the time is stored even for events they
        // consumed.
        awaitPointerEvent(PointerEventPass.Final)
        touchTime.intValue = SystemClock.elapsedRealtime().toInt()
    }
}
