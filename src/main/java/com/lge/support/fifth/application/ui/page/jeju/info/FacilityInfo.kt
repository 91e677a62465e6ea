package com.lge.support.fifth.application.ui.page.jeju.info

/**
 * Data-class equality includes pinList, compared element by element in order.
 */
data class FacilityInfo(
    val id: String,
    val name: String,
    val pinList: List<Pair<Int, Int>>,
)
