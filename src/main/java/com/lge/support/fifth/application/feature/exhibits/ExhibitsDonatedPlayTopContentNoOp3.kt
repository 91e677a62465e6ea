/*
 * A shared zero-argument callback; calling invoke leaves everything unchanged.
 */
package com.lge.support.fifth.application.feature.exhibits

object ExhibitsDonatedPlayTopContentNoOp3 : () -> Unit {
    override fun invoke() {}
}
