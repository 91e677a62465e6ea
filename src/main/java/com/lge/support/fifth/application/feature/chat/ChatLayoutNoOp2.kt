/*
 * Ignores all three arguments and does nothing; fills a callback slot.
 */
package com.lge.support.fifth.application.feature.chat

internal object ChatLayoutNoOp2 : (Boolean, String, () -> Unit) -> Unit {
    override fun invoke(p1: Boolean, p2: String, p3: () -> Unit) = Unit
}
