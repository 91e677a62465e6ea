/*
 * Wraps a flow collector and either forwards each emitted value to it or drops the value,
 * depending on a shared Compose boolean state.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

class AnswerExhibitPoiFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val pageChangeFlagState: MutableState<Boolean>
) : FlowCollector<T> {
    /**
     * The flag is read when each value arrives, so a dropped value is lost for good and is not
     * replayed once the flag clears.
     */
    override suspend fun emit(value: T) {
        // Values are passed on only while no page change is in progress
        if (!pageChangeFlagState.value) {
            collector.emit(value)
        }
    }
}
