package com.lge.support.fifth.application.ui

import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The robot's failure screens: the emergency button, and a move that fails on the way. */
class EmergencyJobTest : AppTest() {
    @Test
    fun emergencyButtonShowsTheEmergencyScreenUntilReleased() {
        assertEquals("main", awaitRoute("main"))
        host.device.pressEmergency()
        assertEquals("emergency", awaitRoute("emergency"))
        pass(2 * STEP_MS)
        assertEquals("emergency", route)
        host.device.releaseEmergency()
        assertEquals("main", awaitRoute("main"))
    }

    @Test
    fun aMoveThatFailsShowsTheNavigationFailure() {
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        touch("도슨트")
        host.device.failNextMove()
        touch("도슨트 선택 7")
        touch("일반 해설 21")
        assertEquals("failed-navi", awaitRoute("failed-navi"))
        node("move-fail img")
    }
}
