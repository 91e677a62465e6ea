/*
 * A shared callback whose invoke does nothing and returns Unit.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object AnswerExhibitsContentNoOp1 : () -> kotlin.Unit {
    override fun invoke() {
    }
}
