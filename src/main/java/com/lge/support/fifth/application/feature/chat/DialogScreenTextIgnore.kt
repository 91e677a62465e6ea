/*
 * Takes a string and ignores it, doing nothing when called.
 */
package com.lge.support.fifth.application.feature.chat

internal object DialogScreenTextIgnore : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
