/*
 * Returns a copy of the state with responseLoading set to true and every other field kept.
 */
package com.lge.support.fifth.application.data.dataResource

internal object RequestQuerySetLoading : (LinkerState) -> LinkerState {
    override fun invoke(it: LinkerState): LinkerState = it.copy(responseLoading = true)
}
