/*
 * Wraps a list of POI entries and defaults to an empty list.
 */
package com.lge.thirdpartylib.model

data class POIListInfo(
    val list: List<POI> = listOf(),
)
