/*
 * Decides where the robot goes next after it has idled on a DOCENT_STAY or GUIDE_STAY page for the
 * page's page_wait seconds. Keying the LaunchedEffect on state.pageInfo means that leaving the
 * page cancels the pending delay. After the wait, a forced charge time suppresses all action.
 * Otherwise the schedule type chooses one of four actions: a full docent tour starting at the
 * first docent, promotion, standby, or docking to charge. Only the DocentAll branch falls through
 * to reset the obstacle detect mode; every other branch returns early.
 */
package com.lge.support.fifth.application.ui.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.data.ScheduleType
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

@Composable
fun ScheduleCheckEffect() {
    val viewModel = LocalMainViewModel.current
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    LaunchedEffect(state.pageInfo) {
        when(state.pageInfo.page_type
        ) {
            "DOCENT_STAY", "GUIDE_STAY" -> {
                delay(state.pageInfo.page_wait.toDuration(DurationUnit.SECONDS))
                // When checkForceChargeTime returns true, this effect sends no event and leaves
                // the obstacle detect mode unchanged.
                if(!viewModel.checkForceChargeTime()) {
                    when (viewModel.checkSchedule()) {
                        ScheduleType.DocentAll -> {
                            viewModel.setDocentType(DocentType.Total)
                            // firstId can be null, and the let block below is then skipped.
                            val docentId = viewModel
                                .getDocentList(DocentType.Total).firstId

                            // When no docent id is available, no move is requested, but
                            // updateObsDetectMode(0) still runs.
                            docentId?.let {
                                viewModel.setDocentId(docentId)
                                // The location key is "docent_" plus the id, so id 3 gives
                                // "docent_3".
                                viewModel.setLocationInfo("docent_$it")
                                viewModel.receiveEvent(
                                    Event.DocentMove(
                                        id = docentId,
                                        moveCheck = false
                                    )
                                )
                            }
                        }

                        ScheduleType.Promote -> {
                            viewModel.receiveEvent(Event.Promote)
                            // Returning here skips the obstacle detect mode update at the bottom.
                            return@LaunchedEffect
                        }

                        ScheduleType.None, ScheduleType.Standby -> {
                            // On the emulator, a Navigate event carrying the Standby and Main
                            // routes is sent instead of StandbyMove.
                            if (Utils.isUseEmulator()) {
                                viewModel.receiveEvent(
                                    Event.Navigate(
                                        NavRoute.Standby, NavRoute.Main
                                    )
                                )
                            } else {
                                viewModel.receiveEvent(Event.StandbyMove)
                            }
                            return@LaunchedEffect
                        }

                        ScheduleType.Charging -> {
                            // The charge type is set to Normal before DockingMove is sent, so the
                            // docking move is issued with that charge type already in place.
                            viewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Normal))
                            viewModel.receiveEvent(Event.DockingMove)
                            return@LaunchedEffect
                        }

                        else -> return@LaunchedEffect
                    }
                    // Only the DocentAll branch reaches this line, whether or not a docent id was
                    // found.
                    viewModel.updateObsDetectMode(0)
                }
            }
        }
    }
}
