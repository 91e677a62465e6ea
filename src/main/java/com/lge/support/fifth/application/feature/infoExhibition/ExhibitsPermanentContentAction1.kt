/*
 * Takes no arguments and does nothing when invoked.
 */
package com.lge.support.fifth.application.feature.infoExhibition

object ExhibitsPermanentContentAction1 : () -> Unit {
    override fun invoke() {
    }
}
