/*
 * Returns a callback that stores the elapsed real time in milliseconds, narrowed to Int, as the
 * latest touch time.
 */
package com.lge.support.fifth.application.feature.tour

import android.os.SystemClock

import androidx.compose.runtime.MutableIntState

internal fun AnswerSpotTouchTime(latestTouchedTime: MutableIntState): () -> Unit {
    return { latestTouchedTime.intValue = SystemClock.elapsedRealtime().toInt() }
}
