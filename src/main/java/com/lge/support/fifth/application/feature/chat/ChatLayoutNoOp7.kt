/*
 * Does nothing when invoked; usable wherever a () -> Unit is required.
 */
package com.lge.support.fifth.application.feature.chat

internal object ChatLayoutNoOp7 : () -> Unit {
    override fun invoke() = Unit
}
