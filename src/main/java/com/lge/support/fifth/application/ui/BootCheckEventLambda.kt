/*
 * A no-argument function object that, when invoked, forwards Event.Gkr to the given
 * MainViewModel's receiveEvent.
 */
package com.lge.support.fifth.application.ui

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

internal class BootCheckEventLambda(private val mainVM: MainViewModel): () -> Unit {
    override fun invoke(){
        mainVM.receiveEvent(Event.Gkr)
    }
}
