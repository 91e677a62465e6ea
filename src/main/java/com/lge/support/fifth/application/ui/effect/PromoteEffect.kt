/*
 * Waits on a MOVE_STAY page, then asks the view model's schedule whether to promote or go to
 * standby. The LaunchedEffect is keyed on state.pageInfo, so any page change cancels a pending
 * wait and starts the effect again. On other page types the effect does nothing. The delay comes
 * from the page's page_wait field, or is a fixed 5 seconds when running on the emulator.
 */
package com.lge.support.fifth.application.ui.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.data.ScheduleType
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import timber.log.Timber

@Composable
fun PromoteEffect() {
    val viewModel = LocalMainViewModel.current
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    LaunchedEffect(state.pageInfo) {
        Timber.i("HC check pageInfo ${state.pageInfo}")
        when(state.pageInfo.page_type) {
            "MOVE_STAY" -> {
                if (Utils.isUseEmulator()) {
                    delay(5.toDuration(DurationUnit.SECONDS))
                }
                else {
                    // page_wait is read as a count of seconds, so a value of 30 gives a 30-second
                    // pause before the schedule check.
                    delay(state.pageInfo.page_wait.toDuration(DurationUnit.SECONDS))
                }

                when(viewModel.checkSchedule()) {
                    ScheduleType.Promote -> {
                        // The schedule is read a second time here only for the log line.
                        val scheduleType = viewModel.checkSchedule()
                        Timber.i("스케쥴 체크: $scheduleType")
                        viewModel.receiveEvent(Event.Promote)
                    }

                    else -> {
                        // Every schedule result other than Promote falls back to StandbyMove.
                        viewModel.receiveEvent(Event.StandbyMove)
                    }
                }
            }
        }
    }
}
