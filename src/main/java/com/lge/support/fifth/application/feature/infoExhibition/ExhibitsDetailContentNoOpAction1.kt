/*
 * A stateless callback that does nothing when invoked; as an object, one instance is shared.
 */
package com.lge.support.fifth.application.feature.infoExhibition

private object ExhibitsDetailContentNoOpAction1 : () -> Unit {
    override fun invoke() = Unit
}
