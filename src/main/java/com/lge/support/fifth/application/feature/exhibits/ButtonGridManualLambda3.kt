/*
 * Zero-argument function object whose invoke returns immediately with no effect.
 */
package com.lge.support.fifth.application.feature.exhibits

// Default callback that does nothing
internal object ButtonGridManualLambda3 : () -> Unit {
    override fun invoke() {
    }
}
