// Stand-in for the nortavio Compose time picker (not served): the time it starts at.
package com.nortavio.timepicker.data.model

data class TimePickerTime(val hour: Int, val minute: Int)
