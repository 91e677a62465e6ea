/*
 * Pairs each telepresence rejection reason with a string code. Most codes fall in the 76xx range,
 * while INVALID_COMMAND uses 0002 and NONE uses 0000.
 */
package com.lge.thirdpartylib.model

/**
 * Telepresence command reject reason
 */
enum class TelepresenceCommandRejectReason(val value: String) {
    USER_INTERACTING("7600"),
    LESS_THAN_MINIMUM_CHARGE("7601"),
    STOP_STATUS_BY_AGENT("7602"),
    OPERATING_STATE("7603"),
    NAVI_UNACCEPTED("7604"),
    NOT_OPERATING_TIME("7605"),
    NOT_HOME_CHARGING_PLACE("7606"),
    DEFAULT_LOCATION_NOT_SET("7607"),
    CONTENTS_UPDATING("7608"),
    UNKNOWN_POI("7609"),
    REQUESTING_POWER_MODE("7610"),
    NO_SCHEDULE_CHARGING("7614"),
    ELEVATOR_CREATE_ROUTE_ERROR("7617"),
    ELEVATOR_UNAVAILABLE("7618"),
    UNKNOWN_COURSE("7628"),
    CONTENTS_ERROR("7629"),
    /**
     * The codes are strings, so leading zeros such as those in 0002 stay intact.
     */
    INVALID_COMMAND("0002"),
    NONE("0000"),
}
