package com.example.core_mqtt

import com.example.core_mqtt.data.AppMqttClient
import com.example.core_mqtt.data.CloiMqttClient
import com.example.core_mqtt.data.DriveCommand
import com.example.core_mqtt.data.MqttExternCommand
import com.example.core_mqtt.data.Position
import com.example.core_mqtt.model.ControllingPayload
import com.example.core_mqtt.model.DefaultMessagePayload
import com.example.core_mqtt.model.DockingStatusContent
import com.example.core_mqtt.model.GetControlStatusPayload
import com.example.core_mqtt.model.HeartBeatPayload
import com.example.core_mqtt.model.LogPayload
import com.example.core_mqtt.model.MonitoringDataPayload
import com.example.core_mqtt.model.NavhistoryContent
import com.example.core_mqtt.model.PageViewContent
import com.example.core_mqtt.model.RobotChatContent
import com.example.core_mqtt.model.StartControlPayload
import com.example.core_mqtt.model.StartedPayload
import com.lge.support.fifth.application.domain.model.CloiRobot1ID
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The robot's MQTT client against a real mosquitto on 127.0.0.1; the control server's part is played
 * with mosquitto_pub / mosquitto_sub. Robolectric for StartedPayload's Build.VERSION.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppMqttClientTest {
    private val moshi = Moshi.Builder().build()
    /**
     * The !! turns a payload that decodes to null into a test failure.
     */
    private inline fun <reified T> parse(json: String): T = moshi.adapter(T::class.java).fromJson(json)!!

    /**
     * The one POI the robot is given: startControl's answer lists it, and a moveTo naming it
     * becomes a MoveTo command.
     */
    private val poi = StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi("entrance", "p1", 1f, 2f, 0f)

    /** The robot (agent 49 of CloiRobot1ID) runs handleMqttCommands as MqttEffect does, the broker pointed at this machine. */
    private fun withRobot(block: suspend CoroutineScope.(MqttBroker, AppMqttClient, MqttBroker.Subscriber, String) -> Unit) =
        MqttBroker().use { broker ->
            System.setProperty("mqtt.host", "127.0.0.1")
            // Set before the client is created and cleared in the finally block below.
            System.setProperty("mqtt.port", "${broker.port}")
            // The subscriber is open before the robot starts, so its Started report is not missed.
            broker.Subscriber("/CloudMonitor/#", "/CloudLog/#", "/Croms/#").use { server ->
                val client: AppMqttClient = CloiMqttClient()
                runBlocking {
                    val job = launch(Dispatchers.IO) {
                        client.handleMqttCommands("00:11:22:33:44:55", "10.0.0.2", listOf(poi), CloiRobot1ID("", "").mqtt)
                    }
                    try {
                        // Started comes after the robot's subscription to /Agent49/#, so commands sent now reach it
                        val started = server.next("/CloudMonitor/Started")
                        withTimeout(30_000) { block(broker, client, server, started) }
                    } finally {
                        job.cancel()
                        // Besides cancelling the loop, this closes the client's own connection, if
                        // one was made.
                        client.mqttClientFlow.value?.toBlocking()?.disconnect()
                        System.clearProperty("mqtt.host")
                        System.clearProperty("mqtt.port")
                    }
                }
            }
        }

    /**
     * Every request names /Croms/reply as its reply topic and carries a correlation id that the
     * answer must echo.
     */
    private fun request(id: String, request: String) = """{"replyTo":"/Croms/reply","correlationId":"$id","request":$request}"""

    @Test
    fun remoteCommandsReachTheAppAndAreAnswered() = withRobot { broker, client, server, _ ->
        val events = async(start = CoroutineStart.UNDISPATCHED) { client.mqttExternEvent.take(9).toList() }
        // The collection started UNDISPATCHED above is already subscribed before this first
        // publish; take(9) ends the list after the ninth command.
        broker.publish("/Agent49/drive", request("1", """{"direction":"front","rotate":""}"""))
        broker.publish("/Agent49/drive", request("2", """{"direction":"back","rotate":""}"""))
        // Rotations come with an empty direction: turn_right maps to RIGHT, turn_left to LEFT.
        broker.publish("/Agent49/drive", request("3", """{"direction":"","rotate":"turn_right"}"""))
        broker.publish("/Agent49/drive", request("4", """{"direction":"","rotate":"turn_left"}"""))
        broker.publish("/Agent49/moveTo", request("5", """{"markerName":"entrance","markerId":"p1","x":1.0,"y":2.0,"degree":0.0}"""))
        broker.publish("/Agent49/stop", request("6", "{}"))
        broker.publish("/Agent49/comeback", request("7", "{}"))
        broker.publish("/Agent49/speech", request("8", """{"text":"Welcome"}"""))
        broker.publish("/Agent49/doExpressionSet",
            request("9", """{"pageId":"p2","emotion":"happy","motion":"nod","led":"blue","tts":"Hello"}"""))

        // DoExpressionSet keeps emotion, led, tts and pageId, in that order, and drops motion.
        assertEquals(
            listOf(
                MqttExternCommand.Drive(DriveCommand.FRONT), MqttExternCommand.Drive(DriveCommand.BACK),
                MqttExternCommand.Drive(DriveCommand.RIGHT), MqttExternCommand.Drive(DriveCommand.LEFT),
                MqttExternCommand.MoveTo("entrance"), MqttExternCommand.Stop, MqttExternCommand.ComBack,
                MqttExternCommand.Speech("Welcome"), MqttExternCommand.DoExpressionSet("happy", "blue", "Hello", "p2"),
            ),
            events.await()
        )
        val replies = List(9) { parse<DefaultMessagePayload>(server.next("/Croms/reply")) }
        // One reply per request, in publish order, each with status 0.
        assertEquals((1..9).map { "$it" to 0 }, replies.map { it.correlationId to it.status })
    }

    @Test
    fun controlSessionIsAnsweredAndSwitchesCromsStatus() = withRobot { broker, client, server, _ ->
        broker.publish("/Agent49/getControlStatus", request("1", """{"userId":"","interval":null}"""))
        parse<GetControlStatusPayload>(server.next("/Croms/reply")).run {
            // Before any session the status is stopped, with an empty user.
            assertEquals(listOf("1", "stopped", ""), listOf(correlationId, response.status, response.userId))
        }

        broker.publish("/Agent49/startControl", request("2", """{"userId":"operator"}"""))
        parse<StartControlPayload>(server.next("/Croms/reply")).response.run {
            assertEquals("100", batteryStatus)
            assertEquals(listOf("entrance"), map.poi.map { it.markerName })
            // The startControl answer carries battery "100", the POI list and a default speed of
            // 0.5, and the client switches to monitoring for that user.
            assertEquals(0.5f, speed.defaultValue)
        }
        assertEquals("monitoring" to "operator", client.cromsStatus.value to client.cromsUserId.value)

        broker.publish("/Agent49/controlling", request("3", """{"userId":"operator"}"""))
        assertEquals("operator", parse<ControllingPayload>(server.next("/Croms/reply")).response.userId)
        broker.publish("/Agent49/getControlStatus", request("4", """{"userId":"operator"}"""))
        // controlling answers with the user but leaves the status at monitoring.
        assertEquals("monitoring", parse<GetControlStatusPayload>(server.next("/Croms/reply")).response.status)

        broker.publish("/Agent49/stopControl", request("5", """{"userId":"operator"}"""))
        assertEquals("5", parse<DefaultMessagePayload>(server.next("/Croms/reply")).correlationId)
        // stopControl answers with a plain reply and resets status and user.
        assertEquals("stopped" to "", client.cromsStatus.value to client.cromsUserId.value)
    }

    @Test
    fun anUnreadableRequestLeavesTheNextOneAnswered() = withRobot { broker, _, server, _ ->
        broker.publish("/Agent49/getControlStatus", "not json")
        broker.publish("/Agent49/speech", request("1", """{"text":["Welcome"]}"""))
        broker.publish("/Agent49/getControlStatus", request("2", """{"userId":"","interval":null}"""))

        // Neither the non-JSON request nor the speech whose text is an array gets a reply, and the
        // loop still answers the third request.
        assertEquals("2", parse<GetControlStatusPayload>(server.next("/Croms/reply")).correlationId)
    }

    @Test
    fun controlIsReleasedByMonitoringOnlyAfter15sWithoutControlling() = withRobot { broker, client, server, _ ->
        broker.publish("/Agent49/controlling", request("1", """{"userId":"operator"}"""))
        server.next("/Croms/reply")
        // controllingTime is set by hand to place the last controlling message 14 s back; the
        // monitoring report then keeps the session.
        client.controllingTime.value = DateTime.now().minusSeconds(14)
        client.sendMonitoringData(Triple("inService", "ON", "OFF"), Position(), 80, "")
        // Waiting for the report makes sure the send has run before the status is read.
        server.next("/CloudMonitor/monitoringData")
        assertEquals("monitoring", client.cromsStatus.value)

        // At 16 s the same report releases control, so the cut lies between 14 and 16 s.
        client.controllingTime.value = DateTime.now().minusSeconds(16)
        client.sendMonitoringData(Triple("inService", "ON", "OFF"), Position(), 80, "")
        server.next("/CloudMonitor/monitoringData")
        assertEquals("stopped", client.cromsStatus.value)
    }

    @Test
    fun reportsArriveOnTheirTopicsInTheCommittedShape() = withRobot { _, client, server, started ->
        parse<StartedPayload>(started).run { assertEquals("49" to "10.0.0.2", agentId to ip) }

        client.sendHeartBeat()
        parse<HeartBeatPayload>(server.next("/CloudMonitor/heartbeat")).run {
            assertEquals("49", agentId)
            // The timestamp must be exactly fourteen digits.
            assertTrue(timestamp, timestamp.matches(Regex("\\d{14}")))
        }

        client.sendMonitoringData(Triple("charging", "ON", "OFF"), Position(1f, 2f, 90f), 80, "c2NyZWVu")
        parse<MonitoringDataPayload>(server.next("/CloudMonitor/monitoringData")).run {
            // Every field comes through as given, except agentId and floorId, which the client
            // adds itself.
            assertEquals(listOf("49", "20", "charging", "ON", "OFF", "80", "c2NyZWVu"),
                listOf(agentId, floorId, robotStatus, moveStatus, emergencyStatus, batteryStatus, screenshot))
            assertEquals(listOf(1f, 2f, 90f), listOf(position.x, position.y, position.degree))
        }

        client.sendEmergencyLog(true)
        client.sendNavigationFailLog("주행")
        client.sendRobotChatLog("hello", "ok", "answer", "happy", "Hi")
        // Each log message holds a single entry; keying by category does not depend on arrival
        // order.
        val logs = List(3) { parse<LogPayload>(server.next("/CloudLog/log")) }.associateBy { it.logs.single().category }
        assertEquals(setOf("1", "2", "3"), logs.keys)
        assertTrue(logs.values.all { it.agentId == "49" && it.branchId == "1" && it.ip == "10.0.0.2" })
        // Category 1 is the emergency log, 3 the navigation-fail log with its text, and 2 the chat
        // log, whose content is JSON.
        assertTrue(logs.getValue("1").logs[0].content, logs.getValue("1").logs[0].content.contains("central_nm"))
        assertTrue(logs.getValue("3").logs[0].content.contains("주행"))
        parse<RobotChatContent>(logs.getValue("2").logs[0].content).run {
            assertEquals(RobotChatContent("hello", RobotChatContent.RobotChatResponse("ok", "answer", "happy", "Hi")), this)
        }

        client.sendDockingStatusStatLog("DOCKING")
        client.sendNavHistoryStatLog("p1", "entrance", "poi", "arrived")
        // A page-view log tells of the page before, so the first page is sent when the second is shown
        client.sendPageViewStatLog("1", "main", "0", "menu", "zh", client.humanId, "N", "N")
        client.sendPageViewStatLog("2", "guide", "1", "docent", "ko", client.humanId, "N", "N")
        // The three stats are keyed by target: docking status, navigation history, and the page
        // view of the first page.
        val stats = List(3) { parse<LogPayload>(server.next("/CloudLog/stat")).logs.single() }.associateBy { it.target }
        assertEquals("DOCKING", parse<DockingStatusContent>(stats.getValue("dockingStatus").content).status)
        parse<NavhistoryContent>(stats.getValue("navHistory").content).run {
            assertEquals(listOf("49", "00:11:22:33:44:55", "p1", "arrived"), listOf(agentId, mac, goalId, currentMoveStatus))
        }
        parse<PageViewContent>(stats.getValue("pageView").content).run {
            // The page language zh is sent as cn.
            assertEquals(listOf("1", "main", "cn", client.humanId), listOf(pageId, pageName, pageLang, humanId))
            // 80 is the level from the last monitoring report; sendPageViewStatLog takes no
            // battery argument.
            assertEquals(80, robotBatteryRate)
        }
    }
}
