/*
 * Holds twenty-two fields that Moshi reads from and writes to JSON. Only robotShutdownYmdhms,
 * gender, age and maskYn have defaults, so those four keys may be absent from the input while
 * every other key is required. For example, a missing maskYn becomes "N".
 */
package com.example.core_mqtt.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PageViewContent(
    val agentId: String,
    val mac: String,
    val locationId: String,
    val customer: String,
    val pageId: String,
    val pageName: String,
    val pageType: String,
    val pageTypeName: String,
    val pageLang: String,
    val humanId: String,
    val pageEnterYmdhms: String,
    val pageLeaveYmdhms: String,
    val pageStaySeconds: Int,
    val robotBootingYmdhms: String,
    val robotShutdownYmdhms: String = "",
    val robotBatteryRate: Int,
    val robotTenMinBeforeBatteryRate: Int,
    val gender: String = "",
    val age: Int = 0,
    val maskYn: String = "N",
    val rankingYn: String,
    val disabledPersonYn: String
)
