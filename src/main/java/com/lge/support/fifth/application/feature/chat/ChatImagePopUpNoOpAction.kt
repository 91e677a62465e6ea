/*
 * Shared callback that does nothing when invoked, returning Unit.
 */
package com.lge.support.fifth.application.feature.chat

internal object ChatImagePopUpNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
