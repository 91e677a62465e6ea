/*
 * Does nothing when called; satisfies a () -> Unit parameter.
 */
package com.lge.support.fifth.application.feature.chat

internal object EndChatNoOp : () -> Unit {
    override fun invoke() = Unit
}
