/*
 * Callback object that does nothing, for places that need a () -> Unit.
 */
package com.lge.support.fifth.application.feature.common

internal data object SpeakNoOpFirst : () -> Unit {
    override fun invoke() = Unit
}
