package com.lge.support.fifth.application.ui

import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The robot starts: the boot check passes its checks, the robot leaves the charger, the home screen shows. */
class BootCheckJobTest : AppTest() {
    @Test
    fun bootCheckThenUndockingThenHome() {
        pass(STEP_MS)
        assertEquals("boot-check", route)
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        node("nm logo")
    }
}
