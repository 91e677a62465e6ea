/*
 * A stateless singleton, so one instance serves every caller needing this default.
 */
package com.lge.support.fifth.application.feature.docent

/** 층 타이틀 기본 콜백: 동작 없음 */
internal object DocentFloorTitleNoOp : () -> Unit {
    override fun invoke() = Unit
}
