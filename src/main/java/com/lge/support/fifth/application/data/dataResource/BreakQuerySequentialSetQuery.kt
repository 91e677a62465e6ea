/*
 * Copies both query strings given at construction into the state, so rawStr and inStr are always
 * replaced together.
 */
package com.lge.support.fifth.application.data.dataResource

internal class BreakQuerySequentialSetQuery(
    private val rawStr: String,
    private val inStr: String,
) : (LinkerState) -> LinkerState {
    override fun invoke(it: LinkerState): LinkerState = it.copy(rawStr = rawStr, inStr = inStr)
}
