/*
 * Returns a callback that stores the given item as the selected image, replacing any earlier
 * choice.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.compose.runtime.MutableState

internal fun AnswerSpotSelectImage(
    item: String,
    selectedImage: MutableState<String>
): () -> Unit {
    return { selectedImage.value = item }
}
