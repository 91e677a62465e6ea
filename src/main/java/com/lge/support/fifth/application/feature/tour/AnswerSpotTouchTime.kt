/*
 * Returns a callback that stores the calling thread's millisecond time, narrowed to Int, as the
 * latest touch time.
 */
package com.lge.support.fifth.application.feature.tour

import android.os.SystemClock

import androidx.compose.runtime.MutableIntState

internal fun AnswerSpotTouchTime(latestTouchedTime: MutableIntState): () -> Unit {
    return { latestTouchedTime.intValue = SystemClock.currentThreadTimeMillis().toInt() }
}
