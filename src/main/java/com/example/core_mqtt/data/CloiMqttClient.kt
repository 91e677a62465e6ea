/*
 * MQTT 5 client built on HiveMQ that turns broker traffic and app log requests into MqttCommand
 * values on the shared mqttCommands flow. initialize stores the ID, builds an async client with
 * automatic reconnect and username/password auth, starts the connection and subscribes to this
 * agent's topics. Publishes on "/Agent<agentId>/<command>" are decoded as UTF-8 and emitted as the
 * matching command. The send* methods publish nothing themselves and only emit commands for
 * whoever collects the flow. The listeners keep isConnect in step with the link state, and the
 * methods that read mqttID rely on initialize having run first.
 */
package com.example.core_mqtt.data

import com.example.core_mqtt.model.MqttID
import com.example.core_mqtt.model.NavHistoryLogParam
import com.example.core_mqtt.model.PageViewLogParam
import com.hivemq.client.mqtt.MqttClient
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt5.Mqtt5BlockingClient
import com.hivemq.client.mqtt.mqtt5.Mqtt5Client
import java.nio.charset.Charset
import javax.inject.Inject
import timber.log.Timber

class CloiMqttClient @Inject constructor() : AppMqttClient() {
    override fun initialize(mqttID: MqttID): Mqtt5Client {
        // Stored before building because the subscription filter and the emergency and navigation
        // messages read mqttID.
        this.mqttID = mqttID
        return MqttClient.builder()
            .useMqttVersion5()
            // The system properties mqtt.host / mqtt.port point the robot at another broker; the ID's address is the default
            .serverHost(System.getProperty("mqtt.host", mqttID.host))
            .serverPort(Integer.getInteger("mqtt.port", mqttID.port))
            .addConnectedListener { context ->
                Timber.d("HC mqtt connection ${context.clientConfig.serverHost}")
                isConnect.value = true
                // Announced once connected: a publish sent while still connecting is refused
                mqttCommands.tryEmit(MqttCommand.Started)
            }
            .addDisconnectedListener {
                isConnect.value = false
            }
            .automaticReconnect()
            .applyAutomaticReconnect()
            .simpleAuth()
            .username(mqttID.id)
            .password(mqttID.passwd.toByteArray())
            .applySimpleAuth()
            .buildAsync().also { client ->
                try {
                    // Errors thrown while starting the connection or subscription are only logged,
                    // and the built client is returned either way.
                    client.connect()
                    client.toBlocking().apply {
                        subscribeAgentRequest(this)
                    }
                } catch (e: Exception) {
                    Timber.e(e, "HC mqtt Exception $e")
                }
            }
    }

    /**
     * The filter's leading slash makes the first topic level empty, so "/Agent7/drive" splits into
     * ["", "Agent7", "drive"]. With AT_MOST_ONCE, a message lost in transit is not redelivered.
     */
    private fun subscribeAgentRequest(client: Mqtt5BlockingClient) {
        client.toAsync().subscribeWith()
            // always specify at least one filter
            .topicFilter("/Agent${mqttID.agentId}/#")    // multi level wildcard
            .qos(MqttQos.AT_MOST_ONCE)
            .callback { publish ->
                Timber.i(
                    "HC MQTT subscribe ${publish.topic.toString()} ${
                        String(
                            publish.payloadAsBytes,
                            Charset.forName("UTF8")
                        )
                    }"
                )
                // levels[2] is the command name, so "/Agent7/drive/x" still dispatches as drive. A
                // name not listed here matches no branch and emits nothing.
                when (publish.topic.levels[2]) {
                    "drive" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.DriveCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )
                        )
                    }
                    "stop" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.StopCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )

                        )
                    }
                    "getControlStatus" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.GetControlStatusCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )
                        )
                    }
                    "startControl" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.StartControlCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )
                        )
                    }
                    "stopControl" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.StopControlCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )
                        )
                    }
                    "comeback" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.ComeBackCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )
                        )
                    }
                    "speech" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.SpeechCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )
                        )
                    }
                    "moveTo" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.MoveToCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )
                        )
                    }
                    "controlling" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.ControllingCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )
                        )
                    }
                    "doExpressionSet" -> {
                        mqttCommands.tryEmit(
                            MqttCommand.DoExpressionSetCmd(
                                String(
                                    publish.payloadAsBytes,
                                    Charset.forName("UTF8")
                                )
                            )
                        )
                    }
                }
            }
            .send()
    }

    /**
     * Logs each CloudMonitor topic and payload and emits no command.
     */
    private fun subscribeCloudMonitor(client: Mqtt5BlockingClient) {
        client.toAsync().subscribeWith()
            // always specify at least one filter
            .topicFilter("/CloudMonitor/#")    // multi level wildcard
            .qos(MqttQos.AT_MOST_ONCE)
            .callback { publish ->
                Timber.i(
                    "HC MQTT subscribe ${publish.topic.toString()} ${
                        String(
                            publish.payloadAsBytes,
                            Charset.forName("UTF8")
                        )
                    }"
                )
            }
            .send()
    }

    /**
     * Packs the fields into PageViewLogParam in constructor order, so arguments passed in a
     * different order land in the wrong fields.
     */
    override fun sendPageViewStatLog(
        pageId: String,
        pageName: String,
        pageType: String,
        pageTypeName: String,
        pageLang: String,
        humanId: String,
        rankingYn: String,
        disabledPersonYn: String
    ) {
        val param = PageViewLogParam(
            pageId,
            pageName,
            pageType,
            pageTypeName,
            pageLang,
            humanId,
            rankingYn,
            disabledPersonYn
        )
        mqttCommands.tryEmit(MqttCommand.PageViewLogCmd(param))
    }

    override fun sendNavHistoryStatLog(
        goalId: String,
        goalName: String,
        goalType: String,
        currentMoveStatus: String
    ) {
        val param = NavHistoryLogParam(
            goalId,
            goalName,
            goalType,
            currentMoveStatus
        )
        mqttCommands.tryEmit(MqttCommand.NavHistoryLogCmd(param))
    }

    /**
     * The status string is passed through unchanged.
     */
    override fun sendDockingStatusStatLog(status: String) {
        mqttCommands.tryEmit(MqttCommand.DockingLogCmd(status))
    }

    /**
     * The five strings go into RobotChatLogCmd in the same order they are received.
     */
    override fun sendRobotChatLog(
        request: String,
        status: String,
        type: String,
        emotion: String,
        speech: String
    ) {
        mqttCommands.tryEmit(
            MqttCommand.RobotChatLogCmd(
                request,
                status,
                type,
                emotion,
                speech
            )
        )
    }

    /**
     * Builds a Korean message naming mqttID.customer that says the emergency stop button was
     * pressed when state is true and released when it is false.
     */
    override fun sendEmergencyLog(state: Boolean) {
        val message = "로봇(${mqttID.customer})의 비상 정지 버튼이 ${if (state) "눌러졌습니다." else "해제되었습니다."}"
        mqttCommands.tryEmit(MqttCommand.EmergencyLogCmd(message))
    }

    /**
     * The reason is placed inside a Korean sentence saying the robot, named by customer, failed at
     * that action.
     */
    override fun sendNavigationFailLog(reason: String) {
        val message = "로봇(${mqttID.customer})이 $reason 에 실패했습니다."
        mqttCommands.tryEmit(MqttCommand.NavigationFailLogCmd(message))
    }
}
