/*
 * Floor callback that ignores its argument, used only where a preview needs a handler.
 */
package com.lge.support.fifth.application.feature.exhibits

object PreviewFloorNoOp : (ExhibitFloorType) -> Unit {
    override fun invoke(type: ExhibitFloorType) {
        // preview 전용 - 아무 동작도 하지 않음
    }
}
