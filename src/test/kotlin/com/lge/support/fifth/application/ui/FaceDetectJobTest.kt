package com.lge.support.fifth.application.ui

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * A visitor at the waiting robot: its obstacle sensor reports someone in front, the standby screen
 * starts face detection (camera snapshot, detector), and a face turned to the robot ends the wait.
 */
class FaceDetectJobTest : AppTest() {
    @Test
    fun aVisitorFacingTheRobotEndsTheStandby() {
        assertEquals("main", awaitRoute("main"))
        // what the home page's idle timer sends after its page_wait (about a minute)
        mainViewModel()!!.receiveEvent(Event.Navigate(NavRoute.Standby, NavRoute.Main))
        assertEquals("standby", awaitRoute("standby", 5_000))

        host.play("face:0")
        assertEquals("main", awaitRoute("main", 5_000))
        assertEquals(0, host.device.obstruction)
    }
}
