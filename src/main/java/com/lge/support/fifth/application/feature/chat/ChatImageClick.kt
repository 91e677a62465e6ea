/*
 * Binds an index to onImageClicked, so invoking it reports which image was tapped.
 */
package com.lge.support.fifth.application.feature.chat

internal class ChatImageClick(
    private val onImageClicked: (Int) -> Unit,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onImageClicked(index)
    }
}
