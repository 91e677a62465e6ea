/*
 * Holds one page visit: robot, time, page identity, battery rate, service language and the
 * disabledPersonYn flag. Equality and copying come from the data class.
 */
package com.lge.support.fifth.application.domain.log.model

import java.time.LocalDateTime

data class PageLog(
    val robotId: String,
    val timestamp: LocalDateTime,
    val pageType: String,
    val pageId: String,
    val pageName: String,
    val robotBatteryRate: Int,
    val serviceLanguage: String,
    val disabledPersonYn: String,
) {
    /**
     * Puts the timestamp first and lists every field as "name: value". LogServiceImpl writes this
     * exact text into the Crashlytics log.
     */
    override fun toString(): String {
        return "timestamp: $timestamp, " +
                "robotId: $robotId, " +
                "pageType: $pageType, " +
                "pageId: $pageId, " +
                "pageName: $pageName, " +
                "robotBatteryRate: $robotBatteryRate, " +
                "serviceLanguage: $serviceLanguage, " +
                "disabledPersonYn: $disabledPersonYn"
    }
}
