/*
 * Maps motion status codes to constants. The codes run from -2 to 35, plus 9999 for
 * ALTERNATIVE_PATH, so values 36 to 9998 have no constant.
 */
package com.lge.thirdpartylib.model

enum class DeviceMotionStatus(val value: Int) {
    UNKNOWN(-2),
    COMPLETE(-1),
    IDLE(0),
    NORMAL(1),
    ROTATION(2),
    STOP_BY_SONAR(3),
    STOP_BY_LIDAR(4),
    STOP_BY_CLIFF_OVERGROUND(5),
    STOP_BY_BUMPER(6),
    STOP_BY_OBS(7),
    STOP_BY_MOT(8),
    STOP_BY_PEOPLE(9),
    STOP_BY_CART(10),
    STOP_BY_STATIC_OBS(11),
    STOP_BY_VIRTUAL_WALL(12),
    STOP_BY_UNIDENTIFIED(13),
    AVOIDING_OBS(14),
    AVOIDING_COMPLETE(15),
    AVOIDING_CLIFF(16),
    AVOIDING_FAIL(17),
    SENSOR_NOT_YET(18),
    INVALID_TARGET(19),
    PATH_FAIL_GOAL_OCCUPIED(20),
    PATH_FAIL_TARGET_BLOCKED(21),
    STOP_BY_GROUND_PLANE(22),
    STOP_BY_CLIFF_UNDERGROUND(23),
    ELEVATOR_IN_RIDE_IN(24),
    ELEVATOR_IN_RIDE_IN_HEADING_ALIGN(25),
    ELEVATOR_IN_FAIL_RETURN(26),
    ELEVATOR_IN_FAIL_RETURN_HEADING_ALIGN(27),
    ELEVATOR_IN_FAIL_WAITING(28),
    FAIL(29),
    STOP_BY_ANGLE(30),
    STOP_BY_TRAILER(31),
    STOP_BY_ENCODER(32),
    UNDOCKING_FAIL(33),
    DOCKING_SEARCH_FAIL(34),
    ROTATION_BY_COMPLETE(35),
    ALTERNATIVE_PATH(9999),
    ;

    companion object {
        /**
         * An unmatched code falls back to UNKNOWN (-2) rather than to the zero-valued IDLE. For
         * example, 36 gives UNKNOWN, 9999 gives ALTERNATIVE_PATH and 0 gives IDLE.
         */
        fun fromValue(value: Int) =
            DeviceMotionStatus.values().firstOrNull { it.value == value } ?: DeviceMotionStatus.UNKNOWN
    }
}
