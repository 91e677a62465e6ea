package com.lge.support.fifth.application.ui

import com.lge.robot.device.RobotPoiProvider
import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The docent tour from the home menu: choose a tour, the robot drives to each stop, plays it, and the tour ends. */
class DocentJobTest : AppTest() {
    @Test
    fun chooseMoveToEachStopPlayThenEnd() {
        assertEquals("main", awaitRoute("main"))
        pass(3 * STEP_MS) // the robot's battery and the admin settings make the docent available
        touch("도슨트")
        assertEquals("docent-choice", route)
        pass(2 * STEP_MS)
        touch("도슨트 선택 7") // a tour card: the move popup opens
        touch("일반 해설 21") // "move with me": the robot drives to the first stop
        // stops 8, 9, 10 of the tour: the robot stands at each stop's POI (docent_N is p(899+N)) when it plays
        for (stop in 8..10) {
            if (stop > 8) assertEquals("move-docent_{docentId}", awaitRoute("move-docent_{docentId}"))
            assertEquals("docent-play", awaitRoute("docent-play"))
            assertEquals(stopX(stop), host.device.position.x, 0.01)
        }
        assertEquals("docent-end", awaitRoute("docent-end"))
        assertEquals("docent-standby", awaitRoute("docent-standby"))
    }

    private fun stopX(stop: Int): Double =
        RobotPoiProvider.POIS.first { it.first == "p${899 + stop}" }.second.toDouble()
}
