/*
 * Mimics the app's MQTT client without any network traffic. initialize stores the ID, builds an
 * MQTT 5 client that is never connected, and sets the connection flag to true. Each send method
 * wraps its arguments in the matching MqttCommand and writes that command's string form to
 * Timber's debug log. The emergency and navigation-failure logs read mqttID.customer, so
 * initialize must run before either is called.
 */
package com.example.core_mqtt.data

import com.example.core_mqtt.model.MqttID
import com.example.core_mqtt.model.NavHistoryLogParam
import com.example.core_mqtt.model.PageViewLogParam
import com.hivemq.client.mqtt.MqttClient
import com.hivemq.client.mqtt.mqtt5.Mqtt5Client
import javax.inject.Inject
import timber.log.Timber

class FakeMqttClient @Inject constructor() : AppMqttClient() {
    override fun initialize(mqttID: MqttID): Mqtt5Client {
        // Stored before anything else because sendEmergencyLog and sendNavigationFailLog put
        // mqttID.customer into their messages.
        this.mqttID = mqttID

        val mqtt5Client: Mqtt5Client
        mqtt5Client = MqttClient.builder()
            .useMqttVersion5()
            .build()
        // Reports a live connection even though connect is never called, so anything reading this
        // flag behaves as if the broker were reachable.
        isConnect.value = true

        return mqtt5Client
    }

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
        val mqttMessage = PageViewLogParam(
            pageId,
            pageName,
            pageType,
            pageTypeName,
            pageLang,
            humanId,
            rankingYn,
            disabledPersonYn
        )

        // The page-view parameters are only logged as text; no message is published.
        Timber.d("PageViewLogCmd:${MqttCommand.PageViewLogCmd(mqttMessage)}")
    }

    override fun sendNavHistoryStatLog(
        goalId: String,
        goalName: String,
        goalType: String,
        currentMoveStatus: String
    ) {
        val mqttMessage = NavHistoryLogParam(
            goalId,
            goalName,
            goalType,
            currentMoveStatus
        )

        Timber.d("NavHistoryLogCmd: ${MqttCommand.NavHistoryLogCmd(mqttMessage)}")
    }

    override fun sendDockingStatusStatLog(
        status: String
    ) {
        Timber.d("DockingLogCmd: ${MqttCommand.DockingLogCmd(status)}")
    }

    override fun sendRobotChatLog(request: String, status: String, type: String, emotion: String, speech: String) {
        Timber.d("RobotChatLogCmd: ${MqttCommand.RobotChatLogCmd(request, status, type, emotion, speech)}")
    }

    override fun sendEmergencyLog(
        state: Boolean
    ) {
        // Builds the message from the customer ID plus one of two endings: true selects the
        // pressed wording and false the released wording.
        Timber.d("EmergencyLogCmd: ${MqttCommand.EmergencyLogCmd("로봇(${mqttID.customer})의 비상 정지 버튼이 " + if (state) "눌러졌습니다." else "해제되었습니다.")}")
    }

    override fun sendNavigationFailLog(
        reason: String
    ) {
        // The caller's reason goes between the customer prefix and the failure suffix, so an empty
        // reason still produces the full sentence.
        Timber.d("NavigationFailLogCmd: ${MqttCommand.NavigationFailLogCmd("로봇(${mqttID.customer})이 " + reason + " 에 실패했습니다.")}")
    }


}
