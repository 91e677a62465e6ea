/*
 * Reads the responseLoading flag from a state without changing the state.
 */
package com.lge.support.fifth.application.data.dataResource

internal object RequestQueryGetLoading : (LinkerState) -> Boolean {
    override fun invoke(it: LinkerState): Boolean = it.responseLoading
}
