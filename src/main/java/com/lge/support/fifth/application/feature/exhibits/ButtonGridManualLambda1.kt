/*
 * No-op (Pair<Boolean, String>) -> Unit; invoking it ignores the pair entirely.
 */
package com.lge.support.fifth.application.feature.exhibits

// Default dialog state handler that does nothing
internal object ButtonGridManualLambda1 : (Pair<Boolean, String>) -> Unit {
    override fun invoke(it: Pair<Boolean, String>) {
    }
}
