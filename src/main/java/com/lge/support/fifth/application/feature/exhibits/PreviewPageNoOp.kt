/*
 * Page number callback that ignores its argument, used only where a preview needs a handler.
 */
package com.lge.support.fifth.application.feature.exhibits

object PreviewPageNoOp : (Int) -> Unit {
    override fun invoke(pageNo: Int) {
        // preview 전용 - 아무 동작도 하지 않음
    }
}
