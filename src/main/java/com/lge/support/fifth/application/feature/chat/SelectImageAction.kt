/*
 * Click callback that writes its fixed index into the shared selected-image state, so readers of
 * that state recompose.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.MutableIntState

internal class SelectImageAction(
    private val index: Int,
    private val selectedImageIndex: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        selectedImageIndex.intValue = index
    }
}
