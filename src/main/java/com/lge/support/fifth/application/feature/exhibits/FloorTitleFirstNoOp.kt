/*
 * Callback with no parameters that does nothing, for use as a default title handler.
 */
package com.lge.support.fifth.application.feature.exhibits

object FloorTitleFirstNoOp : () -> Unit {
    override fun invoke() {
        // 기본값 - 아무 동작도 하지 않음
    }
}
