/*
 * Immutable record pairing an image URL and title with an id string; data-class equality compares
 * all three.
 */
package com.lge.support.fifth.application.ui.component.jeju

data class GridItem(
    val imageUrl: String,
    val title: String,
    val id: String
)
