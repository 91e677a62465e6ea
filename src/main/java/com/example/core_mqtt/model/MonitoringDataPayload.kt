package com.example.core_mqtt.model

import com.example.core_mqtt.data.Position
import com.squareup.moshi.JsonClass

/**
 * [MonitoringDataPayload]
 *
 * 機器人各項監控狀態與即時資料的封裝物件。
 *
 * 包含 MAC 位址、樓層、急停狀態、移動狀態、運行狀態、電量、
 * 截圖、位置、速度與壓力資訊。
 */
@JsonClass(generateAdapter = true)
class MonitoringDataPayload(

    /**
     * 機器人（Agent）的識別碼。
     */
    val agentId: String,

    /**
     * 機器人的媒體存取控制位址 (MAC Address)。預設為空字串。
     */
    var mac: String = "",

    /**
     * 機器人當前所處樓層的識別碼。預設為空字串。
     */
    var floorId: String = "",

    /**
     * 緊急停止按鈕的狀態。
     */
    var emergencyStatus: String,

    /**
     * 機器人當前的移動狀態。
     */
    var moveStatus: String,

    /**
     * 機器人的運行狀態。
     */
    var robotStatus: String,

    /**
     * 機器人電池的電量狀態。
     */
    var batteryStatus: String,

    /**
     * 機器人當前畫面的截圖資料。
     */
    var screenshot: String,

    /**
     * 機器人當前的位置資訊。
     */
    var position: Position,

    /**
     * 機器人當前的行進速度。預設為 `0.55f`。
     */
    var speed: Float = 0.55f,

    /**
     * 壓力值。預設為 `0.0`。
     */
    val pressure: Double = 0.0
)
