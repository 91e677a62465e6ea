/*
 * Declares the storage operations the app uses for page info, location points, AR contents and
 * minimap data, admin settings, collections, tours, events, FAQs and page logs. Reads that callers
 * watch return a Flow, while writes and one-shot reads are suspend functions. Content tables have
 * bulk insert and delete-all methods, admin settings sit in one row changed one field at a time,
 * and page logs are read and removed up to a time, with the last send time kept separately.
 */
package com.example.core_db

import com.example.core_db.model.ARContents
import com.example.core_db.model.ARMiniMapInfo
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.CollectionEntity
import com.example.core_db.model.EventEntity
import com.example.core_db.model.FaqEntity
import com.example.core_db.model.FixedPromoteModeItem
import com.example.core_db.model.ForceChargingModeItem
import com.example.core_db.model.LocationInfo
import com.example.core_db.model.LogServiceInfoEntity
import com.example.core_db.model.PageInfoItem
import com.example.core_db.model.PageLogEntity
import com.example.core_db.model.ReservedTerminateModeItem
import com.example.core_db.model.ScheduleModeItem
import com.example.core_db.model.TourEntity
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

interface DatabaseRepo {

    fun getPageInfo(pageId: String): Flow<PageInfoItem?>

    suspend fun insertAllPageInfo(pageInfos: List<PageInfoItem>)

    fun getAllPageInfo(): Flow<List<PageInfoItem>?>

    /**
     * Clears page_info only, while deleteAll clears only ARContents; collections, tours, events
     * and FAQs each have their own delete.
     */
    suspend fun delete()

    suspend fun getLocationInfo(poi: String): LocationInfo

    suspend fun insertLocationInfo(locationInfo: LocationInfo)

    suspend fun insertLocationInfos(values: List<LocationInfo>)

    suspend fun getAllARContents(): List<ARContents>
    suspend fun insetAllARContents(items: List<ARContents>)

    suspend fun deleteAll()

    //########  관리자 데이터 #######
    fun getAdminPageInfo(id: Int = 0): Flow<AdminInfo?>

    /**
     * An existing row with the same id is kept as it is, so this call only writes when that row is
     * missing; stored settings change only through the update methods.
     */
    suspend fun insertAdminInfo(data: AdminInfo)
    /**
     * Each update writes one column of the admin row with id 0 and changes nothing if that row has
     * not been inserted yet.
     */
    suspend fun updateFixedPromoteMode(data: FixedPromoteModeItem)

    suspend fun updateDocentMode(data: Boolean)

    suspend fun updateForceChargingMode(data: ForceChargingModeItem)

    suspend fun updateScheduleMode(data: ScheduleModeItem)

    suspend fun updateBatteryMode(data: Int)

    suspend fun updateControllerMode(data: Boolean)

    suspend fun updateFindChargerMode(data: Boolean)

    suspend fun updateReservedTerminateMode(data: ReservedTerminateModeItem)

    suspend fun updateRobotSpeed(data: Int)

    fun getAllARContentsFlow(): Flow<List<ARContents>>

    fun getAllARMinimapInfoFlow(): Flow<List<ARMiniMapInfo>>

    suspend fun insertAllARMinimapInfo(items: List<ARMiniMapInfo>)

    fun loadCollections(): Flow<List<CollectionEntity>>

    /**
     * Looks the collection up by its code.
     */
    fun loadCollectionDetail(name: String): Flow<CollectionEntity>

    suspend fun deleteAllCollection()

    suspend fun insertCollection(items: List<CollectionEntity>)

    fun loadTours(): Flow<List<TourEntity>>

    /**
     * id must be a decimal integer string, because the implementation parses it with toInt and
     * throws NumberFormatException otherwise.
     */
    fun loadTourDetail(id: String): Flow<TourEntity>

    suspend fun deleteAllTour()

    suspend fun insertTours(items: List<TourEntity>)

    fun loadEvents(): Flow<List<EventEntity>>

    suspend fun deleteAllEvent()

    suspend fun insertEvents(items: List<EventEntity>)

    fun loadFaqs(): Flow<List<FaqEntity>>

    suspend fun deleteAllFaq()

    suspend fun insertFaq(items: List<FaqEntity>)

    suspend fun insertPageLog(pageLog: PageLogEntity)

    /**
     * Returns a Flow, not a list, so a caller that wants one batch to send should take a single
     * emission rather than keep collecting.
     */
    fun getPageLogsUntilDate(until: LocalDateTime): Flow<List<PageLogEntity>>

    suspend fun removePageLogsUntilDate(until: LocalDateTime)

    /**
     * Null until a send time has been stored.
     */
    suspend fun getLastPageLogSentAt(): LocalDateTime?

    suspend fun insertLastPageLogSentAt(dateTime: LocalDateTime)

}
