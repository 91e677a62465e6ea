/*
 * Function object with an empty body: invoking it does nothing and returns Unit.
 */
package com.lge.support.fifth.application.domain.viewmodel

internal object MainViewModelLocalSpeakDone : () -> Unit {
    override fun invoke() {}
}
