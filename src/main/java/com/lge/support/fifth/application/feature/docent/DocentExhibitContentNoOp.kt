/*
 * A stateless singleton, so one instance serves every caller needing this default.
 */
package com.lge.support.fifth.application.feature.docent

/** 전시 콘텐츠 기본 콜백: 동작 없음 */
internal object DocentExhibitContentNoOp : () -> Unit {
    override fun invoke() = Unit
}
