/*
 * Reads building, floor, POI list, charger POI and initial-position POI from POIDBManager once, at
 * construction.
 */
package com.example.core_cloi.service

import com.lge.robot.platform.util.poi.POIDBManager
import com.lge.robot.platform.util.poi.data.POI
import javax.inject.Inject

class PoiService @Inject constructor(
    private val pm: POIDBManager
) {

    val floorIndex: String = pm.currentFloorIndex
    val currentBuildingIndex: String = pm.currentBuildingIndex
    val poiList = pm.allPOI.filter { it.buildingIndex == currentBuildingIndex }
    /**
     * Any exception falls back to a default POI().
     */
    val chargerPOI: POI = try {
        pm.getChargerPOI(floorIndex)
    } catch (e: java.lang.Exception) {
        POI()
    }
    val getInitPos = pm.initPosPOI
}
