package com.example.core_db

import com.example.core_db.model.ARContents
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.FixedPromoteModeItem
import com.example.core_db.model.ForceChargingModeItem
import com.example.core_db.model.LocationInfo
import com.example.core_db.model.PageInfoItem
import com.example.core_db.model.ReservedTerminateModeItem
import com.example.core_db.model.ScheduleModeItem
import kotlinx.coroutines.flow.Flow

/**
 * Storage gateway for page info, location info, AR contents and a single admin settings row.
 */
interface DatabaseRepo {

    fun getPageInfo(pageId: String): Flow<PageInfoItem?>

    suspend fun insertAllPageInfo(pageInfos: List<PageInfoItem>)

    fun getAllPageInfo(): Flow<List<PageInfoItem>?>

    /**
     * Clears page_info only; AR contents are cleared by deleteAll, and location and admin rows by
     * neither.
     */
    suspend fun delete()

    suspend fun getLocationInfo(poi: String): LocationInfo

    suspend fun insertLocationInfo(locationInfo: LocationInfo)

    suspend fun insertLocationInfos(values: List<LocationInfo>)

    suspend fun getAllARContents(): List<ARContents>
    suspend fun insetAllARContents(items: List<ARContents>)

    /**
     * Clears the ARContents table only.
     */
    suspend fun deleteAll()

    //########  관리자 데이터 #######
    fun getAdminPageInfo(id: Int = 0): Flow<AdminInfo?>

    /**
     * Every update below writes only the row with id 0, so store that row first or the updates
     * change nothing.
     */
    suspend fun insertAdminInfo(data: AdminInfo)
    suspend fun updateFixedPromoteMode(data: FixedPromoteModeItem)

    suspend fun updateDocentMode(data: Boolean)

    suspend fun updateForceChargingMode(data: ForceChargingModeItem)

    suspend fun updateScheduleMode(data: ScheduleModeItem)

    suspend fun updateBatteryMode(data: Int)

    suspend fun updateControllerMode(data: Boolean)

    suspend fun updateFindChargerMode(data: Boolean)

    suspend fun updateReservedTerminateMode(data: ReservedTerminateModeItem)

    suspend fun updateRobotSpeed(data: Int)

}
