/*
 * Holds a POI id and whether escort restart is enabled, default false.
 */
package com.lge.thirdpartylib.model

data class EscortInfo(
    var poiId: String = "",
    var restartEnable: Boolean = false
)
