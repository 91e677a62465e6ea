/*
 * Turns commands taken from a shared command flow into MQTT traffic for a robot: replies to remote
 * control requests, heartbeat and monitoring reports, and structured log records.
 * handleMqttCommands connects the client when it starts collecting, stores the device's MAC, IP
 * and POI list in shared state, and then passes each command in turn to handleCommand, which is a
 * single when over the command types. Request-style commands carry a JSON string that is parsed
 * into a RequestControl, may raise an event on mqttExternEvent for the rest of the app, and are
 * answered on the request's replyTo topic with its correlationId. Report and log commands build a
 * payload from mqttID, the stored addresses and state such as battery and page-view timing,
 * serialize it with Moshi and publish it to a fixed topic.
 */
package com.example.core_mqtt.data

import com.example.core_mqtt.common.toJsonString
import com.example.core_mqtt.model.ControllingPayload
import com.example.core_mqtt.model.DefaultMessagePayload
import com.example.core_mqtt.model.DockingStatusContent
import com.example.core_mqtt.model.GetControlStatusPayload
import com.example.core_mqtt.model.HeartBeatPayload
import com.example.core_mqtt.model.LogPayload
import com.example.core_mqtt.model.Logs
import com.example.core_mqtt.model.MonitoringDataPayload
import com.example.core_mqtt.model.MqttID
import com.example.core_mqtt.model.NavhistoryContent
import com.example.core_mqtt.model.PageViewContent
import com.example.core_mqtt.model.PageViewLogParam
import com.example.core_mqtt.model.RequestControl
import com.example.core_mqtt.model.RequestData
import com.example.core_mqtt.model.RequestDoExpressionSet
import com.example.core_mqtt.model.RequestDrive
import com.example.core_mqtt.model.RequestSpeech
import com.example.core_mqtt.model.RobotChatContent
import com.example.core_mqtt.model.StartControlPayload
import com.example.core_mqtt.model.StartedPayload
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt5.Mqtt5Client
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import java.io.IOException
import kotlinx.coroutines.flow.onSubscription
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Subclasses supply client creation and the log senders; the base MqttClient supplies the command
 * flow, the shared state values, publish and the controlling helpers used below.
 */
abstract class AppMqttClient : MqttClient() {
    /**
     * Suspends for as long as the collection runs. Because mqttCommands supports onSubscription it
     * is a SharedFlow, and collect on a SharedFlow does not complete by itself, so this call ends
     * only through cancellation or an exception thrown from a handler. Commands are handled one at
     * a time, in the order they were emitted.
     */
    suspend fun handleMqttCommands(mac: String, ip: String,poiList : List<StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi> ,mqttID: MqttID) {
        // Connects once collecting, so the Started that the connection emits is not dropped
        mqttCommands.onSubscription {
            // Runs after the collector is registered and before it receives any value. The client
            // is created first, then the address and POI values that later handlers read are
            // stored, so Started and log payloads find ipAddr already set.
            mqttClientFlow.value = initialize(mqttID)
            macAddr.value = mac
            ipAddr.value = ip
            pois.value = poiList
        }.collect {
            // handleCommand is not a suspend function, so each command is fully processed before
            // the next one is taken from the flow.
            handleCommand(it)
        }
    }

    /**
     * Queues a monitoring report rather than publishing it. The triple maps first to robotStatus,
     * second to moveStatus and third to emergencyStatus. The battery Int is passed as its decimal
     * string, which the handler parses back with toInt.
     */
    suspend fun sendMonitoringData(stateParam: Triple<String, String, String>, position: Position, battery: Int, screenShot: String) {
        // Depending on how the shared flow is configured, emit can suspend the caller while the
        // buffer has no room for another command.
        mqttCommands.emit(
            MqttCommand.MonitoringDataCmd(
                emergencyStatus = stateParam.third,
                moveStatus = stateParam.second,
                robotStatus = stateParam.first,
                batteryStatus = battery.toString(),
                position = position,
                screenshot = screenShot
            )
        )
    }

    /**
     * The heartbeat carries no data of its own; the handler stamps it with the time it is
     * processed, not the time this is called.
     */
    suspend fun sendHeartBeat() {
        mqttCommands.emit(MqttCommand.HeartBeat)
    }

    /**
     * Must return the client that becomes mqttClientFlow.value; it is invoked once per
     * handleMqttCommands call, inside onSubscription.
     */
    abstract fun initialize(mqttID: MqttID): Mqtt5Client
    abstract fun sendNavigationFailLog(reason: String)

    abstract fun sendRobotChatLog(request: String, status: String, type: String, emotion: String, speech: String)

    abstract fun sendEmergencyLog(emergency: Boolean)

    abstract fun sendDockingStatusStatLog(status: String)

    abstract fun sendNavHistoryStatLog(goalId: String, goalName: String, goalType: String, currentMoveStatus: String)

    abstract fun sendPageViewStatLog(pageId: String, pageName: String, pageType: String, pageTypeName: String, pageLang: String, humanId: String, rankingYn: String, disabledPersonYn: String)




    /**
     * Reads a request, or gives null for malformed JSON or a field of the wrong type.
     */
    private fun <T> JsonAdapter<T>.fromJsonOrNull(json: String): T? =
        try {
            // Both exceptions are caught so that a bad request from the broker ends as null
            // instead of throwing out of handleCommand and ending the collector that called it.
            fromJson(json)
        } catch (e: IOException) {
            Timber.w(e, "HC MQTT unreadable request")
            null
        } catch (e: JsonDataException) {
            Timber.w(e, "HC MQTT unreadable request")
            null
        }

    /**
     * The reified Moshi adapter<T>() extension builds adapters from Kotlin type information and
     * needs this opt-in. It lets generic types such as RequestControl<RequestDrive> be read
     * without a hand-written Type.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private fun handleCommand(command: MqttCommand) {
        // Branches fall into two kinds: request commands parse command.request and answer on
        // replyTo, while report and log commands publish to fixed topics. Any command type not
        // listed reaches the empty else and is dropped.
        when (command) {
            is MqttCommand.GetControlStatusCmd -> {
                val requestString = command.request
                // The body type is nullable here, so a request with a missing or null request
                // field still parses; only correlationId and replyTo are used.
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<RequestData?>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                Timber.i("HC MQTT Request $command ${controlRequest?.replyTo} ${controlRequest?.correlationId}")
                // The bare return inside let leaves handleCommand entirely, so a request without a
                // correlationId gets no reply. In this branch nothing follows the reply, so no
                // other step is skipped.
                controlRequest?.let {
                    if (it.correlationId==null)
                        return

                    // Status 0 with an empty message is the success shape used by every reply
                    // below. The control state comes from cromsStatus and cromsUserId as they
                    // stand at this moment.
                    val getControlStatusResponse = GetControlStatusPayload(
                        correlationId = it.correlationId ,
                        status = 0,
                        message = "",
                        response = GetControlStatusPayload.ResponseControlStatus(
                            status = cromsStatus.value,
                            userId = cromsUserId.value
                        )
                    )
                    val responseJsonString = Moshi.Builder().build()
                        .adapter<GetControlStatusPayload>()
                        .toJson(getControlStatusResponse)

                    // The reply goes to the topic named in the request's replyTo, so each
                    // requester chooses its own response topic.
                    publish(it.replyTo, responseJsonString)
                }

            }

            is MqttCommand.StartControlCmd -> {
                val requestString = command.request
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<RequestData>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                Timber.i("HC MQTT Request $command")
                // connectControlling is called with the parsed request, or with null when parsing
                // failed, before the correlationId check. Only the reply depends on that check.
                connectControlling(controlRequest)
                // Taken once, so serviceStartDate records when the request was handled.
                val nowDatetime = convertTimeStamp(DateTime())
                controlRequest?.let {
                    if (it.correlationId==null)
                        return
                    // The map image is always empty, and the speed offers one fixed value: 0.5 as
                    // both default and sole range. poi falls back to an empty list when no POI
                    // list was stored. battery.value is the last level stored by a
                    // MonitoringDataCmd.
                    val startControlResponse = StartControlPayload(
                        correlationId = it.correlationId ,
                        status = 0,
                        message = "",
                        response = StartControlPayload.ResponseStartControl(
                            serviceStartDate = nowDatetime,
                            batteryStatus = battery.value.toString(),
                            map = StartControlPayload.ResponseStartControl.StartControlMap(
                                image = "",
                                poi = pois.value ?: emptyList<StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi>() ),
                            speed = StartControlPayload.ResponseStartControl.StartControlSpeed(
                                defaultValue = 0.5f,
                                ranges = listOf(0.5f)
                            )
                        )
                    )
                    val responseJsonString = Moshi.Builder().build()
                        .adapter<StartControlPayload>()
                        .toJson(startControlResponse)

                    publish(it.replyTo, responseJsonString)
                }

            }

            is MqttCommand.ControllingCmd -> {
                val requestString = command.request
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<RequestData>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                // As with StartControl, every controlling message calls connectControlling,
                // whether or not it parsed.
                connectControlling(controlRequest)
                controlRequest?.let {
                    if (it.correlationId==null)
                        return

                    // The echoed userId is the request's own userId, or empty when the body or the
                    // field is missing.
                    val controllingResponse = ControllingPayload(
                        correlationId = it.correlationId ,
                        status = 0,
                        message = "",
                        response = ControllingPayload.ResponseControlling(
                            userId = it.request?.userId ?: ""
                        )
                    )
                    val responseJsonString = Moshi.Builder().build()
                        .adapter<ControllingPayload>()
                        .toJson(controllingResponse)

                    publish(it.replyTo, responseJsonString)
                }

            }

            is MqttCommand.StopControlCmd -> {
                val requestString = command.request
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<RequestData>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                // disconnectControlling runs before the parse result is looked at, so even an
                // unreadable stop request reaches it; only the reply needs a correlationId.
                disconnectControlling()
                controlRequest?.let {
                    if (it.correlationId==null)
                        return

                    val stopControlResponse = DefaultMessagePayload(
                        correlationId = it.correlationId ,
                        status = 0,
                        message = "",
                    )
                    val responseJsonString = Moshi.Builder().build()
                        .adapter<DefaultMessagePayload>()
                        .toJson(stopControlResponse)
                    publish(it.replyTo, responseJsonString)

                }
            }

            is MqttCommand.HeartBeat -> {
                // Stamped at handling time with convertTimeStamp, the same formatter used for
                // every timestamp in this class.
                val now = convertTimeStamp(DateTime())
                val mqttheartbeat = HeartBeatPayload(
                    agentId = mqttID.agentId,
                    timestamp = now
                )
                val responseJsonString = Moshi.Builder().build()
                    .adapter<HeartBeatPayload>()
                    .toJson(mqttheartbeat)

                // Heartbeat, monitoring data and Started go to fixed /CloudMonitor topics, unlike
                // replies, which use replyTo.
                publish("/CloudMonitor/heartbeat", responseJsonString)
            }

            is MqttCommand.MonitoringDataCmd -> {
                // Release control once more than 15 seconds have passed since the controlling time
                if (controllingTime.value != null && DateTime().millis - ((controllingTime.value) as DateTime).millis > 15 * 1000)
                    // Example: a controllingTime of 12:00:00.000 and a report at 12:00:15.001 give
                    // 15001 ms, above 15000, so disconnectControlling runs; at exactly 15000 ms it
                    // does not. The check runs only as often as monitoring reports arrive.
                    disconnectControlling()

                val mqttMonitoring = MonitoringDataPayload(
                    agentId = mqttID.agentId,
                    floorId = mqttID.floorId,
                    emergencyStatus = command.emergencyStatus,
                    moveStatus = command.moveStatus,
                    robotStatus = command.robotStatus,
                    batteryStatus = command.batteryStatus,
                    screenshot = command.screenshot,
                    position = command.position
                )
                // The slot for the current minute of the hour (0 to 59) is overwritten on each
                // report. The array therefore needs 60 entries, and each slot holds the latest
                // reading taken in that minute of any hour. When the command comes from
                // sendMonitoringData the string parses back to an Int; a non-numeric string would
                // throw NumberFormatException here.
                perTimeBatteryArray[DateTime().minuteOfHour] = command.batteryStatus.toInt()
                // StartControl replies and page-view logs report battery.value as the current
                // level.
                battery.value = command.batteryStatus.toInt()
                val responseJsonString = Moshi.Builder().build()
                    .adapter<MonitoringDataPayload>()
                    .toJson(mqttMonitoring)

                publish("/CloudMonitor/monitoringData", responseJsonString)
            }

            is MqttCommand.Started -> {
                // handleCommand runs only after the onSubscription block has finished, so ipAddr
                // is already stored when this payload is built.
                val startedPayload = StartedPayload(
                    agentId = mqttID.agentId,
                    ip = ipAddr.value
                )
                val startedJsonString = Moshi.Builder().build()
                    .adapter<StartedPayload>()
                    .toJson(startedPayload)
                publish("/CloudMonitor/Started", startedJsonString)

            }

            is MqttCommand.NavigationFailLogCmd -> {
                val dateTime = (DateTime())
                val now = convertTimeStamp(dateTime)
                // Every log record uses this envelope: agent, branch, IP and a timestamp, wrapping
                // a one-entry logs list whose content is a string. Here the message passes through
                // toJsonString before being placed in it.
                val logCmd =
                    LogPayload(
                        agentId = mqttID.agentId,
                        branchId = mqttID.branchId,
                        ip = ipAddr.value,
                        timestamp = now,
                        logs = listOf(
                            Logs(
                                category = "3",
                                level = "ERROR",
                                timestamp = now,
                                content = command.message.toJsonString()
                            )
                        )
                    )
                val logJsonString = Moshi.Builder().build()
                    .adapter<LogPayload>()
                    .toJson(logCmd)

                // Unlike the other branches, this publishes straight through the client's async
                // API with QoS 0 (at most once) instead of going through publish. If
                // mqttClientFlow holds no client, the safe-call chain does nothing. The future
                // returned by send is not awaited.
                mqttClientFlow.value?.toAsync()?.publishWith()?.topic("/CloudLog/log")
                    ?.qos(MqttQos.AT_MOST_ONCE)?.payload(logJsonString.toByteArray())?.send()
            }

            is MqttCommand.EmergencyLogCmd -> {
                val dateTime = (DateTime())
                val now = convertTimeStamp(dateTime)
                // Emergency logs use category 1 and level WARN and go to /CloudLog/log, as
                // navigation failures do with category 3 and ERROR.
                val logCmd =
                    LogPayload(
                        agentId = mqttID.agentId,
                        branchId = mqttID.branchId,
                        ip = ipAddr.value,
                        timestamp = now,
                        logs = listOf(
                            Logs(
                                category = "1",
                                level = "WARN",
                                timestamp = now,
                                content = command.message.toJsonString() ,
                            )
                        )
                    )
                val logJsonString = Moshi.Builder().build()
                    .adapter<LogPayload>()
                    .toJson(logCmd)
                publish("/CloudLog/log", logJsonString)

            }

            is MqttCommand.RobotChatLogCmd -> {
                val dateTime = (DateTime())
                val now = convertTimeStamp(dateTime)
                // The chat content is serialized on its own first, so the log's content field
                // carries the RobotChatContent JSON as a string inside the outer LogPayload JSON.
                val logCmd =
                    LogPayload(
                        agentId = mqttID.agentId,
                        branchId = mqttID.branchId,
                        ip = ipAddr.value,
                        timestamp = now,
                        logs = listOf(
                            Logs(
                                target = "robotChat",
                                category = "2",
                                level = "INFO",
                                timestamp = now,
                                content = Moshi.Builder().build()
                                    .adapter<RobotChatContent>()
                                    .toJson(
                                        RobotChatContent(
                                            request = command.request,
                                            response = RobotChatContent.RobotChatResponse(
                                                status = command.status,
                                                type = command.type,
                                                emotion = command.emotion,
                                                speech = command.speech
                                            )
                                        )
                                    )
                            )
                        )
                    )

                val logJsonString = Moshi.Builder().build()
                    .adapter<LogPayload>()
                    .toJson(logCmd)
                publish("/CloudLog/log", logJsonString)

            }

            is MqttCommand.DockingLogCmd -> {
                val dateTime = (DateTime())
                val now = convertTimeStamp(dateTime)
                // Docking, navigation history and page-view records use category 2, level INFO, a
                // target name and /CloudLog/stat. robotChat also uses category 2 but is published
                // to /CloudLog/log.
                val logCmd =
                    LogPayload(
                        agentId = mqttID.agentId,
                        branchId = mqttID.branchId,
                        ip = ipAddr.value,
                        timestamp = now,
                        logs = listOf(
                            Logs(
                                target = "dockingStatus",
                                category = "2",
                                level = "INFO",
                                timestamp = now,
                                content = Moshi.Builder().build()
                                    .adapter<DockingStatusContent>()
                                    .toJson(
                                        DockingStatusContent(
                                            status = command.status
                                        )
                                    )
                            )
                        )
                    )

                val logJsonString = Moshi.Builder().build()
                    .adapter<LogPayload>()
                    .toJson(logCmd)
                publish("/CloudLog/stat", logJsonString)
            }

            is MqttCommand.NavHistoryLogCmd -> {
                val dateTime = (DateTime())
                val now = convertTimeStamp(dateTime)
                // NavhistoryContent is built with positional arguments, so their order must match
                // its constructor; the trailing 0 fills the last parameter.
                val logCmd =
                    LogPayload(
                        agentId = mqttID.agentId,
                        branchId = mqttID.branchId,
                        ip = ipAddr.value,
                        timestamp = now,
                        logs = listOf(
                            Logs(
                                target = "navHistory",
                                category = "2",
                                level = "INFO",
                                timestamp = now,
                                content = Moshi.Builder().build()
                                    .adapter<NavhistoryContent>()
                                    .toJson(
                                        NavhistoryContent(
                                            mqttID.agentId,
                                            macAddr.value,
                                            mqttID.locationId,
                                            command.param.goalId,
                                            command.param.goalName,
                                            command.param.goalType,
                                            command.param.currentMoveStatus,
                                            0
                                        )
                                    )
                            )
                        )
                    )

                val logJsonString = Moshi.Builder().build()
                    .adapter<LogPayload>()
                    .toJson(logCmd)
                publish("/CloudLog/stat", logJsonString)

            }

            is MqttCommand.PageViewLogCmd -> {
                val dateTime = (DateTime())
                val now = convertTimeStamp(dateTime)
                // With no earlier page time, the enter time is an empty string and the stay below
                // is 0.
                val before =
                    if (beforePageTime.value != null) convertTimeStamp((beforePageTime.value as DateTime)) else ""
                // Integer division truncates to whole seconds. A previous page at 10:00:00.000 and
                // this one at 10:00:07.900 give 7900 ms, so the stay is 7 seconds.
                val pTime =
                    if (beforePageTime.value != null) (dateTime.millis - (beforePageTime.value as DateTime).millis) / 1000 else 0
                // The time is stored before the check below and the page info after it. The first
                // call therefore only records both and publishes nothing, and every later call
                // reports the page stored by the call before it.
                beforePageTime.value = dateTime

                // The log describes the previous page, sent when the next page is shown
                if (beforePageInfo.value != null) {

                    // The page fields describe the previous page, while battery, boot time and the
                    // older battery reading are current values. For the older reading, a page
                    // change at minute 5 reads slot (5 + 50) % 60 = 55, which is minute 55 of the
                    // prior hour.
                    val content = PageViewContent(
                        agentId = mqttID.agentId,
                        mac = macAddr.value,
                        locationId = mqttID.locationId,
                        customer = mqttID.customer,
                        pageId =  (beforePageInfo.value as PageViewLogParam).pageId,
                        pageName = (beforePageInfo.value as PageViewLogParam).pageName,
                        pageType = (beforePageInfo.value as PageViewLogParam).pageType,
                        pageTypeName = (beforePageInfo.value as PageViewLogParam).pageTypeName,
                        pageLang = (beforePageInfo.value as PageViewLogParam).pageLang.run {
                            // Only these two language codes are rewritten: "zh" is sent as "cn"
                            // and "ja" as "jp". Any other code, such as "en", passes through
                            // unchanged.
                            when (this) {
                                "zh" -> "cn"
                                "ja" -> "jp"
                                else -> this
                            }
                        },
                        humanId = (beforePageInfo.value as PageViewLogParam).humanId,
                        pageEnterYmdhms = before,
                        pageLeaveYmdhms = now,
                        pageStaySeconds = pTime.toInt(),
                        robotBootingYmdhms = bootTime,
                        robotBatteryRate = (battery.value).toInt(),
                        // Battery level recorded ten minutes earlier
                        robotTenMinBeforeBatteryRate = perTimeBatteryArray[(dateTime.minuteOfHour + 50) % 60],
                        rankingYn = (beforePageInfo.value as PageViewLogParam).rankingYn,
                        disabledPersonYn = (beforePageInfo.value as PageViewLogParam).disabledPersonYn
                    )

                    val pageViewContentString = Moshi.Builder().build()
                        .adapter<PageViewContent>()
                        .toJson(content)

                    val pageViewLogCmd =
                        LogPayload(
                            agentId = mqttID.agentId,
                            branchId = mqttID.branchId,
                            ip = ipAddr.value,
                            timestamp = now,
                            logs = listOf(
                                Logs(
                                    target = "pageView",
                                    category = "2",
                                    level = "INFO",
                                    timestamp = now,
                                    content = pageViewContentString,
                                )
                            )
                        )

                    val pageViewJsonString = Moshi.Builder().build()
                        .adapter<LogPayload>()
                        .toJson(pageViewLogCmd)
                    Timber.i("HC MQTT PageViewLog $pageViewJsonString")

                    publish("/CloudLog/stat", pageViewJsonString)
                }
                // Stored last so that the next page-view command logs this page, with the enter
                // time saved above.
                beforePageInfo.value = command.param
            }

            is MqttCommand.DriveCmd -> {
                val requestString = command.request
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<RequestDrive>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                // The first matching case wins. direction is checked before rotate, so a request
                // with both front and turn_right only drives forward. Unknown or missing values
                // raise no event, yet a reply is still sent when a correlationId is present.
                when {
                    controlRequest?.request?.direction == "front" -> mqttExternEvent.tryEmit(
                        MqttExternCommand.Drive(
                            DriveCommand.FRONT
                        )
                    )
                    controlRequest?.request?.direction == "back" -> mqttExternEvent.tryEmit(
                        MqttExternCommand.Drive(
                            DriveCommand.BACK
                        )
                    )
                    controlRequest?.request?.rotate == "turn_right" -> mqttExternEvent.tryEmit(
                        MqttExternCommand.Drive(
                            DriveCommand.RIGHT
                        )
                    )
                    controlRequest?.request?.rotate == "turn_left" -> mqttExternEvent.tryEmit(
                        MqttExternCommand.Drive(
                            DriveCommand.LEFT
                        )
                    )
                }
                controlRequest?.let {
                    if (it.correlationId==null)
                        return

                    val driveResponse = DefaultMessagePayload(
                        correlationId = it.correlationId ,
                        status = 0,
                        message = ""
                    )

                    val responseJsonString = Moshi.Builder().build()
                        .adapter<DefaultMessagePayload>()
                        .toJson(driveResponse)
                    publish(it.replyTo, responseJsonString)
                }
            }
            is MqttCommand.MoveToCmd -> {
                val requestString = command.request
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                Timber.i("HC MQTT $controlRequest")
                // Here both the event and the reply depend only on markerName. A request without
                // markerName gets neither the MoveTo event nor a reply, and the reply reuses
                // whatever correlationId the request parsed with.
                controlRequest?.request?.markerName?.let {
                    mqttExternEvent.tryEmit(MqttExternCommand.MoveTo(it))
                    val driveResponse = DefaultMessagePayload(
                        correlationId = controlRequest.correlationId,
                        status = 0,
                        message = ""
                    )

                    val responseJsonString = Moshi.Builder().build()
                        .adapter<DefaultMessagePayload>()
                        .toJson(driveResponse)
                    publish(controlRequest.replyTo, responseJsonString)
                }
            }
            is MqttCommand.SpeechCmd -> {
                val requestString = command.request
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<RequestSpeech>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                // The event is raised even when parsing failed, carrying empty text. The reply
                // afterwards still needs a correlationId.
                mqttExternEvent.tryEmit(
                    MqttExternCommand.Speech(
                        controlRequest?.request?.text ?: ""
                    )
                )
                controlRequest?.let {
                    if (it.correlationId==null)
                        return

                    val speechResponse = DefaultMessagePayload(
                        correlationId = it.correlationId ,
                        status = 0,
                        message = ""
                    )
                    val responseJsonString = Moshi.Builder().build()
                        .adapter<DefaultMessagePayload>()
                        .toJson(speechResponse)
                    publish(it.replyTo, responseJsonString)

                }

            }
            is MqttCommand.DoExpressionSetCmd -> {
                val requestString = command.request
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<RequestDoExpressionSet>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                // Arguments go in the order emotion, led, tts, pageId, and each missing field
                // becomes an empty string, so the event is raised even for an unreadable request.
                mqttExternEvent.tryEmit(
                    MqttExternCommand.DoExpressionSet(
                        controlRequest?.request?.emotion ?: "",
                        controlRequest?.request?.led ?: "",
                        controlRequest?.request?.tts ?: "",
                        controlRequest?.request?.pageId ?: ""
                    )
                )
                controlRequest?.let {
                    if (it.correlationId==null)
                        return
                    val driveResponse = DefaultMessagePayload(
                        correlationId = it.correlationId ,
                        status = 0,
                        message = ""
                    )

                    val responseJsonString = Moshi.Builder().build()
                        .adapter<DefaultMessagePayload>()
                        .toJson(driveResponse)
                    publish(it.replyTo, responseJsonString)
                }

            }
            is MqttCommand.ComeBackCmd -> {
                val requestString = command.request
                // The body is never read, so it is parsed as Any; the result only supplies
                // correlationId and replyTo.
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<Any>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                // The ComBack event is raised whether or not the request parsed.
                mqttExternEvent.tryEmit(MqttExternCommand.ComBack)
                controlRequest?.let {
                    if (it.correlationId==null)
                        return

                    val comeBackResponse = DefaultMessagePayload(
                        correlationId = it.correlationId ,
                        status = 0,
                        message = ""
                    )
                    val responseJsonString = Moshi.Builder().build()
                        .adapter<DefaultMessagePayload>()
                        .toJson(comeBackResponse)
                    publish(it.replyTo, responseJsonString)
                }

            }
            is MqttCommand.StopCmd -> {
                val requestString = command.request
                val controlJsonAdapter =
                    Moshi.Builder().build().adapter<RequestControl<Any>>()
                val controlRequest =
                    controlJsonAdapter.fromJsonOrNull(requestString)
                // Same pattern as ComeBack: the Stop event is raised first, and a reply is sent
                // only when a correlationId is present.
                mqttExternEvent.tryEmit(MqttExternCommand.Stop)
                controlRequest?.let {
                    if (it.correlationId==null)
                        return

                    val stopResponse = DefaultMessagePayload(
                        correlationId = it.correlationId ,
                        status = 0,
                        message = ""
                    )
                    val responseJsonString = Moshi.Builder().build()
                        .adapter<DefaultMessagePayload>()
                        .toJson(stopResponse)
                    publish(it.replyTo, responseJsonString)
                }

            }
            else -> {}
        }
    }
}
