/*
 * Accepts and ignores an Int index, matching the DocentMoveByIndex callback shape.
 */
package com.lge.support.fifth.application.feature.docent

/** 프리뷰 전용: 도슨트 인덱스 선택 동작 없음 */
internal object DocentPreviewIndexNoOp : (Int) -> Unit {
    override fun invoke(index: Int) = Unit
}
