/*
 * Returns a copy of the state with isConnected set to true. No other field changes.
 */
package com.lge.support.fifth.application.data.dataResource

internal object ConnectCheckSetConnected : (LinkerState) -> LinkerState {
    override fun invoke(currentAppState: LinkerState): LinkerState =
        currentAppState.copy(isConnected = true)
}
