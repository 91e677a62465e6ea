/*
 * Maps door status codes 0 to 3 to constants; fromValue turns any other code into EMPTY.
 */
package com.lge.thirdpartylib.model

enum class DeviceAutodoorStatus(val value: Int) {
    EMPTY(0),
    WAITING_OPEN(1),
    MOVING_THROUGH_DOOR(2),
    MOVING_THROUGH_DOOR_DONE(3),
    ;

    companion object {
        fun fromValue(value: Int) =
            DeviceAutodoorStatus.values().firstOrNull { it.value == value } ?: DeviceAutodoorStatus.EMPTY
    }
}
