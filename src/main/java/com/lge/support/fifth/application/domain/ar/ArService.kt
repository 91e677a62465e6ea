/*
 * Contract for location-based content: one point-of-interest location selected by key, plus the
 * content and minimap lists, all exposed as observable state.
 */
package com.lge.support.fifth.application.domain.ar

import com.example.core_db.model.ARContents
import com.example.core_db.model.ARMiniMapInfo
import com.example.core_db.model.LocationInfo
import kotlinx.coroutines.flow.StateFlow

interface ArService {
    val poiLocationInfo: StateFlow<LocationInfo>
    /**
     * Suspends while the location for the given key is looked up, then publishes it through
     * poiLocationInfo.
     */
    suspend fun setPoiLocationInfo(poi: String)

    val arContents: StateFlow<List<ARContents>>

    val arMinimapInfo: StateFlow<List<ARMiniMapInfo>>
}
