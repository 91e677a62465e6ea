/*
 * A singleton of the no-argument function type, usable wherever a callback parameter is needed.
 */
package com.lge.support.fifth.application.feature.docent

/** 프리뷰 전용: 동작 없음 */
internal object DocentPreviewNoOp : () -> Unit {
    override fun invoke() = Unit
}
