/*
 * A shared zero-argument callback; calling invoke has no effect whatsoever.
 */
package com.lge.support.fifth.application.feature.exhibits

object ExhibitsDonatedPlayContentNoOp1 : () -> Unit {
    override fun invoke() {}
}
