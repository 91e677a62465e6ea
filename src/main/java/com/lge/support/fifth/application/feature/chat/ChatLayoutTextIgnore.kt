/*
 * Accepts a string and discards it; a callback that does nothing.
 */
package com.lge.support.fifth.application.feature.chat

internal object ChatLayoutTextIgnore : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
