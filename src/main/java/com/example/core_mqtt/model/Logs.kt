package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

/**
 * Agent 上報的日誌記錄單元。
 */
@JsonClass(generateAdapter = true)
class Logs(
    /**
     * 日誌的來源標識。
     * 預設值為 "robotAgent"。
     */
    val source: String = "robotAgent",

    /**
     * 日誌的類別。
     */
    val category: String,

    /**
     * 日誌的嚴重等級。
     */
    val level: String,

    /**
     * 日誌產生的時間戳記（以字串表示）。
     */
    val timestamp: String,

    /**
     * 日誌的內容描述。
     */
    val content: String,

    /**
     * 日誌的目標或相關物件，此為非必要欄位。
     */
    val target: String? = null
)
