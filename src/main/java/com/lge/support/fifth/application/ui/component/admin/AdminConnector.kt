/*
 * Places two invisible 20×22 dp touch targets at the left and right edges of a strip 83 dp below
 * the top, each wired to its own callback. A target fires only after a long press that is still
 * held when 5 seconds have passed since touch-down. A shorter hold, even one counted as a long
 * press, does nothing.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

@Composable
fun AdminConnector(onAdmin: () -> Unit, onDevelop: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(start = 0.dp, top = 83.dp, end = 0.dp, bottom = 0.dp)
            .height(22.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // With SpaceBetween, this first item sits at the start edge and the second at the end
        // edge.
        AdminConnectorItem(onAdmin)
        AdminConnectorItem(onDevelop)
    }
}

@Composable
fun AdminConnectorItem(onLongPress: () -> Unit) {

    // Remembered across presses; onLongPress sets it and onPress reads and then clears it, so each
    // gesture starts false.
    var isLongPress by remember {
        mutableStateOf(false)
    }

    Box(
        modifier = Modifier
            .width(20.dp)
            .height(22.dp)
            .pointerInput(null) {
                // onPress starts on every touch-down, and onLongPress runs while that press is
                // held, once the long-press threshold passes.
                detectTapGestures(
                    onLongPress = {
                        Timber.i("[LONG] pressed $it")
                        isLongPress = true
                    },
                    onPress = {
                        // null means the press was still held when the timeout expired
                        val isReleased = withTimeoutOrNull(
                            timeMillis = 5000
                        ) {
                            // Returns Unit when the finger lifts, so releasing before 5000 ms
                            // gives a non-null result.
                            awaitRelease()
                        }

                        if (isLongPress && isReleased == null) {
                            Timber.i("[LONG] long push")
                            // Runs at the 5 s mark while the finger is still down: a 6 s hold
                            // fires at 5 s, and a 3 s hold never fires.
                            onLongPress()
                        }
                        isLongPress = false
                    }
                )
            }
    )
}
