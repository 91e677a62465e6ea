/*
 * Function object with an empty body; invoking it has no effect.
 */
package com.lge.support.fifth.application.domain.viewmodel

internal object MainViewModelRequestQueryDone : () -> Unit {
    override fun invoke() {

    }
}
