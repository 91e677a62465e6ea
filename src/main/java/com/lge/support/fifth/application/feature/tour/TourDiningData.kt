/*
 * Holds the image path, title, details, address and phone number of one dining entry.
 */
package com.lge.support.fifth.application.feature.tour

internal data class TourDiningData(
    val imagePath: String,
    val title: String,
    val details: String,
    val address: String,
    val tel: String
)
