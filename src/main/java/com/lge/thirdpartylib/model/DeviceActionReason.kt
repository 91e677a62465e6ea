/*
 * Maps integer reason codes 0 through 31 to named constants, one constant per code, with EMPTY at
 * 0.
 */
package com.lge.thirdpartylib.model

enum class DeviceActionReason(val value: Int) {
    EMPTY(0),
    ENGINE_UNREADY(1),
    BUSY(2),
    TRAY_OPEN(3),
    PENDING(4),
    INVALID_GOAL(5),
    ERR_SENSOR(6),
    ERR_SLAM(7),
    ERR_NON_OPERATION_AREA(8),
    EMERGENCY(9),
    PATH_FAIL(10),
    PLANNING_FAIL(11),
    TIMEOUT(12),
    STOP_COMMAND(13),
    ERR_ELEVATOR(14),
    ERR_AUTODOOR(15),
    BATTERY_EXTREME_LOW(16),
    CHARGE_FAIL(17),
    MEAL_POINT(18),
    ELEVATOR_UNAVAILABLE(19),
    NETWORK_DISCONNECTED(20),
    STOP_BY_ARRIVAL(21),
    STOP_DURING_GKR(22),
    STOP_BY_AGENT(23),
    STOP_BY_CHARGING(24),
    ERR_VIRTUAL_WALL(25),
    ERR_FIXED_OBSTACLE(26),
    ERR_CLIFF(27),
    ERR_ENGINE_DEAD(28),
    ERR_EMERGENCY_ENVIRONMENT(29),
    ERR_GLOBAL_PATH_TIMEOUT(30),
    ERR_RED_ZONE(31),
    ;

    companion object {
        /**
         * Scans the constants for a matching code. Any unmatched value, such as 32 or -1, falls
         * back to EMPTY, so the result cannot be told apart from an actual 0.
         */
        fun fromValue(value: Int) =
            DeviceActionReason.values().firstOrNull { it.value == value } ?: DeviceActionReason.EMPTY
    }
}
