/*
 * Declares a source of collection, event and tour information. Each kind of data is exposed as a
 * StateFlow that callers observe, while fetch methods trigger the loads. Fetch methods return
 * nothing; their results appear in the matching flow, for example fetchCollectionDataGroup updates
 * collectionDataGroup. getTourDetail instead returns its own Flow per call rather than a shared
 * state.
 */
package com.lge.support.fifth.application.data.dataResource

import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.data.model.CollectionDataGroup
import com.lge.support.fifth.application.data.model.EventData
import com.lge.support.fifth.application.data.model.TourData
import com.lge.support.fifth.application.data.model.TourDataGroup
import com.lge.support.fifth.application.domain.model.RobotType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface InformationDataSource {
    val collectionDataGroup: StateFlow<CollectionDataGroup>
    val collectionDetailData: StateFlow<CollectionData>
    val allCollectionList: StateFlow<List<CollectionData>>
    val eventList: StateFlow<List<EventData>>
    val tourDataGroup: StateFlow<TourDataGroup>

    fun init(): Flow<Result<Any>>
    fun reset()

    /**
     * Empty-string defaults let callers omit group and language; what an empty value means is left
     * to implementations.
     */
    fun fetchCollectionDataGroup(group: String = "", language: String = "")
    /**
     * robotType defaults to RobotType.Robot1 when omitted.
     */
    fun fetchCollectionDetailData(
        collectionId: String = "",
        language: String = "",
        robotType: RobotType = RobotType.Robot1
    )

    fun fetchCollectionDetailDataByName(name: String = "", language: String = "")
    fun fetchCollectionList(language: String)

    fun fetchEventList()
    fun fetchEventDetailData()

    fun fetchTourDataGroup(type: String, language: String)
    fun getTourDetail(id: String, language: String): Flow<TourData>
}
