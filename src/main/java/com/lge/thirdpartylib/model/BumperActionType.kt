/*
 * Maps integer codes 0 to 3 onto action types; fromValue returns EMPTY for any unknown code.
 */
package com.lge.thirdpartylib.model

enum class BumperActionType(private val value: Int) {
    EMPTY(0),
    DETECTED(1),
    RELEASED(2),
    CONTINUOUS_DETECTED(3);

    fun getValue() = value

    companion object {
        fun fromValue(value: Int) = values().firstOrNull { it.getValue() == value } ?: EMPTY
    }
}
