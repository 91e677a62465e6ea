package com.lge.support.fifth.application.ui.page.jeju.collection

/**
 * Ties each of three exhibit constants to one fixed contentId string.
 */
enum class CollectionContent(
    val contentId: String,
) {
    EXHIBIT_X1("JM_collection_J1"),
    EXHIBIT_X2("JM_collection_J2"),
    EXHIBIT_X3("JM_collection_J3"),
}
