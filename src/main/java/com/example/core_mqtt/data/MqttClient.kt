/*
 * Holds shared state for one MQTT connection, plus helpers that publish messages and convert JSON.
 * Two shared flows carry commands to whatever collects them. State flows track the current client,
 * the connected flag, the controlling session, battery and addresses. connectControlling and
 * disconnectControlling set or reset the three session flows together. publish sends only once a
 * client has been placed in mqttClientFlow.
 */
package com.example.core_mqtt.data

import com.example.core_mqtt.model.MqttID
import com.example.core_mqtt.model.PageViewLogParam
import com.example.core_mqtt.model.RequestControl
import com.example.core_mqtt.model.RequestData
import com.example.core_mqtt.model.StartControlPayload
import com.hivemq.client.mqtt.datatypes.MqttQos
import com.hivemq.client.mqtt.mqtt5.Mqtt5Client
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import timber.log.Timber
import java.io.IOException
import java.util.UUID

abstract class MqttClient {
    /**
     * With replay 0, a collector sees only commands emitted after it subscribes, and anything
     * emitted while nobody collects is dropped. The unbounded extra buffer keeps tryEmit from
     * failing behind a slow collector.
     */
    val mqttCommands = MutableSharedFlow<MqttCommand>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    val mqttExternEvent = MutableSharedFlow<MqttExternCommand>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var mqttID: MqttID

    val mqttClientFlow = MutableStateFlow<Mqtt5Client?>(null)
    val isConnect = MutableStateFlow(false)
    val cromsStatus = MutableStateFlow("stopped")
    val cromsUserId = MutableStateFlow("")
    val controllingTime = MutableStateFlow<DateTime?>(null)
    val beforePageTime = MutableStateFlow<DateTime?>(null)
    val beforePageInfo = MutableStateFlow<PageViewLogParam?>(null)
    /**
     * Computed once, when the instance is built, so it records construction time in yyyyMMddHHmmss
     * form.
     */
    val bootTime = convertTimeStamp(DateTime())
    val battery = MutableStateFlow(100)
    val perTimeBatteryArray = IntArray(61) { 0 }
    val macAddr = MutableStateFlow("")
    val ipAddr = MutableStateFlow("")

    val pois = MutableStateFlow<List<StartControlPayload.ResponseStartControl.StartControlMap.StartControlPoi>?>(null)

    var humanId: String = createHumanID()

    fun convertTimeStamp(time: DateTime): String{
        // Shifts the instant into the Asia/Seoul zone before formatting, so the string does not
        // depend on the device's default zone.
        return time.withZone(DateTimeZone.forID("Asia/Seoul")).toString("yyyyMMddHHmmss")
    }

    fun connectControlling(request: RequestControl<RequestData>?) {
        cromsStatus.tryEmit("monitoring")
        // A null request, or a null inner request, leaves the user id empty instead of failing.
        cromsUserId.tryEmit(request?.request?.userId ?: "")
        controllingTime.tryEmit(DateTime.now())
    }

    fun disconnectControlling() {
        cromsStatus.tryEmit("stopped")
        cromsUserId.tryEmit("")
        controllingTime.tryEmit(null)
    }

    fun publish(topic: String, response: String) {
        // Every step is a safe call, so with no client in mqttClientFlow the message is silently
        // skipped. The payload is the UTF-8 bytes of the string, and the future that send()
        // returns is not awaited.
        mqttClientFlow.value?.toAsync()?.publishWith()?.topic(topic)
            ?.qos(MqttQos.AT_LEAST_ONCE)?.payload(response.toByteArray())?.send()
    }

    fun createHumanID():String {
        val humanId = UUID.randomUUID().toString()
        Timber.i("HC createHumanID is $humanId")
        return humanId
    }

    fun updateHumanID() {
        // Replaces the id set at construction with a fresh random UUID, which createHumanID also
        // logs.
        humanId = createHumanID()
    }

    @OptIn(ExperimentalStdlibApi::class)
    @Throws(IOException::class)
    inline fun <reified T: Any> requestParse(request: String): T? {
        // A new Moshi instance is built on every call, and the reified T lets adapter() resolve
        // the full type. fromJson returns null for a JSON null and throws on malformed input.
        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<T> = moshi.adapter()
        return jsonAdapter.fromJson(request)
    }

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> makeJsonPayload(payload: T): String {
        // Builds a fresh Moshi per call, like requestParse, and serializes with the adapter for
        // the reified type.
        val moshi = Moshi.Builder().build()
        val jsonAdapter: JsonAdapter<T> = moshi.adapter()
        return jsonAdapter.toJson(payload)
    }
}
