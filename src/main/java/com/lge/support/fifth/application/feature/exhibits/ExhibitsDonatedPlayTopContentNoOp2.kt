/*
 * A shared zero-argument callback whose invoke has an empty body.
 */
package com.lge.support.fifth.application.feature.exhibits

object ExhibitsDonatedPlayTopContentNoOp2 : () -> Unit {
    override fun invoke() {}
}
