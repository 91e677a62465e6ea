package com.lge.thirdpartylib.model

/**
 * 엘리베이터 탑승 진행 상태.
 * ModiElevatorStatus 변경시 같이 발행됨.
 * ID_MOTOR_ELEVATOR_EVENT
 */
enum class ModiElevatorEvent(val value: Int) {
    /**
     * EMPTY (0) is both the no-event value and the fallback for any code that is not recognized.
     */
    EMPTY(0),

    /** 엘리베이터 전방으로 이동 완료. **/
    MOVE_TO_EL_DONE(1),

    /** 엘리베이터 전방으로 이동 실패.  **/
    MOVE_TO_EL_FAIL(2),

    /** 엘리베이터 호출 대기 시작. **/
    WAIT_ORDER_START(3),

    /** 엘리베이터 호출 대기 종료. **/
    WAIT_ORDER_DONE(4),

    /** 엘리베이터 탑승 시작 **/
    BOARD_EL_START(5),

    /** 엘리베이터 탑승 재시도 중 **/
    BOARD_EL_RETRY(6),

    /** 엘리베이터 탑승 완료 **/
    BOARD_EL_DONE(7),

    /** 엘리베이터 탑승 실패 **/
    BOARD_EL_FAIL(8),

    /** 엘리베이터 통과 후 전면으로 회전이동 시작 (엘리베이터 외부) **/
    RETURN_TO_FRONT_EL_START(9),

    /** 엘리베이터 통과 후 전면으로 회전이동 완료 (엘리베이터 외부) **/
    RETURN_TO_FRONT_EL_DONE(10),

    /** 엘리베이터 하차 시작 **/
    TAKEOFF_EL_START(11),

    /** 엘리베이터 하차 재시도 중 **/
    TAKEOFF_EL_RETRY(12),

    /** 엘리베이터 하차 완료 **/
    TAKEOFF_EL_DONE(13),

    /** 엘리베이터 하차 실패 **/
    TAKEOFF_EL_FAIL(14),

    /** 엘리베이터 전방으로 회전 이동 시작 (엘리베이터 내부) **/
    IN_EL_ROTATION_START(15),

    /** 엘리베이터 전방으로 회전 이동 완료 (엘리베이터 내부) **/
    IN_EL_ROTATION_DONE(16),

    /** 엘리베이터 층수 맞추기 위해 후진 시작  **/
    MOVE_BACK_START(17),

    /** 엘리베이터 층수 맞추기 위해 후진 완료  **/
    MOVE_BACK_DONE(18),

    /** 엘리베이터 도어 열차 호출 없이 열림 **/
    DOOR_OPEN_WITHOUT_CARCALL(19),

    /** 엘리베이터 재배치 이동 완료. **/
    MOVE_TO_SENSING_DONE(20),

    /** 엘리베이터 재배치 이동 실패. **/
    MOVE_TO_SENSING_FAIL(21),

    /** 엘리베이터 높이 인식 실패.  **/
    HEIGHT_NOT_DETECTED(22),

    /** 엘리베이터 높이 인식 성공 (height값 참조) **/
    HEIGHT_DETECTED(23),

    /** 엘리베이터 과부하 **/
    OVERLOAD_DETECTED(24),

    /** 휠체어 감지 **/
    WHEELCHAIR_DETECTED(25),

    /** 미끄러짐 감지 + 위치 복원 성공 **/
    SLIP_DETECTED_CORRECTION_SUCCESS(26),

    /** 미끄러짐 감지 + 위치 복원 실패 **/
    SLIP_DETECTED_CORRECTION_FAIL(27),

    /**
     * Codes 28, 29, 31 and 32 carry no description here, but they still resolve through fromValue
     * like the rest.
     */
    PRESS_FLOOR_BUTTON(28),
    NEAR_EL(29),

    /** 장애물로 이동할 수 없음**/
    UNMOVABLE_BY_OBSTACLE(30),

    OBSTACLE_DETECTED(31),
    ADJUST_POSITION(32),

    /** 성인 접근 감지**/
    HUMAN_APPROACH(33),

    /** 다른 로봇 이용 중 대기 시작 **/
    ANOTHER_ROBOT_IN_USE_WAIT_START(34),

    /** 다른 로봇 이용 중 대기 종료 **/
    ANOTHER_ROBOT_IN_USE_WAIT_DONE(35),

    /** 비상 하차 시작 **/
    EMERGENCY_TAKEOFF_EL_START(36),

    /** 비상 하차 재시도 중 **/
    EMERGENCY_TAKEOFF_EL_RETRY(37),

    /** 비상 하차 완료 **/
    EMERGENCY_TAKEOFF_EL_DONE(38),

    /** 비상 하차 실패 **/
    EMERGENCY_TAKEOFF_EL_FAIL(39);

    companion object {
        /**
         * Codes run from 0 to 39 without gaps. Anything else returns EMPTY rather than failing.
         */
        fun fromValue(value: Int): ModiElevatorEvent {
            // values() returns a new array on each call, so every lookup allocates and scans up to
            // 40 entries.
            for (event in ModiElevatorEvent.values()) {
                if(event.value == value) {
                    return event;
                }
            }
            return EMPTY;
        }
    }
}
