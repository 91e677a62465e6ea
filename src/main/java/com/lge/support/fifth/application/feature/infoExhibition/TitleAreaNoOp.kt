/*
 * Singleton no-argument callback whose invoke body is empty, doing nothing.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal object TitleAreaNoOp : () -> kotlin.Unit {
    override fun invoke() {
    }
}
