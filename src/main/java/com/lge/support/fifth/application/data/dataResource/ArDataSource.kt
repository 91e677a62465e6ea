/*
 * Supplies AR data in two ways: contents and minimap entries are exposed as StateFlow lists that
 * always hold a current value, while the location for a given POI is fetched on demand by a
 * suspending call.
 */
package com.lge.support.fifth.application.data.dataResource

import com.example.core_db.model.ARContents
import com.example.core_db.model.ARMiniMapInfo
import com.example.core_db.model.LocationInfo
import kotlinx.coroutines.flow.StateFlow

interface ArDataSource {
    val arContents: StateFlow<List<ARContents>>
    val arMinimapInfo: StateFlow<List<ARMiniMapInfo>>
    suspend fun getLocationInfo(poi: String): LocationInfo
}
