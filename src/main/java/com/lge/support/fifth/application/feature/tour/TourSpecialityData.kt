/*
 * Holds one speciality entry's image path, title and details; private to this file.
 */
package com.lge.support.fifth.application.feature.tour

internal data class TourSpecialityData(
    val imagePath: String,
    val title: String,
    val details: String
)
