/*
 * Writes the captured image string into shared Compose state, making it the selected image.
 */
package com.lge.support.fifth.application.feature.infoExhibition

internal class ImageAreaSelectAction constructor(
    private val selectedImage: androidx.compose.runtime.MutableState<String>,
    private val item: String,
) : () -> kotlin.Unit {

    override fun invoke() {
        selectedImage.value = item
    }
}
