/*
 * Collection callback that does nothing with the collection it receives, for previews that need a
 * placeholder handler.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.data.model.CollectionData

object PreviewCollectionNoOp : (CollectionData) -> Unit {
    override fun invoke(data: CollectionData) {
        // preview 전용 - 아무 동작도 하지 않음
    }
}
