/*
 * Provides a shared action object that takes an integer, ignores it and does nothing.
 */
package com.lge.support.fifth.application.feature.exhibits

object AnswerExhibitPoiMapAction : (Int) -> Unit {
    override fun invoke(it: Int) {}
}
