/*
 * Gives each event a fixed integer code, grouped by range: 0–5 register or start services, 100–108
 * room and telepresence responses, 1000–1007 finish, terminate and command requests, and 2000–2003
 * room-info retrieval.
 */
package com.lge.thirdpartylib.model

enum class RTSMEvent(val value: Int) {
    /**
     * Because UNKNOWN carries -1, fromValue(-1) and an unused code like 6 both return it.
     */
    UNKNOWN(-1),

    REGISTER(0),
    UNREGISTER(1),
    START_SERVICE_TELEPRESENCE(2),
    START_SERVICE_REMOTE_CONTROL(3),
    START_SERVICE_SCREEN_SHARE(4),
    START_SERVICE_MONITORING(5),

    RESPONSE_ROOM_INFO_FOR_TELEPRESENCE(100),
    RESPONSE_ROOM_INFO_FOR_REMOTE_ROOM(101),
    CLOSE_ROOM_INFO_FOR_REMOTE_ROOM(102),
    CHANGE_TELEPRESENCE_SCREEN_DISPLAY(103),
    SEND_CAMERA_PREVIEW_STARTED(104),
    FINISH_TERMINATE_ROOM(105),
    CHANGE_TELEPRESENCE_ORIGIN_DISPLAY(106),
    RESPONSE_COMMAND_TELEPRESENCE(107),
    PRE_END_TELEPRESENCE_DONE(108),

    FINISH_SERVICE_TELEPRESENCE(1000),
    FINISH_SERVICE_REMOTE_CONTROL(1001),
    FINISH_SERVICE_SCREEN_SHARE(1002),
    FINISH_SERVICE_MONITORING(1003),
    TERMINATE_ROOM(1004),
    REQUEST_COMMAND_TELEPRESENCE(1005),
    PRE_END_TELEPRESENCE(1006),
    CHANGED_SESSIONID(1007),

    RETRIEVE_ROOM_INFO_FOR_TELEPRESENCE(2000),
    RETRIEVE_ROOM_INFO_FOR_REMOTE_CONTROL(2001),
    RETRIEVE_ROOM_INFO_FOR_SCREEN_SHARE(2002),
    RETRIEVE_ROOM_INFO_FOR_MONITORING(2003),
    ;

    /**
     * Codes must stay unique, since find returns the first match in declaration order.
     */
    companion object {
        // Unmatched values map to UNKNOWN
        @JvmStatic
        fun fromValue(value: Int): RTSMEvent = values().find { it.value == value } ?: UNKNOWN
    }
}
