/*
 * Accepts a string and ignores it, so invoking it does nothing.
 */
package com.lge.support.fifth.application.feature.infoExhibition

object ExhibitsPermanentContentTextListener : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
