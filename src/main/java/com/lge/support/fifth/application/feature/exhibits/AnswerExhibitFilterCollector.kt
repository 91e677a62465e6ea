/*
 * Forwards each emitted value to the wrapped collector only while the shared page-change flag is
 * false, so values arriving during a transition are dropped.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 페이지 전환 중(pageChangeFlag == true)에는 값을 버리고, 그 외에만 값을 내보내는 필터 수집기.
 */
internal class AnswerExhibitFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val pageChangeFlagDelegate: MutableState<Boolean>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The flag is read on every emit, so changing it takes effect at once without rebuilding
        // the collector.
        if (!pageChangeFlagDelegate.value) {
            collector.emit(value)
        }
    }
}
