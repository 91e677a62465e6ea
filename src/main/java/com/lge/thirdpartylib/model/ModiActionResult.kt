/*
 * Holds one robot action report: the POI and action type, its progress, motion, autodoor and
 * elevator states, a reason, and the outcome with a message.
 */
package com.lge.thirdpartylib.model

/**
 * Every field is mutable and defaults to an EMPTY, NONE or UNKNOWN value.
 */
data class ModiActionResult (
    var poiId: String = "",
    var actionType: ModiActionType = ModiActionType.EMPTY,
    var actionStatus: ModiActionStatus = ModiActionStatus.EMPTY,
    var motionStatus: ModiMotionStatus = ModiMotionStatus.UNKNOWN,
    var reason: ModiActionReason = ModiActionReason.EMPTY,
    var autodoorStatus: ModiAutodoorStatus = ModiAutodoorStatus.EMPTY,
    var elevatorStatus: ModiElevatorStatus = ModiElevatorStatus.EMPTY,
    var elevatorEvent: ModiElevatorEvent = ModiElevatorEvent.EMPTY,
    var resultType: ModiActionResultType = ModiActionResultType.NONE,
    var resultMsg: String = ""
)
