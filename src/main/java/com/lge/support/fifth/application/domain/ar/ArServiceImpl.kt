/*
 * Singleton implementation of ArService. It keeps only the selected point-of-interest location
 * itself and passes the content and minimap streams straight from ArDataSource. Callers run
 * setPoiLocationInfo to fill poiLocationInfo; until then it holds a default LocationInfo.
 */
package com.lge.support.fifth.application.domain.ar

import android.content.Context
import com.example.core_db.model.ARContents
import com.example.core_db.model.ARMiniMapInfo
import com.example.core_db.model.LocationInfo
import com.lge.support.fifth.application.data.dataResource.ArDataSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@Singleton
class ArServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val arDataSource: ArDataSource
) : ArService {
    /**
     * Starts with a default LocationInfo, so collectors always receive a value before any location
     * is chosen.
     */
    private val nowLocationInfo = MutableStateFlow<LocationInfo>(LocationInfo())

    override val poiLocationInfo: StateFlow<LocationInfo>
        get() = nowLocationInfo.asStateFlow()

    /**
     * The getter runs again on every read, so each access calls getArContents on the data source.
     */
    override val arContents: StateFlow<List<ARContents>>
        get() = arDataSource.arContents

    override suspend fun setPoiLocationInfo(poi: String) {
        val info = arDataSource.getLocationInfo(poi)
        // Replaces the whole value; if the new info equals the current one, StateFlow does not
        // notify collectors again.
        nowLocationInfo.update { info }
    }

    override val arMinimapInfo: StateFlow<List<ARMiniMapInfo>>
        get() = arDataSource.arMinimapInfo
}
