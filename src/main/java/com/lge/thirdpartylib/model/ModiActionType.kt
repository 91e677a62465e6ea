/*
 * Lists the kinds of robot action, each with an integer code, and turns a received code back into
 * its kind by linear search.
 */
package com.lge.thirdpartylib.model

// 로봇 동작 유형
enum class ModiActionType(val value: Int) {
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
    BACK_UNDOCKING(13);

    companion object {
        /**
         * A code outside 0..13, such as -1 or 14, returns EMPTY, the same result as code 0.
         */
        fun fromValue(value: Int): ModiActionType {
            for (type in ModiActionType.values()) {
                if(type.value == value) {
                    return type;
                }
            }
            return EMPTY;
        }
    }
}
