/*
 * Singleton callback that does nothing when invoked, used where a lambda is required.
 */
package com.lge.support.fifth.application.feature.exhibits

object AnswerExhibitContentNoOp2 : () -> Unit {
    override fun invoke() {}
}
