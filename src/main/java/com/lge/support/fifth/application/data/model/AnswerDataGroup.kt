/*
 * Bundles one answer's input, display text, speech, images, buttons and event. Every field
 * defaults to empty, so a no-argument instance carries no answer content.
 */
package com.lge.support.fifth.application.data.model

data class AnswerDataGroup(
    val inStr: String = "",
    val inRawStr: String = "",
    val inType: String = "",
    val displayText: String = "",
    val category: String = "",
    val page: String = "",
    val speech: String = "",
    val description: String = "",
    val images: List<AnswerImageData> = emptyList(),
    val buttons: List<AnswerButtonData> = emptyList(),
    val imageButtons: List<AnswerButtonData> = emptyList(),
    val event: String = "",
    val collectionData: CollectionData = CollectionData(),
)
