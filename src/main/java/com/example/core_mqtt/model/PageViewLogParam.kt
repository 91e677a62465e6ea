/*
 * Holds eight page-related strings; as a data class, instances compare by value and support copy.
 */
package com.example.core_mqtt.model

data class PageViewLogParam(
    val pageId: String,
    val pageName: String,
    val pageType: String,
    val pageTypeName: String,
    val pageLang: String,
    val humanId : String,
    val rankingYn: String,
    val disabledPersonYn: String
)
