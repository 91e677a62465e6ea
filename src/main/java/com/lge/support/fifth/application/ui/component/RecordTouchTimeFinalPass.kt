package com.lge.support.fifth.application.ui.component

import android.os.SystemClock
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

// Stores the elapsed real time after every pointer event seen in the final pass.
internal suspend fun AwaitPointerEventScope.recordTouchTimeFinalPass(touchTime: MutableIntState) {
    while (true) {
        awaitPointerEvent(PointerEventPass.Final)
        // toInt keeps only the low 32 bits, so values can wrap.
        touchTime.intValue = SystemClock.elapsedRealtime().toInt()
    }
}
