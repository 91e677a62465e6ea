package com.lge.support.fifth.application.ui.page.jeju.docent

/**
 * Scroll metrics data class
 */
data class ScrollMetrics(
    val itemSpan: Int,
    val maxScroll: Int,
    val thumbWidth: Float
)
