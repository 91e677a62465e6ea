/*
 * A shared zero-argument callback whose invoke does nothing when called.
 */
package com.lge.support.fifth.application.feature.exhibits

object ExhibitsDonatedPlayContentNoOp4 : () -> Unit {
    override fun invoke() {}
}
