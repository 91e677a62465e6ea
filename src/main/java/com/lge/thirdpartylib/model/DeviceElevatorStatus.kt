/*
 * Maps elevator status codes 0 to 8 to constants; fromValue gives EMPTY for unknown codes such as
 * 9.
 */
package com.lge.thirdpartylib.model

enum class DeviceElevatorStatus(val value: Int) {
    EMPTY(0),
    MOVE_TO_EL(1),
    WAIT_ORDER(2),
    WAIT_EL(3),
    BOARD(4),
    IN_EL(5),
    EMERGENCY_IN_EL(6),
    TAKEOFF(7),
    EMERGENCY_TAKEOFF(8),
    ;

    companion object {
        fun fromValue(value: Int) =
            DeviceElevatorStatus.values().firstOrNull { it.value == value } ?: DeviceElevatorStatus.EMPTY
    }
}
