/*
 * Singleton (String) -> Unit; the string passed to invoke is discarded.
 */
package com.lge.support.fifth.application.feature.exhibits

// Default string handler that does nothing
internal object ButtonGridManualLambda2 : (String) -> Unit {
    override fun invoke(it: String) {
    }
}
