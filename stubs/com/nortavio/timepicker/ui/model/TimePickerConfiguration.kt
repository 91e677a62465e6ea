// Stand-in for the nortavio Compose time picker (not served): the text styles of the picked and the other values.
package com.nortavio.timepicker.ui.model

import androidx.compose.ui.text.TextStyle

class TimePickerConfiguration private constructor(
    val selectedTimeTextStyle: TextStyle,
    val timeTextStyle: TextStyle
) {
    class Builder {
        private var selectedTimeTextStyle = TextStyle.Default
        private var timeTextStyle = TextStyle.Default

        fun selectedTimeTextStyle(style: TextStyle) = apply { selectedTimeTextStyle = style }

        fun timeTextStyle(style: TextStyle) = apply { timeTextStyle = style }

        fun build() = TimePickerConfiguration(selectedTimeTextStyle, timeTextStyle)
    }
}
