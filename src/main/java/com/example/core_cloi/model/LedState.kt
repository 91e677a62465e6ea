/*
 * Lists LED modes for CloiRepository.selectLedColor, whose default is DEFAULT.
 */
package com.example.core_cloi.model

enum class LedState {
    DEFAULT,
    FAIL,
    MOVING,
    CHARGING,
    WARNING,
    OFF

}
