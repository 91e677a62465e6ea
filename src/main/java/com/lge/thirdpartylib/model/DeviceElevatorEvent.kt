/*
 * Maps elevator event codes 0 to 39 to named constants, one per code, with EMPTY at 0. Several
 * events come as start, retry, done and fail codes next to each other, such as TAKEOFF_EL at 11 to
 * 14.
 */
package com.lge.thirdpartylib.model

enum class DeviceElevatorEvent(val value: Int) {
    EMPTY(0),
    MOVE_TO_EL_DONE(1),
    MOVE_TO_EL_FAIL(2),
    WAIT_ORDER_START(3),
    WAIT_ORDER_DONE(4),
    BOARD_EL_START(5),
    BOARD_EL_RETRY(6),
    BOARD_EL_DONE(7),
    BOARD_EL_FAIL(8),
    RETURN_TO_FRONT_EL_START(9),
    RETURN_TO_FRONT_EL_DONE(10),
    TAKEOFF_EL_START(11),
    TAKEOFF_EL_RETRY(12),
    TAKEOFF_EL_DONE(13),
    TAKEOFF_EL_FAIL(14),
    IN_EL_ROTATION_START(15),
    IN_EL_ROTATION_DONE(16),
    MOVE_BACK_START(17),
    MOVE_BACK_DONE(18),
    DOOR_OPEN_WITHOUT_CARCALL(19),
    MOVE_TO_SENSING_DONE(20),
    MOVE_TO_SENSING_FAIL(21),
    HEIGHT_NOT_DETECTED(22),
    HEIGHT_DETECTED(23),
    OVERLOAD_DETECTED(24),
    WHEELCHAIR_DETECTED(25),
    SLIP_DETECTED_CORRECTION_SUCCESS(26),
    SLIP_DETECTED_CORRECTION_FAIL(27),
    PRESS_FLOOR_BUTTON(28),
    NEAR_EL(29),
    UNMOVABLE_BY_OBSTACLE(30),
    OBSTACLE_DETECTED(31),
    ADJUST_POSITION(32),
    HUMAN_APPROACH(33),
    ANOTHER_ROBOT_IN_USE_WAIT_START(34),
    ANOTHER_ROBOT_IN_USE_WAIT_DONE(35),
    EMERGENCY_TAKEOFF_EL_START(36),
    EMERGENCY_TAKEOFF_EL_RETRY(37),
    EMERGENCY_TAKEOFF_EL_DONE(38),
    EMERGENCY_TAKEOFF_EL_FAIL(39),
    ;

    companion object {
        /**
         * Finds the code by scanning the 40 constants in declaration order. An unknown code such
         * as 40 returns EMPTY rather than null or an exception.
         */
        fun fromValue(value: Int) =
            DeviceElevatorEvent.values().firstOrNull { it.value == value } ?: DeviceElevatorEvent.EMPTY
    }
}
