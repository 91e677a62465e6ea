/*
 * Formats a time as a two-digit, 24-hour hours:minutes string, dropping seconds.
 */
package com.lge.support.fifth.application.ui.component.admin

import java.time.LocalTime
import java.time.format.DateTimeFormatter

internal object AdminItemTimeSlotFormatter : (LocalTime) -> String {
    override fun invoke(time: LocalTime): String {
        // For example, 21:07:59 gives "21:07" and 9:05 gives "09:05".
        return time.format(DateTimeFormatter.ofPattern("HH:mm"))
    }
}
