/*
 * Reducer that takes a Boolean at construction and returns a copy of the AppState with only
 * networkConnection replaced.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal class CollectNetworkStateSetState(private val state: Boolean) :
    (AppState) -> AppState {
    override fun invoke(prevState: AppState): AppState {
        return prevState.copy(
            networkConnection = state,
        )
    }
}
