/*
 * Binds one collection to a click callback, so a handler with no parameters can pass that
 * collection on when it is invoked.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.data.model.CollectionData

class CollectionClickAction(
    private val onClickCollection: (CollectionData) -> Unit,
    private val collection: CollectionData
): () -> Unit {
    override fun invoke() {
        onClickCollection(collection)
    }
}
