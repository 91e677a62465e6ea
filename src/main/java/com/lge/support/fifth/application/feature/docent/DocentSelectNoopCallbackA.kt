/*
 * Parameterless callback that does nothing, usable wherever a () -> Unit is required.
 */
package com.lge.support.fifth.application.feature.docent

internal object DocentSelectNoopCallbackA : () -> Unit {
    override fun invoke() {}
}
