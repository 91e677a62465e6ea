/*
 * Implements DatabaseRepo by forwarding every call to a DAO obtained from a CommonDatabase built
 * with the application context. No caching or mapping happens here: Flow methods return the DAO's
 * observable queries, and suspend methods run the DAO's insert, update or delete directly. The
 * only conversions are in loadTourDetail, which parses its id to Int, and insertLastPageLogSentAt,
 * which wraps a time in a LogServiceInfoEntity.
 */
package com.example.core_db

import android.content.Context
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
import com.example.core_db.service.CommonDatabase
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.LocalDateTime
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class DatabaseRepoImpl @Inject constructor(
    @ApplicationContext context: Context
) : DatabaseRepo {

    /**
     * Obtained once when the repository is constructed, and each method fetches its DAO from this
     * instance on every call.
     */
    private val commDB: CommonDatabase = CommonDatabase.getInstance(context)


    /**
     * The query has LIMIT 1, so this emits at most one page, and null when no row has this id.
     */
    override fun getPageInfo(pageId: String): Flow<PageInfoItem?> {
        return commDB.pageInfoDao().getPageInfo(pageId)
    }

    override suspend fun insertAllPageInfo(pageInfos: List<PageInfoItem>) {
        commDB.pageInfoDao().insertAllPageInfo(pageInfos)
    }

    override fun getAllPageInfo(): Flow<List<PageInfoItem>?> {
        return commDB.pageInfoDao().getAllPageInfo()
    }

    /**
     * Clears page_info only, despite the generic name.
     */
    override suspend fun delete() {
        commDB.pageInfoDao().deleteAll()
    }

    override suspend fun getLocationInfo(poi: String): LocationInfo {
        return commDB.locationInfoDao().getLocationInfo(poi)
    }

    override suspend fun insertLocationInfo(locationInfo: LocationInfo) {
        return commDB.locationInfoDao().insertLocationInfo(locationInfo)
    }

    override suspend fun insertLocationInfos(values: List<LocationInfo>) {
        return commDB.locationInfoDao().insertLocationInfos(values)
    }

    /**
     * One-shot read of the whole table; getAllARContentsFlow is the variant that keeps emitting
     * after changes.
     */
    override suspend fun getAllARContents(): List<ARContents> {
        return commDB.arContentsDao().getAllARContents()
    }

    /**
     * The list is inserted in one transaction; rows with the same pinNum are replaced.
     */
    override suspend fun insetAllARContents(items: List<ARContents>) {
        return commDB.arContentsDao().insertAllARContents(items)
    }

    override suspend fun deleteAll() {
        return commDB.arContentsDao().deleteAll()
    }

    /**
     * There is no default here because Kotlin overrides inherit the interface default, so a call
     * without an id reads row 0, the same row every update method writes.
     */
    override fun getAdminPageInfo(id: Int): Flow<AdminInfo?> {
        return commDB.adminInfoDao().getAdminPageInfo(id)
    }

    /**
     * Uses IGNORE on conflict: if a row with this id already exists, the passed values are dropped
     * and the stored settings stay.
     */
    override suspend fun insertAdminInfo(data: AdminInfo) {
        return commDB.adminInfoDao().insertAdminPageInfo(data)
    }

    /**
     * Each update below changes one column of row 0 and has no effect until insertAdminInfo has
     * created that row.
     */
    override suspend fun updateFixedPromoteMode(data: FixedPromoteModeItem) {
        return commDB.adminInfoDao().updateFixedPromoteMode(data)
    }

    override suspend fun updateDocentMode(data: Boolean) {
        return commDB.adminInfoDao().updateDocentMode(data)
    }

    override suspend fun updateForceChargingMode(data: ForceChargingModeItem) {
        return commDB.adminInfoDao().updateForceChargingMode(data)
    }

    override suspend fun updateScheduleMode(data: ScheduleModeItem) {
        return commDB.adminInfoDao().updateScheduleMode(data)
    }

    /**
     * The Int is written exactly as given, and no range is enforced in this layer; the same goes
     * for updateRobotSpeed.
     */
    override suspend fun updateBatteryMode(data: Int) {
        return commDB.adminInfoDao().updateBatteryMode(data)
    }

    override suspend fun updateControllerMode(data: Boolean) {
        return commDB.adminInfoDao().updateControllerMode(data)
    }

    override suspend fun updateFindChargerMode(data: Boolean) {
        return commDB.adminInfoDao().updateFindChargerMode(data)
    }

    override suspend fun updateReservedTerminateMode(data: ReservedTerminateModeItem) {
        return commDB.adminInfoDao().updateReservedTerminateMode(data)
    }

    override suspend fun updateRobotSpeed(data: Int) {
        return commDB.adminInfoDao().updateRobotSpeed(data)
    }

    /**
     * Flow form of getAllARContents that re-emits the full list after writes to ARContents, for
     * example when insetAllARContents replaces rows by pinNum.
     */
    override fun getAllARContentsFlow(): Flow<List<ARContents>> {
        return commDB.arContentsDao().getAllARContentsFlow()
    }

    override fun getAllARMinimapInfoFlow(): Flow<List<ARMiniMapInfo>> {
        return commDB.arMinimapInfoDao().getAllARMinimapInfo()
    }

    override suspend fun insertAllARMinimapInfo(items: List<ARMiniMapInfo>) {
        commDB.arMinimapInfoDao().insertAllARMinimapInfo(items)
    }

    override fun loadCollections(): Flow<List<CollectionEntity>> {
        return commDB.collectionDao().getAllCollections()
    }

    /**
     * Passes name unchanged to getCollectionByName; the Flow type is non-null, so how a missing
     * collection shows up depends on that DAO.
     */
    override fun loadCollectionDetail(name: String): Flow<CollectionEntity> {
        return commDB.collectionDao().getCollectionByName(name)
    }

    override suspend fun deleteAllCollection() {
        commDB.collectionDao().deleteAll()
    }

    override suspend fun insertCollection(items: List<CollectionEntity>) {
        commDB.collectionDao().insertCollections(items)
    }

    override fun loadTours(): Flow<List<TourEntity>> {
        return commDB.tourDao().getAllTours()
    }

    /**
     * The id is parsed with String.toInt, so "12" queries tour 12, while "abc" or " 12" throws
     * NumberFormatException here, before any Flow is returned.
     */
    override fun loadTourDetail(id: String): Flow<TourEntity> {
        return commDB.tourDao().getTourById(id.toInt())
    }

    override suspend fun deleteAllTour() {
        commDB.tourDao().deleteAll()
    }

    override suspend fun insertTours(items: List<TourEntity>) {
        commDB.tourDao().insertTours(items)
    }

    override fun loadEvents(): Flow<List<EventEntity>> {
        return commDB.eventDao().getAllEvents()
    }

    override suspend fun deleteAllEvent() {
        commDB.eventDao().deleteAll()
    }

    override suspend fun insertEvents(items: List<EventEntity>) {
        commDB.eventDao().insertEvents(items)
    }

    override fun loadFaqs(): Flow<List<FaqEntity>> {
        return commDB.faqDao().getAllFaqs()
    }

    override suspend fun deleteAllFaq() {
        commDB.faqDao().deleteAll()
    }

    override suspend fun insertFaq(items: List<FaqEntity>) {
        commDB.faqDao().insertFaqs(items)
    }

    override suspend fun insertPageLog(pageLog: PageLogEntity) {
        commDB.pageLogDao().insertPageLog(pageLog)
    }

    /**
     * Hands back the DAO's Flow as is; whether the until bound is inclusive is decided by that
     * DAO's query.
     */
    override fun getPageLogsUntilDate(until: LocalDateTime): Flow<List<PageLogEntity>> {
        return commDB.pageLogDao().getPageLogsUntilDate(until)
    }

    override suspend fun removePageLogsUntilDate(until: LocalDateTime) {
        commDB.pageLogDao().removePageLogUntilDate(until)
    }

    /**
     * Returns the stored time directly, so the null case passes through unchanged.
     */
    override suspend fun getLastPageLogSentAt(): LocalDateTime? {
        return commDB.logServiceInfoDao().getLogServiceInfo()
    }

    /**
     * Only lastPageLogSentAt is set and every other LogServiceInfoEntity field takes its
     * constructor default; whether this adds a row or replaces one depends on that entity's key
     * and the DAO's conflict strategy.
     */
    override suspend fun insertLastPageLogSentAt(dateTime: LocalDateTime) {
        commDB.logServiceInfoDao().insertPageLogInfo(LogServiceInfoEntity(lastPageLogSentAt = dateTime))
    }
}
