/*
 * Takes a recognized speech result and the MainViewModel. When invoked, it logs the text and reads
 * the store. It sends a navigate event unless the current page info marks greetings as ignored.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

internal class MainViewModelOnSendSTTResult(
    private val result: String,
    private val model: MainViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        Timber.i("onSendSTTResult: $result")
        val store = model.store
        // The read goes through the MainViewModelOnSendSTTResultIsIgnore selector, which may yield
        // null.
        val isIgnore = store.read(MainViewModelOnSendSTTResultIsIgnore)
        // Only a true value skips the event; both null and false lead to navigation.
        if (isIgnore != true) {
            // The Navigate event carries NavRoute.Chat and NavRoute.Main in that order.
            model.receiveEvent(Event.Navigate(NavRoute.Chat, NavRoute.Main))
        }

    }
}
