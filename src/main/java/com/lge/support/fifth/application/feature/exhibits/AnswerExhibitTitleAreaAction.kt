/*
 * Provides a shared no-argument action object whose invocation does nothing.
 */
package com.lge.support.fifth.application.feature.exhibits

object AnswerExhibitTitleAreaAction : () -> Unit {
    override fun invoke() {}
}
