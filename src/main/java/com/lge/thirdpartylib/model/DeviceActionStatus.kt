/*
 * Maps status codes 0 to 7 to constants; fromValue returns EMPTY for any code outside that range.
 */
package com.lge.thirdpartylib.model

enum class DeviceActionStatus(val value: Int) {
    EMPTY(0),
    ACCEPTED(1),
    UNACCEPTED(2),
    RUN(3),
    DONE(4),
    TERMINATED(5),
    RETRY(6),
    NEAR(7),
    ;

    companion object {
        fun fromValue(value: Int) =
            DeviceActionStatus.values().firstOrNull { it.value == value } ?: DeviceActionStatus.EMPTY
    }
}
