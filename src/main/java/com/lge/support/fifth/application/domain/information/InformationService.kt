/*
 * Declares one entry point for event, collection and tour data, plus a few screen selections. Most
 * data comes in pairs. A fetch method returns nothing, and a getter returns a StateFlow, so that
 * StateFlow is the only way results can reach a caller. Listening mode, exhibit room index and
 * page number follow the same read-through-StateFlow pattern, written with set or update methods.
 */
package com.lge.support.fifth.application.domain.information

import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.data.model.CollectionDataGroup
import com.lge.support.fifth.application.data.model.EventData
import com.lge.support.fifth.application.data.model.TourData
import com.lge.support.fifth.application.data.model.TourDataGroup
import com.lge.support.fifth.application.domain.model.RobotType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface InformationService {
    enum class ListeningMode {
        MOVE, STAND
    }

    fun reset()
    fun init(): Flow<Result<Any>>

    // 행사 정보
    fun getInfoEventData(): StateFlow<List<EventData>>
    fun fetchEventList()

    // 전시품 그룹 정보
    fun getCollectionDataGroup(): StateFlow<CollectionDataGroup>
    // 전시품 상세 정보
    fun getCollectionDetailData(): StateFlow<CollectionData>
    fun getAllCollectionDataList(): StateFlow<List<CollectionData>>
    /**
     * Overrides inherit the defaults declared here and cannot restate them, so a caller that omits
     * group or language gets these defaults.
     */
    fun fetchCollectionDataGroup(group: String = "", language: String = "")
    /**
     * robotType has no default, so every call must pass it.
     */
    fun fetchCollectionDetailData(
        collectionId: String = "",
        language: String = "",
        robotType: RobotType
    )
    fun fetchCollectionDetailDataByName(name: String = "", language: String)
    fun fetchAllCollectionData(language: String = "")

    // 투어 관련 정보
    fun getInfoTourDetailId(): StateFlow<String>
    fun getInfoTourData(): StateFlow<TourDataGroup>
    /**
     * Unlike the other tour calls, this returns a Flow per request instead of a shared StateFlow.
     */
    fun getInfoTourDetail(id: String, language: String): Flow<TourData>
    fun updateTourDetailId(id: String)
    fun fetchTourDataGroup(type: String, language: String)

    // 리스닝 모드 관련 정보
    fun setListeningMode(listeningMode: ListeningMode)
    fun getListeningMode(): StateFlow<ListeningMode>

    // 전시실 관련 정보
    fun getExhibitRoomIndex(): StateFlow<Int>
    fun updateExhibitRoomIndex(id: Int)

    // 전시실 관련 페이지 수
    fun getExhibitRoomPageNo(): StateFlow<Int>
    fun updateExhibitRoomPageNo(pageNo: Int)
}
