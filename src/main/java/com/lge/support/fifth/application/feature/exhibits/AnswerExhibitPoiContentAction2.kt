/*
 * Provides a shared no-argument action object whose invocation does nothing.
 */
package com.lge.support.fifth.application.feature.exhibits

object AnswerExhibitPoiContentAction2 : () -> Unit {
    override fun invoke() {}
}
