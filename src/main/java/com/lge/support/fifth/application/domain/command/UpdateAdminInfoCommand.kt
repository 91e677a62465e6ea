/*
 * Routes an admin-settings event to the repository update that matches its type string, running
 * each write in a new coroutine on the given scope. execute checks the event class and the type
 * string at once and throws on a mismatch, but it returns before any write finishes. The payload
 * casts run inside the coroutine, so a wrong data type fails there and not in execute. Only the
 * schedule branch also changes the shared store, by stamping nowSchedule after its write.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.FixedPromoteModeItem
import com.example.core_db.model.ForceChargingModeItem
import com.example.core_db.model.ReservedTerminateModeItem
import com.example.core_db.model.ScheduleModeItem
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class UpdateAdminInfoCommand(private val repo: DatabaseRepoImpl,
                             private val store: Store<AppState>,
                             private val scope: CoroutineScope): Command {

    override fun execute(event: Event) {
        // Error is thrown here rather than Exception, so callers that catch only Exception will
        // not catch a mismatched event.
        if (event !is Event.UpdateAdminInfoEvent<*>)
            throw Error("Not Matching Event and Command")
        // Matching uses exact, case-sensitive strings, so "scheduleMode" falls to the else branch
        // and throws before any coroutine starts.
        when(event.type) {
            "ReservedTerminateMode" -> {
                // Each branch launches its own coroutine, and the code here sets no order between
                // writes from events sent one after another.
                scope.launch {
                    val item = event.data as ReservedTerminateModeItem
                    repo.updateReservedTerminateMode(item)
                }
            }
            "ForceChargingMode" -> {
                scope.launch {
                    val item = event.data as ForceChargingModeItem
                    repo.updateForceChargingMode(item)
                }
            }
            "BatteryMode" -> {
                scope.launch {
                    // A Long payload fails this cast instead of being converted.
                    val state = event.data as Int
                    repo.updateBatteryMode(state)
                }
            }
            "DocentMode" -> {
                scope.launch {
                    val state = event.data as Boolean
                    repo.updateDocentMode(state)
                }
            }
            "RobotSpeed" -> {
                scope.launch {
                    val speed = event.data as Int
                    repo.updateRobotSpeed(speed)
                }
            }
            "FixedPromoteMode" -> {
                scope.launch {
                    val item = event.data as FixedPromoteModeItem
                    repo.updateFixedPromoteMode(item)
                }
            }
            "ControllerMode" -> {
                scope.launch {
                    val state = event.data as Boolean
                    repo.updateControllerMode(state)
                }
            }
            "ScheduleMode" -> {
                scope.launch {
                    val item = event.data as ScheduleModeItem
                    repo.updateScheduleMode(item)
                    // Set only after updateScheduleMode returns, so nowSchedule changes once the
                    // schedule call is done.
                    store.update {
                        it.copy(
                            nowSchedule = DateTime.now()
                        )
                    }
                }
            }
            else -> throw Exception("UnExpected Type")
        }
    }

}
