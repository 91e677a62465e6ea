/*
 * A second parameterless callback that also does nothing when invoked.
 */
package com.lge.support.fifth.application.feature.docent

internal object DocentSelectNoopCallbackB : () -> Unit {
    override fun invoke() {}
}
