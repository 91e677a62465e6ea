/*
 * Holds one device action report in mutable fields, with every field defaulting to an empty,
 * unknown or NONE value, so a no-argument constructor yields a placeholder.
 */
package com.lge.thirdpartylib.model

/**
 * Because every parameter has a default, callers can name only the fields they know.
 */
data class DeviceResult(
    var poiId: String = "",
    var actionType: DeviceActionType = DeviceActionType.EMPTY,
    var actionStatus: DeviceActionStatus = DeviceActionStatus.EMPTY,
    var motionStatus: DeviceMotionStatus = DeviceMotionStatus.UNKNOWN,
    var reason: DeviceActionReason = DeviceActionReason.EMPTY,
    var autodoorStatus: DeviceAutodoorStatus = DeviceAutodoorStatus.EMPTY,
    var elevatorStatus: DeviceElevatorStatus = DeviceElevatorStatus.EMPTY,
    var elevatorEvent: DeviceElevatorEvent = DeviceElevatorEvent.EMPTY,
    var resultType: DeviceActionResultType = DeviceActionResultType.NONE,
    var resultMsg: String = ""
)
