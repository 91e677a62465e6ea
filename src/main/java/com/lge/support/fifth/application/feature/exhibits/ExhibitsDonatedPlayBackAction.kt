/*
 * A no-op callback object: calling it changes nothing and returns.
 */
package com.lge.support.fifth.application.feature.exhibits

object ExhibitsDonatedPlayBackAction : () -> Unit {
    override fun invoke() {}
}
