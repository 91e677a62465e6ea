/*
 * Returns a copy of the state with responseLoading set to false and every other field kept.
 */
package com.lge.support.fifth.application.data.dataResource

internal object BreakQueryClearLoading : (LinkerState) -> LinkerState {
    override fun invoke(it: LinkerState): LinkerState = it.copy(responseLoading = false)
}
