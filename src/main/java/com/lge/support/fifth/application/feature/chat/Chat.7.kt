/*
 * Renders answer images as a fixed-height horizontal lazy row and picks how to draw each item by
 * its concrete image subtype.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lge.support.fifth.application.data.model.AnswerImageData
import unnamed.hdp

// Draws the horizontal row of answer images; the caller handles clicks by image index.
@Composable
fun ImageListContent(
    images: List<AnswerImageData>,
    onImageClicked: (index: Int) -> Unit
) {
    // Returning before LazyRow emits no layout, so an empty list reserves none of the 350-unit
    // height.
    if (images.isEmpty()) return // Don't show if no images exist

    // spacedBy puts 24 units only between neighbouring items, not before the first or after the
    // last.
    LazyRow(
        modifier = Modifier
            .height(350.hdp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.hdp)
    ) {
        // The index is the item's position in images, which matches the index that onImageClicked
        // expects; subtypes other than these two match no branch.
        itemsIndexed(images) { index, imageData ->
            when (imageData) {
                is UrlAnswerImageData -> {
                }
                is ResourceAnswerImageData -> {
                }
            }
        }
    }
}
