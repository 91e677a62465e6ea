/*
 * Reads inStr from the given state and leaves the state unchanged.
 */
package com.lge.support.fifth.application.data.dataResource

internal object HandleQueryResultInStr : (LinkerState) -> String {
    override fun invoke(it: LinkerState): String = it.inStr
}
