package com.lge.support.fifth.application.ui

import com.lge.robot.device.RobotPoiProvider
import com.lge.robot.platform.data.NaviStatus2
import com.lge.support.fifth.application.start.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A low battery sends the robot to its charger; it docks, charges, and undocks back to the home screen once charged. */
class ChargingJobTest : AppTest() {
    @Test
    fun lowBatteryDocksChargesAndUndocksWhenCharged() {
        assertEquals("main", awaitRoute("main"))
        pass(STEP_MS)
        // The robot starts off the charger, so the charging flag seen later comes from the app's
        // docking.
        assertFalse(host.device.charging)
        host.device.setBattery(10)
        assertEquals("docking", awaitRoute("docking"))
        assertEquals("charging", awaitRoute("charging"))
        assertTrue(host.device.charging)
        assertEquals(NaviStatus2._e_boot_seq.eBOOT_ON_DOCK, host.device.bootSeq)
        // Docked means standing at the charger POI's x, within 0.01.
        assertEquals(RobotPoiProvider.CHARGER_X.toDouble(), host.device.position.x, 0.01)

        // A full battery ends charging, and undocking must show before main returns.
        host.device.setBattery(100)
        assertEquals("undocking", awaitRoute("undocking"))
        assertEquals("main", awaitRoute("main"))
        assertFalse(host.device.charging)
        assertEquals(NaviStatus2._e_boot_seq.eBOOT_OPERATION, host.device.bootSeq)
    }
}
