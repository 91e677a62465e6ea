/*
 * Calls a callback when a burst of presses lands on a composable. A pointer-input loop compares
 * each press with the burst's first press and either counts it or starts a new burst.
 */
package com.lge.support.fifth.application.ui.modifier

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.changedToDown
import androidx.compose.ui.input.pointer.pointerInput

fun Modifier.multiClickable(
    interval: Long = 2000L,
    requiredClicks: Int = 5,
    onMultiClick: () -> Unit
): Modifier {
    return this.pointerInput(Unit) {
        var clickCount = mutableStateOf(0)
        var firstClickTime = mutableStateOf(0L)
        while (true) {
            awaitPointerEventScope {
                val event = awaitPointerEvent()
                val currentTime = System.currentTimeMillis()

                if (event.changes.any { it.changedToDown() }) {
                    // The window is measured from the first press, not between presses. With the
                    // defaults, the first press and four more must all land within 2000 ms.
                    if (firstClickTime.value != 0L && currentTime - firstClickTime.value < interval) {
                        clickCount.value++
                        if (clickCount.value >= requiredClicks) {
                            onMultiClick()
                            // Clearing both values makes the next press start a fresh burst.
                            clickCount.value = 0
                            firstClickTime.value = 0L
                        }
                    } else {
                        clickCount.value = 1
                        firstClickTime.value = currentTime
                    }
                }
            }
        }
    }
}
