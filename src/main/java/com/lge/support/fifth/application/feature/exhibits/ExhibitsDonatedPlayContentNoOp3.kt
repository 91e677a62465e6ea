/*
 * A shared zero-argument callback; invoking it changes no state at all.
 */
package com.lge.support.fifth.application.feature.exhibits

object ExhibitsDonatedPlayContentNoOp3 : () -> Unit {
    override fun invoke() {}
}
