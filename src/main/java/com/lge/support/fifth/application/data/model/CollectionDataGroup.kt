/*
 * Pairs a group label with its collection entries, and both default to empty.
 */
package com.lge.support.fifth.application.data.model

data class CollectionDataGroup(
    val group: String = "",
    val collectionList: List<CollectionData> = emptyList()
)
