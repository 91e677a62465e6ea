/*
 * A no-argument action whose invoke body is empty, so calling it has no effect.
 */
package com.lge.support.fifth.application.feature.common

internal object LocalSpeakAction : () -> Unit {
    override fun invoke() {
    }
}
