/*
 * Reducer that marks LinkerState not ready, leaving every other field unchanged.
 */
package com.lge.support.fifth.application.data.dataResource

/**
 * Updates the `isReady` state to `false`.
 */
internal object ClearReadyState : (LinkerState) -> LinkerState {
    override fun invoke(state: LinkerState): LinkerState = state.copy(isReady = false)
}
