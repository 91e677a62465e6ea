package com.lge.thirdpartylib.model

/**
 * 엘리베이터 이용 상태.
 * ID_MOTOR_ELEVATOR_STATE
 */
enum class ModiElevatorStatus(val value: Int) {
    EMPTY(0),

    /** 엘리베이터 전방으로 이동 중 **/
    MOVE_TO_EL(1),

    /** 엘리베이터 호출 대기 중 **/
    WAIT_ORDER(2),

    /** 엘리베이터 탑승 대기 중 **/
    WAIT_EL(3),

    /** 엘리베이터 탑승 시작 **/
    BOARD(4),

    /** 엘리베이터 탑승 중 **/
    IN_EL(5),

    /** 비상 탑승 중**/
    EMERGENCY_IN_EL(6),

    /** 엘리베이터 하차 시작 **/
    TAKEOFF(7),

    /** 비상 하차 시작**/
    EMERGENCY_TAKEOFF(8);

    companion object {
        /**
         * Codes outside 0 to 8 return EMPTY, so an unknown status cannot be told apart from not
         * using the elevator.
         */
        fun fromValue(value: Int): ModiElevatorStatus {
            for (status in ModiElevatorStatus.values()) {
                if(status.value == value) {
                    return status;
                }
            }
            return EMPTY;
        }
    }
}
