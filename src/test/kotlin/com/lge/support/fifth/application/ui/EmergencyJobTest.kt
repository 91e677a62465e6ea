package com.lge.support.fifth.application.ui

import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The robot's failure screens: the emergency button, a move that fails on the way, and the robot's other failures. */
class EmergencyJobTest : AppTest() {
    @Test
    fun emergencyButtonShowsTheEmergencyScreenUntilReleased() {
        assertEquals("main", awaitRoute("main"))
        host.device.pressEmergency()
        assertEquals("emergency", awaitRoute("emergency"))
        // Two steps later the screen still holds, so only the release leaves it.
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
        // Armed before the tour is chosen, so the move the tour starts is the one that fails.
        host.device.failNextMove()
        touch("도슨트 선택 7")
        touch("일반 해설 21")
        assertEquals("failed-navi", awaitRoute("failed-navi"))
        node("move-fail img")
    }

    @Test
    fun eachRobotFailureOpensItsScreen() {
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        // The dock fails on the docking that the battery level of 10 starts.
        host.device.failNextDock()
        host.device.setBattery(10)
        assertEquals("failed-docking", awaitRoute("failed-docking"))
        host.device.setBattery(80)
        // The stop count before the bumper, so the assertion below sees the app's own stop call.
        val stops = host.device.stops
        host.device.pressBumper()
        assertEquals("failed-bumper", awaitRoute("failed-bumper"))
        assertTrue("the app stops the robot", host.device.stops > stops)
        host.device.pressBumper(false)
        host.device.enterZone()
        assertEquals("failed-zone", awaitRoute("failed-zone"))
        host.device.enterZone(false)
        // the emergency button's press and release bring main back, where a move can start
        host.device.pressEmergency()
        assertEquals("emergency", awaitRoute("emergency"))
        host.device.releaseEmergency()
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        touch("도슨트")
        // Unlike failNextMove, this failure ends on the failed-etc screen rather than failed-navi.
        host.device.failNextNavi()
        touch("도슨트 선택 7")
        touch("일반 해설 21")
        assertEquals("failed-etc", awaitRoute("failed-etc"))
    }
}
