/*
 * Reads the current schedule time, a Joda DateTime, from an AppState without changing it.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState
import org.joda.time.DateTime

internal object CheckScheduleNowSchedule :
    (AppState) -> DateTime? {
    override fun invoke(state: AppState): DateTime? =
        state.nowSchedule
}
