/*
 * Writes the two query strings given at construction into the state's rawStr and inStr fields
 * together.
 */
package com.lge.support.fifth.application.data.dataResource

internal class RequestQuerySetQuery(
    private val rawStr: String,
    private val inStr: String,
) : (LinkerState) -> LinkerState {
    override fun invoke(it: LinkerState): LinkerState = it.copy(rawStr = rawStr, inStr = inStr)
}
