/*
 * Floor selection callback that ignores its argument, for use as a default handler.
 */
package com.lge.support.fifth.application.feature.exhibits

object ExhibitFloorNoOp : (ExhibitFloorType) -> Unit {
    override fun invoke(type: ExhibitFloorType){
        // 기본값 - 아무 동작도 하지 않음
    }
}
