/*
 * A shared zero-argument callback whose invoke body is empty, doing nothing.
 */
package com.lge.support.fifth.application.feature.exhibits

object ExhibitsDonatedPlayContentNoOp2 : () -> Unit {
    override fun invoke() {}
}
