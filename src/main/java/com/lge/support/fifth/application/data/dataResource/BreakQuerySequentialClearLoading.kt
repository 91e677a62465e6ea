/*
 * Returns a copy of the state with responseLoading set to false and leaves all other fields as
 * they were.
 */
package com.lge.support.fifth.application.data.dataResource

internal object BreakQuerySequentialClearLoading : (LinkerState) -> LinkerState {
    override fun invoke(it: LinkerState): LinkerState = it.copy(responseLoading = false)
}
