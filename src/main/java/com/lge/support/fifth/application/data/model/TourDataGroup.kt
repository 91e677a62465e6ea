/*
 * Groups tours under one tourType label; defaults give an empty group.
 */
package com.lge.support.fifth.application.data.model

data class TourDataGroup(
    val tourType: String = "",
    val tourList: List<TourData> = emptyList()
)
