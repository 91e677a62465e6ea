/*
 * Wraps a downstream flow collector so collection data is dropped, not buffered, whenever the
 * shared page-change flag is true.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.data.model.CollectionData

import kotlinx.coroutines.flow.FlowCollector

// Passes values on only while no page change is in progress.
private class ExhibitsDetailFilterCollector(
    private val collector: FlowCollector<CollectionData>,
    private val pageChangeFlag: MutableState<Boolean>
) : FlowCollector<CollectionData> {
    override suspend fun emit(value: CollectionData) {
        // The flag is read at each emission, so values that arrive during a page change are lost
        // for good.
        if (!pageChangeFlag.value) {
            collector.emit(value)
        }
    }
}
