/*
 * Drives MainViewModel end to end by sending events to receiveEvent and watching the robot state
 * in its store, plus the routes the CloiNavigator is asked for. start() binds a robot device on or
 * off the dock, builds the view model with real repositories, and waits until the robot has left
 * INITIALIZE. A collector on an IO scope records every NavigateToRoute route, and "up" for each
 * NavigateUp, in order. Each test then waits on the main looper for a route or state and compares
 * the full list of routes.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.example.core_cloi.awaitOnMainLooper
import com.example.core_cloi.bindRobotDevice
import com.example.core_cloi.cloiRepositoryOf
import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.example.core_chatbot.di.ChatbotApiModule
import com.example.core_cloi.CloiRepository
import com.example.core_cloi.RobotState
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.NowSchTypeItem
import com.example.core_db.model.ScheduleModeItem
import com.example.core_mqtt.data.MqttExternCommand
import com.example.face_detect.di.FaceDetectModule
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.example.googlecloudmanager.data.service.AudioEmitter
import com.example.googlecloudmanager.data.service.GoogleCloudApiImpl
import com.lge.robot.device.RobotDevice
import com.lge.support.fifth.application.data.NetConnectService
import com.lge.support.fifth.application.data.ScheduleType
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.domain.navigator.CloiNavigator
import com.lge.support.fifth.application.domain.navigator.ComposeNavigationCommand
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.navigator.NavigationCommand
import com.lge.support.fifth.application.util.Utils
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each job starts at MainViewModel.receiveEvent and runs through the EventDispatcher, the command
 * of commandMap, CloiRepository with the robot stand-in, and the robot events back to the
 * strategies; the routes are those the navigator is asked for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainViewModelCommandTest {
    private lateinit var device: RobotDevice
    private lateinit var repo: CloiRepository
    private lateinit var db: DatabaseRepoImpl
    private lateinit var vm: MainViewModel
    private val navigator = CloiNavigator()
    /**
     * The list is synchronized because the IO collector appends to it while the test thread reads
     * it.
     */
    private val routes = Collections.synchronizedList(mutableListOf<String>())
    /**
     * The Job lets tearDown cancel the route collector that each test launches.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    private fun start(onDock: Boolean) {
        // ChatbotApiModule reads this URL when it builds Retrofit below. No chatbot server is
        // started in these tests.
        System.setProperty("chatbot.base.url", "http://127.0.0.1:9/")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // onDock chooses whether the robot starts docked. The undocking tests need true, and the
        // moving tests need false.
        device = bindRobotDevice(app, onDock)
        repo = cloiRepositoryOf(app)
        db = DatabaseRepoImpl(app)
        // The collector starts before the view model exists, so routes asked for during setup are
        // recorded too.
        navigator.navigationCommands.onEach {
            if (it is ComposeNavigationCommand.NavigateToRoute) routes.add(it.route)
            if (it == NavigationCommand.NavigateUp) routes.add("up")
        }.launchIn(scope)
        vm = MainViewModel(
            app,
            ChatbotApiModule.provideChatbotRepository(
                ChatbotApiModule.provideChatbotClient(
                    ChatbotApiModule.providesChatBotApi(ChatbotApiModule.providesRetrofit(ChatbotApiModule.provideOkHttpClient()))
                )
            ),
            GoogleCloudRepositoryImpl(app, GoogleCloudApiImpl(app), AudioEmitter()),
            db,
            NetConnectService(app.getSystemService(ConnectivityManager::class.java)!!),
            repo,
            FaceDetectModule.provideFaceDetectRepository(),
            navigator
        )
        // Events are sent only after the robot has reported a state past INITIALIZE.
        await("robot ready") { state().cloiState != RobotState.INITIALIZE }
    }

    private fun state() = vm.store.stateFlow.value

    @After
    fun tearDown() {
        scope.cancel()
    }

    /**
     * On a timeout, the message shows the routes so far and the robot state.
     */
    private fun await(what: String, done: () -> Boolean) = awaitOnMainLooper(what, { "routes $routes, state ${state().cloiState}" }, done)

    @Test
    fun standbyMoveFarFromStandbyShowsTheMoveThenEndsOnStandby() {
        start(onDock = false)

        vm.receiveEvent(Event.StandbyMove)

        await("standby page") { NavRoute.Standby.route in routes }
        // Starting away from standby, the robot first shows the move page and then ends on
        // Standby, with no other routes.
        assertEquals(listOf(NavRoute.MoveStandbyPosition.route, NavRoute.Standby.route), routes.toList())
    }

    @Test
    fun dockingMoveDrivesToTheChargerThenDocksAndCharges() {
        start(onDock = false)

        vm.receiveEvent(Event.DockingMove)

        await("charging") { state().cloiState == RobotState.CHARGING }
        // The move to the charger shows MoveCharge and then Docking, and the robot ends in
        // CHARGING.
        assertEquals(listOf(NavRoute.MoveCharge.route, NavRoute.Docking.route), routes.toList())
    }

    @Test
    fun undockingLeavesTheChargerTurnsAndClearsToMain() {
        start(onDock = true)

        vm.receiveEvent(Event.UnDocking)

        await("main page") { NavRoute.Main.route in routes }
        assertEquals(listOf(NavRoute.Undocking.route, NavRoute.Main.route), routes.toList())
        // After the Undocking page and Main, the repository must report the robot as off the dock.
        assertTrue(!repo.isDocked())
    }

    @Test
    fun serverMoveWhileDockedUndocksTurnsThenMovesAndGoesBack() {
        start(onDock = true)

        // The server's move arrives while docked, so it undocks first, then shows MoveServer, and
        // "up" closes the move page.
        vm.receiveEvent(Event.MqttUndock(MqttExternCommand.MoveTo("standby")))

        await("back after the move") { "up" in routes }
        assertEquals(listOf(NavRoute.Undocking.route, NavRoute.MoveServer.route, "up"), routes.toList())
        assertTrue(!repo.isDocked())
    }

    @Test
    fun promoteGoesToThePromotePointsInTurn() {
        start(onDock = false)

        vm.receiveEvent(Event.Promote)
        // Each Promote event takes the next promote point. The first goes to promote_1 and the
        // second to promote_2, judged by isNearGoal on the POI list and the current position.
        await("at promote_1") { Utils.isNearGoal(state().poiList, "promote_1", state().position) }
        vm.receiveEvent(Event.Promote)
        await("at promote_2") { Utils.isNearGoal(state().poiList, "promote_2", state().position) }

        // Each Promote event shows the PromoteNormal page once.
        assertEquals(listOf(NavRoute.PromoteNormal.route, NavRoute.PromoteNormal.route), routes.toList())
    }

    @Test
    fun adminSettingsPersistAndReachTheStore() {
        start(onDock = false)
        // initAdminData loads the admin row first, so the updates below change loaded values.
        runBlocking { vm.initAdminData() }

        vm.receiveEvent(Event.UpdateAdminInfoEvent("RobotSpeed", 80))
        // The copy changes only forceChargingPer and keeps the rest of the mode as loaded.
        vm.receiveEvent(Event.UpdateAdminInfoEvent("ForceChargingMode", state().adminInfo.forceChargingMode.copy(forceChargingPer = 3)))

        await("settings in the store") { state().adminInfo.robotSpeed == 80 && state().adminInfo.forceChargingMode.forceChargingPer == 3 }
        // The new speed must be in admin row 0 of the database, not only in the store.
        assertEquals(80, runBlocking { db.getAdminPageInfo(0).first()!!.robotSpeed })
        // With forceChargingPer at 3, the view model gives a battery level of 40.
        assertEquals(40, runBlocking { vm.checkForceChargingBattery() })
    }

    @Test
    fun savingANowScheduleStartsItForItsInterval() {
        start(onDock = false)
        runBlocking { vm.initAdminData() }
        val now = ScheduleModeItem(type = 2, nowSchedule = NowSchTypeItem(schType = 1, schInterval = 1))

        vm.receiveEvent(Event.UpdateAdminInfoEvent("ScheduleMode", now))

        // Saving a now schedule also sets its start time, and nowSchedule is then no longer null.
        await("schedule saved") { state().adminInfo.scheduleMode == now && state().nowSchedule != null }
        // schType 1 started just now lies within its 20-minute interval, so the schedule is
        // DocentAll.
        assertEquals(ScheduleType.DocentAll, runBlocking { vm.checkSchedule() })
    }

    @Test
    fun chargeTypeElevatorAndZoomChangeTheState() {
        start(onDock = false)

        vm.receiveEvent(Event.UpdateChargeType(ChargeState.Battery))
        vm.receiveEvent(Event.ToggleUseElevator)
        vm.receiveEvent(Event.ZoomToggleEvent)

        // The three events are handled on their own. The test waits until the charge type is
        // Battery and both toggles are on.
        await("state changed") { state().chargeType == ChargeState.Battery && state().useElevator && state().uiZoom.isEnable }
    }

    @Test
    fun alertPopupShowsAndHides() {
        start(onDock = false)

        vm.receiveEvent(Event.ShowAlertPopup("title", "message"))
        // The popup's visible flag goes to true and then back to false, each change waited for on
        // the main looper.
        await("popup shown") { state().alertState.visible }
        vm.receiveEvent(Event.HideAlertPopup)
        await("popup hidden") { !state().alertState.visible }
    }
}
