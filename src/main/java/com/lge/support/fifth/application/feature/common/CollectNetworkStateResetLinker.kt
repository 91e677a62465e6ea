/*
 * Reducer on LinkerState that clears the responseLoading flag and keeps every other field as it was
 * in the copy.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.data.dataResource.LinkerState

internal object CollectNetworkStateResetLinker :
    (LinkerState) -> LinkerState {
    override fun invoke(state: LinkerState): LinkerState {
        return state.copy(
            responseLoading = false
        )
    }
}
