/*
 * A shared zero-argument callback; its invoke returns at once, doing nothing.
 */
package com.lge.support.fifth.application.feature.exhibits

object ExhibitsDonatedPlayTopContentNoOp1 : () -> Unit {
    override fun invoke() {}
}
