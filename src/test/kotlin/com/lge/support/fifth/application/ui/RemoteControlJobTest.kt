package com.lge.support.fifth.application.ui

import com.example.core_mqtt.model.DefaultMessagePayload
import com.example.core_mqtt.model.GetControlStatusPayload
import com.example.core_mqtt.model.HeartBeatPayload
import com.example.core_mqtt.model.LogPayload
import com.example.core_mqtt.model.MonitoringDataPayload
import com.example.core_mqtt.model.StartControlPayload
import com.example.core_mqtt.model.StartedPayload
import com.example.googlecloudmanager.standin.GoogleCloudServerStandIn
import com.lge.robot.device.RobotPoiProvider
import com.lge.robot.platform.data.NaviStatus2
import com.lge.support.fifth.application.start.AppTest
import com.lge.systemservice.core.LedManager
import com.squareup.moshi.Moshi
import java.io.File
import kotlin.math.hypot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The control server drives the running program over MQTT (mosquitto on 127.0.0.1, agent 49 of this
 * site's robot id): each command reaches its app action through AppMqttClient, MqttEffect and
 * NavGraph's extern-command handling, with the robot stand-in behind; the robot reports on its topics.
 */
class RemoteControlJobTest : AppTest() {
    private val moshi = Moshi.Builder().build()
    private inline fun <reified T> parse(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    private fun command(name: String, request: String) =
        host.broker!!.publish("/Agent49/$name", """{"replyTo":"/Croms/reply","correlationId":"$name","request":$request}""")

    private fun reply(): DefaultMessagePayload = parse(host.controlServer!!.next("/Croms/reply"))

    /** The routes [passUntil] saw, in order. */
    private val routes = mutableListOf<String?>()

    /** Lets time pass until [done] (at most [ms]). */
    private fun passUntil(ms: Long = 10_000, done: () -> Boolean) {
        var left = ms
        while (left > 0 && !done()) {
            pass(SLICE_MS).also { left -= SLICE_MS }
            if (routes.lastOrNull() != route) routes.add(route)
        }
    }

    private fun distance(x: Float, y: Float) = host.device.position.let { hypot(it.x - x, it.y - y) }

    @Test
    fun driveMoveToStopAndComebackMoveTheRobot() {
        awaitRoute("main")
        val start = host.device.position

        command("drive", """{"direction":"front","rotate":""}""")
        passUntil { hypot(host.device.position.x - start.x, host.device.position.y - start.y) > 0.49 }
        assertEquals("drive", reply().correlationId)
        assertEquals(0.5, hypot(host.device.position.x - start.x, host.device.position.y - start.y), 0.01)

        command("drive", """{"direction":"","rotate":"turn_left"}""")
        pass(1000)
        assertEquals(start.deg + 90.0, host.device.position.deg, 0.01)

        // moveTo takes a marker of startControl's map: the robot heads for it, the server-move screen shows
        command("moveTo", """{"markerName":"p900","markerId":"","x":0,"y":0,"degree":0}""")
        pass(500)
        assertEquals("move-server", route)
        command("stop", "{}")
        pass(500)
        val stopped = host.device.position
        pass(1000)
        assertEquals(stopped, host.device.position)
        assertTrue(distance(2f, 6f) > 1.0)

        command("comeback", "{}")
        passUntil { host.device.bootSeq == NaviStatus2._e_boot_seq.eBOOT_ON_DOCK }
        assertEquals(NaviStatus2._e_boot_seq.eBOOT_ON_DOCK, host.device.bootSeq)
        assertEquals(0.0, distance(RobotPoiProvider.CHARGER_X, RobotPoiProvider.CHARGER_Y), 0.01)

        routes.clear()
        // on the charger a drive or a move first undocks the robot, then it turns and goes
        command("drive", """{"direction":"front","rotate":""}""")
        passUntil { distance(RobotPoiProvider.CHARGER_X, RobotPoiProvider.CHARGER_Y) > 0.49 }
        // it left the charger facing away from it (the charger's heading is 0)
        assertEquals(RobotPoiProvider.CHARGER_X - 0.5, host.device.position.x, 0.01)
        assertTrue(routes.toString(), "undocking" in routes)
        command("comeback", "{}")
        passUntil { host.device.bootSeq == NaviStatus2._e_boot_seq.eBOOT_ON_DOCK }
        routes.clear()
        command("moveTo", """{"markerName":"p900","markerId":"","x":0,"y":0,"degree":0}""")
        passUntil { distance(2f, 6f) < 0.01 }
        assertEquals(listOf("undocking", "move-server"), routes.filter { it == "undocking" || it == "move-server" }.take(2))
        assertEquals(0.0, distance(2f, 6f), 0.01)
    }

    @Test
    fun serverControlSpeechExpressionAndReports() {
        awaitRoute("main")
        val server = host.controlServer!!
        parse<StartedPayload>(server.next("/CloudMonitor/Started")).run { assertEquals("49", agentId) }
        parse<HeartBeatPayload>(server.next("/CloudMonitor/heartbeat"))
        // the undocking of the start is told as a stat log
        assertEquals("dockingStatus", parse<LogPayload>(server.next("/CloudLog/stat")).logs.single().target)

        command("getControlStatus", """{"userId":"operator","interval":null}""")
        pass(500)
        assertEquals("stopped", parse<GetControlStatusPayload>(server.next("/Croms/reply")).response.status)
        command("startControl", """{"userId":"operator","interval":null}""")
        awaitRoute("server-control", 2000)
        parse<StartControlPayload>(server.next("/Croms/reply")).response.run {
            assertEquals("80", batteryStatus)
            assertTrue(map.poi.any { it.markerName == "p900" })
        }
        assertEquals("server-control", route)
        command("controlling", """{"userId":"operator","interval":null}""")
        pass(500)
        assertEquals("controlling", reply().correlationId)

        command("speech", """{"text":"안녕하세요"}""")
        passUntil(2000) { GoogleCloudServerStandIn.lastText == "안녕하세요" }
        assertEquals("speech", reply().correlationId)
        assertEquals("안녕하세요", GoogleCloudServerStandIn.lastText)
        val led = LedManager.cycleTime to LedManager.color
        command("doExpressionSet", """{"pageId":"p1","emotion":"Happy","motion":"","led":"Warning","tts":"반갑습니다"}""")
        passUntil(2000) { GoogleCloudServerStandIn.lastText == "반갑습니다" }
        assertEquals("doExpressionSet", reply().correlationId)
        assertEquals("반갑습니다", GoogleCloudServerStandIn.lastText)
        assertEquals("Happy", mainViewModel()!!.store.stateFlow.value.emotion)
        assertNotEquals(led, LedManager.cycleTime to LedManager.color)

        command("stopControl", """{"userId":"operator","interval":null}""")
        awaitRoute("main", 2000)
        assertEquals("stopControl", reply().correlationId)
        assertEquals("main", route)

        // what the robot is and where it stands, with the screen the app captured to its data folder by the
        // device path (where that folder can't be written, no screenshot)
        val robot = host.device.position
        generateSequence { parse<MonitoringDataPayload>(server.next("/CloudMonitor/monitoringData")) }.first {
            it.robotStatus == "inService" && it.position.degree == robot.deg.toFloat() &&
                it.screenshot.startsWith("data:image/png;base64,") == File(SCREENSHOT_DIR).canWrite()
        }.run { assertEquals(listOf("49", "80"), listOf(agentId, batteryStatus)) }
        // the first came as the app connected; then one every 8 s of the app's time (read as they come)
        while (server.poll("/CloudMonitor/heartbeat") != null) Unit
        val beats = mutableListOf<Long>()
        passUntil(20_000) { server.poll("/CloudMonitor/heartbeat")?.let { beats += compose.mainClock.currentTime }; beats.size == 2 }
        assertTrue(beats.toString(), beats.size == 2 && beats[1] - beats[0] in 7_000..9_000)

        host.device.pressEmergency()
        pass(1000)
        assertEquals("1", parse<LogPayload>(server.next("/CloudLog/log")).logs.single().category)
    }

    companion object {
        const val SCREENSHOT_DIR = "/data/data/com.lge.support.fifth.application/files"
    }
}
