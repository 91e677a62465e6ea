/*
 * A shared zero-argument callback whose invoke does nothing at all.
 */
package com.lge.support.fifth.application.feature.exhibits

object DocentPlayControlButtonNoOp : () -> Unit {
    override fun invoke() {}
}
