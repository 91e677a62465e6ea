package com.lge.support.fifth.application.ui.page.jeju.docent

/**
 * Docent item model
 * @param docentId Docent ID
 * @param titleResId Docent title string resource ID
 * @param imageResId Docent image resource ID
 * @param category Docent category
 */
data class DocentItem(
    val docentId: Int,
    val titleResId: Int,
    val imageResId: Int,
    val category: Int
)
