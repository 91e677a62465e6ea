/*
 * A second empty () -> Unit singleton; calling invoke changes nothing.
 */
package com.lge.support.fifth.application.feature.exhibits

// Default callback that does nothing
internal object ButtonGridManualLambda4 : () -> Unit {
    override fun invoke() {
    }
}
