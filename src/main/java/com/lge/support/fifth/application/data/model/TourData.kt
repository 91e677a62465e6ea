/*
 * Holds one tour place ready for display; every field has a default, so TourData() is an empty
 * placeholder.
 */
package com.lge.support.fifth.application.data.model

data class TourData(
    val id: Int = 0,
    val title: String = "",
    val images: List<String> = emptyList(),
    val address: String = "",
    val detail: String = "",
    val time: String = "",
    val tel: String = "",
    val mapX: String = "",
    val mapY: String = "",
    val audio: String = "",
)
