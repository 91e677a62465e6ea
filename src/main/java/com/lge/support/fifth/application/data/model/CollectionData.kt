/*
 * Holds one collection entry as plain strings plus an image list, and every field defaults to
 * empty.
 */
package com.lge.support.fifth.application.data.model

data class CollectionData(
    val id: String = "",
    val title: String = "",
    val group: String = "",
    val era: String = "",
    val images: List<String> = emptyList(),
    val detail: String = "",
    val positionId: String = "",
    val docentEnd: String = "",
    val threeD: String = "",
    val ar: String = "",
    val audio: String = "",
    val visible: String = "",
    val arrivedPage: String ="",
    val floor: String = "",
    val poi: String = "",
    val pinXY: String = ""
) {
    /**
     * Only id and title are checked, so a default-built instance, with both empty, returns false.
     */
    fun isValid(): Boolean {
        return id.isNotEmpty() && title.isNotEmpty()
    }
}
