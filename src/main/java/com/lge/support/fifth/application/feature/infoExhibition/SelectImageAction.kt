/*
 * Stores the captured image string as the selected image in Compose state, so readers of that
 * state recompose.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.compose.runtime.MutableState

private class SelectImageAction(
    private val selectedImage: MutableState<String>,
    private val item: String
) : () -> Unit {
    override fun invoke() {
        selectedImage.value = item
    }
}
