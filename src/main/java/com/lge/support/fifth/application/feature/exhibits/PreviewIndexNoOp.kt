/*
 * Index callback that ignores its argument, used only where a preview needs a handler.
 */
package com.lge.support.fifth.application.feature.exhibits

object PreviewIndexNoOp : (Int) -> Unit {
    override fun invoke(index: Int) {
        // preview 전용 - 아무 동작도 하지 않음
    }
}
