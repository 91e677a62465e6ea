/*
 * Accepts a string list, an Int and a String, and ignores them.
 */
package com.lge.support.fifth.application.feature.chat

internal object ChatLayoutNoOp3 : (List<String>, Int, String) -> Unit {
    override fun invoke(p1: List<String>, p2: Int, p3: String) = Unit
}
