/*
 * Three outcomes, NONE, SUCCESS and ERROR, none carrying an integer code.
 */
package com.lge.thirdpartylib.model

enum class DeviceActionResultType {
    NONE,
    SUCCESS,
    ERROR
}
