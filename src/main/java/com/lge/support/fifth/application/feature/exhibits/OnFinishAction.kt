/*
 * A no-op callback: calling it does nothing and returns Unit.
 */
package com.lge.support.fifth.application.feature.exhibits

object OnFinishAction : () -> Unit {
    override fun invoke() {}
}
