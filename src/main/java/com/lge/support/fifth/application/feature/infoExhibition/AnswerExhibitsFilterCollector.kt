/*
 * Gates a downstream flow collector on a shared Compose state flag, checked anew at every emit.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import com.lge.support.fifth.application.data.model.CollectionData

import kotlinx.coroutines.flow.FlowCollector

// Forwards values only while no page change is in progress.
internal class AnswerExhibitsFilterCollector constructor(
    private val collector: FlowCollector<CollectionData>,
    private val pageChangeFlag: androidx.compose.runtime.MutableState<Boolean>,
) : FlowCollector<CollectionData> {

    override suspend fun emit(value: CollectionData) {
        // Values emitted while the flag is true are dropped, not queued for later.
        if (!pageChangeFlag.value) {
            collector.emit(value)
        }
    }
}
