/*
 * Reducer that marks LinkerState ready, leaving every other field unchanged.
 */
package com.lge.support.fifth.application.data.dataResource

/**
 * Updates the `isReady` state to `true`.
 */
internal object SetReadyState : (LinkerState) -> LinkerState {
    override fun invoke(state: LinkerState): LinkerState = state.copy(isReady = true)
}
