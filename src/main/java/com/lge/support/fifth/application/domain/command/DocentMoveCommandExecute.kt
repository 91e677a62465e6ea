/*
 * Handles a docent-move event. It turns the event id into a location number and records it on the
 * view model. It then does one of three things: runs arrival at once, hands off to emulator
 * navigation with a timed arrival, or starts the accept strategy for real movement. Store values
 * are read by key and force-cast, so the stored types must match or the call throws.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.EmptyRobotActionStrategy
import com.lge.support.fifth.application.domain.model.RobotAction
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.util.Utils

import kotlinx.coroutines.delay

import timber.log.Timber

suspend fun DocentMoveCommand.execute(event: Event) {
    // Any other event type makes this cast throw, so callers must only route DocentMove events
    // here.
    event as Event.DocentMove
    // 12번 이후의 해설 번호는 하나씩 앞당겨 위치 번호로 사용
    val loc = (event.id.toIntOrNull() ?: 0).run {
        // Ids above 11 shift down by one: "12" gives 11 and "11" stays 11, so both share location
        // 11. A non-numeric id gives 0.
        if (this > 11) minus(1) else this
    }
    viewModel.setLocationInfo("docent_$loc")

    val useDocentList = store.read(readDocentFlag) as Boolean
    // If any of these holds, the robot skips movement and runs arrival immediately.
    if (useDocentList.not() || viewModel.docentClass.value == DocentClass.Now || viewModel.isInPlaceDocent(event.id)) {
        DocentArriveStrategy(event.id).run(viewModel)
        Timber.w("제자리 해설 진행")
        return
    } else if (Utils.isUseEmulator().not()) {
        val poiList = store.read(readDocentPoi) as List<PoiInfo>
        val targetPoi = cloiRepo.getPoiIdByPositionNo("docent_$loc")
        val nowPosData = store.read(readDocentPos) as SLAM3DPos
        // On a real device, a robot already at or near the target POI skips the move.
        if (Utils.isNearGoal(
                poiList,
                targetPoi,
                nowPosData
            )
        ) {
            DocentArriveStrategy(event.id).run(viewModel)
            Timber.w("목적지와 현재위치가 같거나 가까운 상태")
            return
        } else if (Utils.isUseEmulator()) {
            DocentAcceptStrategy(loc.toString()).run(viewModel)
            delay(5000)
            DocentArriveStrategy(event.id).run(viewModel)
        }
    } else {
        // On the emulator, navigation is sent as an event and arrival is forced after five
        // seconds.
        viewModel.receiveEvent(Event.DocentNavigate(NavRoute.MoveDocent, loc.toString()))
        delay(5000)
        DocentArriveStrategy(event.id).run(viewModel)
        return
    }

    val robotAction = store.read(readRobotAction) as RobotAction
    val isInPlaceGuide = viewModel.disabledPerson.value
    viewModel.setLocationInfo("docent_$loc")
    // Clears the running strategy before the accept strategy starts.
    robotAction.runStrategy = EmptyRobotActionStrategy()
    if (isInPlaceGuide) {
        GuideBlindAcceptStrategy().run(viewModel)
    } else {
        DocentAcceptStrategy(loc.toString()).run(viewModel)
    }

    // Arrival is deferred until the robot action reports that it is done.
    robotAction.doneStrategy = DocentArriveStrategy(event.id)
}
