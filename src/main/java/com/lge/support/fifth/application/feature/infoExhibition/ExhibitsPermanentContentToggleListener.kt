/*
 * Accepts a boolean and ignores it, so invoking it does nothing.
 */
package com.lge.support.fifth.application.feature.infoExhibition

object ExhibitsPermanentContentToggleListener : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
    }
}
