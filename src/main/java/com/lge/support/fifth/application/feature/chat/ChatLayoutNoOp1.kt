/*
 * Does nothing when called; fills a () -> Unit callback slot.
 */
package com.lge.support.fifth.application.feature.chat

internal object ChatLayoutNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
