/*
 * A singleton callback that ignores invocation and has no effect.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object AnswerExhibitsContentNoOp2 : () -> kotlin.Unit {
    override fun invoke() {
    }
}
