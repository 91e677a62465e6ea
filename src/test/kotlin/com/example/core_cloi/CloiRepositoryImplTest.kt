/*
 * Drives CloiRepositoryImpl end to end on Robolectric. Each test binds a RobotDevice with
 * bindRobotDevice, builds the repository through CloiModule's provide methods, and collects its
 * robot events into a shared list from an IO coroutine. Commands go in through the repository;
 * faults and battery changes go in through the device. await then runs the main looper until the
 * status or the event list shows the outcome. start keeps a fixed order: device, then repository,
 * then event collector, then a wait until the status leaves INITIALIZE.
 */
package com.example.core_cloi

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.example.core_cloi.di.CloiModule
import com.example.core_cloi.model.LedState
import com.example.core_cloi.service.NavigationService.RobotEvent
import com.lge.robot.device.RobotDevice
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each job runs through CloiRepositoryImpl, the platform SDK and the robot stand-in, wired as
 * CloiModule wires them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CloiRepositoryImplTest {

    private lateinit var device: RobotDevice
    private lateinit var repo: CloiRepository
    /**
     * The collector writes here on an IO thread while the test thread reads it inside await, hence
     * the synchronized list.
     */
    private val events = Collections.synchronizedList(mutableListOf<RobotEvent>())
    /**
     * The scope has its own Job, so tearDown can cancel each test's event collector without
     * touching the test thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    /**
     * onDock sets the state the robot boots in: the tests expect NORMAL off the dock and CHARGING
     * on it once initialisation ends.
     */
    private fun start(onDock: Boolean) {
        val app = ApplicationProvider.getApplicationContext<Application>()
        device = bindRobotDevice(app, onDock)

        repo = cloiRepositoryOf(app)
        repo.getRobotEvent().onEach { events.add(it) }.launchIn(scope)
        // Every test waits here, so its first check sees the booted state and not INITIALIZE.
        await("initialised") { repo.getStatus().value != RobotState.INITIALIZE }
    }

    @After
    fun tearDown() {
        scope.cancel()
    }

    /**
     * On timeout the message carries the current status and every event seen so far.
     */
    private fun await(what: String, done: () -> Boolean) = awaitOnMainLooper(what, { "status ${repo.getStatus().value}, events $events" }, done)

    @Test
    fun moveToDocentStopEndsAtItsPoi() {
        start(onDock = false)

        repo.moveToGoal("docent_3")

        await("MoveDone") { RobotEvent.MoveDone in events }
        // The goal is named docent_3, but the expected end point is POI p902's coordinates,
        // matched within 0.01 on each axis.
        val docent3 = repo.getPOIMetaInfoByName("p902")!!
        val pos = repo.getPosition().value.robotPos
        assertEquals(docent3.positionX.toDouble(), pos.x, 0.01)
        assertEquals(docent3.positionY.toDouble(), pos.y, 0.01)
        assertEquals(RobotState.NORMAL, repo.getStatus().value)
    }

    @Test
    fun moveFailingOnTheWayEndsInMoveFail() {
        start(onDock = false)
        // Set before the command, so the move that command starts is the one that fails.
        device.failNextMove()

        repo.moveToGoal("standby")

        await("MoveFail") { RobotEvent.MoveFail in events }
        assertEquals(RobotState.MOVE_FAIL, repo.getStatus().value)
    }

    @Test
    fun dockingEndsCharging() {
        start(onDock = false)
        assertEquals(RobotState.NORMAL, repo.getStatus().value)

        repo.docking()

        await("charging") { repo.getStatus().value == RobotState.CHARGING }
        assertTrue(repo.isDocked())
    }

    @Test
    fun emergencyPressReleaseAndActivation() {
        start(onDock = true)
        assertEquals(RobotState.CHARGING, repo.getStatus().value)

        device.pressEmergency()
        await("emergency") { repo.getStatus().value == RobotState.EMERGENCY }

        device.releaseEmergency()
        await("release") { repo.getStatus().value == RobotState.EMERGENCY_RELEASE }

        // The robot boots again on its dock, so the app finds it charging.
        repo.activation()
        await("charging again") { repo.getStatus().value == RobotState.CHARGING }
    }

    @Test
    fun bumperHitReachesState() {
        start(onDock = false)

        device.pressBumper()

        await("bumper") { repo.getStatus().value == RobotState.FAILED_BUMPER }
    }

    @Test
    fun remoteDriveFrontMovesHalfAMetreAhead() {
        start(onDock = false)

        repo.remoteMove("FRONT")

        await("MoveDone") { RobotEvent.MoveDone in events }
        assertEquals(0.5, repo.getPosition().value.robotPos.x, 0.01)
    }

    @Test
    fun backlightAndLedReachTheRobot() {
        start(onDock = true)

        repo.setBackLight(false)
        repo.selectLedColor(LedState.FAIL)

        // Checked at once with no await: both calls are expected to reach the device before they
        // return.
        assertEquals(false, device.backlights[1])
        assertEquals(1, com.lge.systemservice.core.LedManager.color)
    }

    @Test
    fun batteryLevelReachesState() {
        start(onDock = true)

        device.setBattery(15, charging = false)

        // The new level reaches the repository asynchronously, so the test polls SOC before
        // reading the charging flag.
        await("battery 15") { repo.getBatteryState().value?.SOC == 15 }
        assertEquals(false, repo.getBatteryState().value!!.status.isCharging)
    }
}
