/*
 * Assigns each third-party event an integer code, grouped in the ranges 0–8 and 1000–1020, with
 * UNKNOWN at -1 and NONE at 9999; fromValue turns a received code back into a constant.
 */
package com.lge.thirdpartylib.model

import kotlin.jvm.JvmStatic

enum class ThirdPartyEvent(val value: Int) {
    UNKNOWN(-1),
    REGISTER(0),
    UNREGISTER(1),
    REQUEST_POI_LIST(2),
    REQUEST_ESCORT(3),
    REQUEST_PHOTO(4),
    USER_INTERACTION_TIMEOUT(5),
    REQUEST_CRUISE_PAUSE(6),
    REQUEST_CRUISE_RESUME(7),
    CRUISE_CONTROL_AVAILABLE(8),
    POI_LIST_UPDATED(1000),
    ESCORT_REQUEST_RESULT(1001),
    SEND_DF_RESULT(1002),
    SEND_STT_RESULT(1003),
    SEND_TTS_RESULT(1004),
    MODI_CONTENT_RESULT(1005),
    MODI_ACTION_RESULT(1006),
    ESCORT_EXPANSION_REQUEST_RESULT(1007),
    SEND_TOUCH_EVENT(1008),
    MAKE_FILE_DONE(1009),
    TRAY_WEIGHT_CHANGE(1010),
    DEVICE_ACTION_RESULT(1011),
    FOLLOW_ACTION_RESULT(1012),
    FOLLOW_PERSONFOLLOW_RESULT(1013),
    BATTERY_INFO_RESULT(1014),
    BARCODE_INFO_RESULT(1015),
    ROBOT_NEAR_RESULT(1016),

    // bumper
    BUMPER_ACTION_RESULT(1017),

    ROBOT_ERROR_RESULT(1018),
    NETWORK_INFO_RESULT(1019),
    SEND_VOICE_TRIGGERED(1020),

    NONE(9999);

    companion object {
        /**
         * This lets Java callers write ThirdPartyEvent.fromValue(code) without going through
         * Companion.
         */
        @JvmStatic
        fun fromValue(value: Int): ThirdPartyEvent {
            // Linear search over all constants; an unmatched code such as 42 returns UNKNOWN, so
            // 42 and -1 give the same result.
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
