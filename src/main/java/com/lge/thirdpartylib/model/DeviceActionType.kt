/*
 * Maps action type codes 0 to 13 to constants, with EMPTY at 0.
 */
package com.lge.thirdpartylib.model

enum class DeviceActionType(val value: Int) {
    EMPTY(0),
    MOVE(1),
    ROTATE(2),
    RELATIVE_ROTATE(3),
    DOCKING(4),
    UNDOCKING(5),
    MOVE_TO_GOAL(6),
    CRUISE(7),
    DISCHARGING_REDOCKING(8),
    LINEUP_WAIT(9),
    LINEUP_SERVE(10),
    MOVE_TO_GOAL_WITH_PATH(11),
    BACK_DOCKING(12),
    BACK_UNDOCKING(13),
    ;

    companion object {
        /**
         * Linear scan over the constants; for example, 12 gives BACK_DOCKING and 14 gives EMPTY.
         */
        fun fromValue(value: Int) =
            DeviceActionType.values().firstOrNull { it.value == value } ?: DeviceActionType.EMPTY
    }
}
