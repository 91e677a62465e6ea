// Stand-in for the nortavio Compose time picker (not served): the step between the minutes it offers.
package com.nortavio.timepicker.enums

enum class MinuteGap(val value: Int) {
    TEN(10)
}
