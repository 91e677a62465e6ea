package com.lge.thirdpartylib.model

/**
 * ID_MOTOR_AUTODOOR_STATE
 */
enum class ModiAutodoorStatus(val value: Int){
    EMPTY(0),

    /** 문 열기 대기 중 **/
    WAITING_OPEN(1),

    /** 자동문 통과 중 **/
    MOVING_THROUGH_DOOR(2),

    /** 자동문 통과 완료  **/
    MOVING_THROUGH_DOOR_DONE(3);

    companion object {
        /**
         * Codes outside 0 to 3 fall back to EMPTY, so a bad value reads the same as having no door
         * state.
         */
        fun fromValue(value: Int): ModiAutodoorStatus {
            for (status in ModiAutodoorStatus.values()) {
                if (status.value == value) {
                    return status;
                }
            }
            return EMPTY;
        }
    }
}
