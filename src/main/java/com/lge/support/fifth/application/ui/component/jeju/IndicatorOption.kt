/*
 * Closed set of exactly two options, CIRCLE and NUMERIC, used as enum constants.
 */
package com.lge.support.fifth.application.ui.component.jeju

enum class IndicatorOption {
    CIRCLE,
    NUMERIC
}
