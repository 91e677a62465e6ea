/*
 * Keeps a few UI selections as local state and hands all data loading to the injected
 * InformationDataSource. The getters for events, collections and tour groups return the data
 * source's own StateFlows, so fetch calls and observers meet in that shared source. Listening
 * mode, exhibit room index, page number and the chosen tour detail id are held here in
 * MutableStateFlows. Only the matching set and update methods write them, and callers read them
 * through asStateFlow views.
 */
package com.lge.support.fifth.application.domain.information

import com.lge.support.fifth.application.data.dataResource.InformationDataSource
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.data.model.CollectionDataGroup
import com.lge.support.fifth.application.data.model.EventData
import com.lge.support.fifth.application.data.model.TourData
import com.lge.support.fifth.application.data.model.TourDataGroup
import com.lge.support.fifth.application.domain.model.RobotType
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * With one injected instance, every consumer observes the same local StateFlows and the same data
 * source.
 */
@Singleton
class InformationServiceImpl @Inject constructor(
    private val informationDataSource: InformationDataSource,
) : InformationService {
    private var infoListeningMode = MutableStateFlow(InformationService.ListeningMode.STAND)
    /**
     * Starts at 2 until updateExhibitRoomIndex runs, and any Int is accepted with no range check.
     */
    private var exhibitRoomIndex = MutableStateFlow(2)  // 소장품 기본 위치
    private var exhibitRoomPageNo = MutableStateFlow(0)
    /**
     * Stays at its initial value until updateTourDetailId is called, and nothing else here writes
     * it.
     */
    private val infoTourDetailId = MutableStateFlow("")

    /**
     * Only the data source is reset, so the listening mode, room index, page number and tour
     * detail id kept here keep their current values.
     */
    override fun reset() {
        informationDataSource.reset()
    }

    override fun init(): Flow<Result<Any>> = informationDataSource.init()

    // 행사 정보
    override fun getInfoEventData(): StateFlow<List<EventData>> = informationDataSource.eventList

    override fun fetchEventList() = informationDataSource.fetchEventList()

    // 전시품 그룹 정보
    override fun getCollectionDataGroup(): StateFlow<CollectionDataGroup> =
        informationDataSource.collectionDataGroup

    // 전시품 상세 정보
    override fun getCollectionDetailData(): StateFlow<CollectionData> =
        informationDataSource.collectionDetailData

    override fun getAllCollectionDataList(): StateFlow<List<CollectionData>> =
        informationDataSource.allCollectionList

    override fun fetchCollectionDataGroup(group: String, language: String) {
        informationDataSource.fetchCollectionDataGroup(group, language)
    }

    override fun fetchCollectionDetailData(collectionId: String, language: String, robotType: RobotType) {
        informationDataSource.fetchCollectionDetailData(collectionId, language, robotType)
    }

    override fun fetchCollectionDetailDataByName(name: String, language: String) {
        informationDataSource.fetchCollectionDetailDataByName(name, language)
    }

    override fun fetchAllCollectionData(language: String) {
        // The interface name differs from the data source call it forwards to,
        // fetchCollectionList.
        informationDataSource.fetchCollectionList(language)
    }

    // 투어 관련 정보
    override fun getInfoTourDetailId(): StateFlow<String> = infoTourDetailId.asStateFlow()

    override fun getInfoTourData(): StateFlow<TourDataGroup> = informationDataSource.tourDataGroup

    override fun getInfoTourDetail(id: String, language: String): Flow<TourData> = informationDataSource.getTourDetail(id, language)

    override fun updateTourDetailId(id: String) {
        // Replaces the value whatever it was; StateFlow emits nothing new when the id equals the
        // current one.
        infoTourDetailId.update { id }
    }

    override fun fetchTourDataGroup(type: String, language: String) {
        informationDataSource.fetchTourDataGroup(type, language)
    }

    // 리스닝 모드 관련 정보
    override fun setListeningMode(listeningMode: InformationService.ListeningMode) {
        // Setting the same mode again causes no new emission, because StateFlow ignores equal
        // values.
        infoListeningMode.value = listeningMode
    }

    override fun getListeningMode(): StateFlow<InformationService.ListeningMode> =
        infoListeningMode.asStateFlow()

    // 전시실 관련 정보
    override fun getExhibitRoomIndex(): StateFlow<Int> = exhibitRoomIndex.asStateFlow()

    override fun updateExhibitRoomIndex(id: Int) {
        exhibitRoomIndex.value = id
    }

    // 전시실 관련 페이지 수
    override fun getExhibitRoomPageNo(): StateFlow<Int> = exhibitRoomPageNo.asStateFlow()

    /**
     * Stores any page number as given, including negatives, and logs each call through Timber.
     */
    override fun updateExhibitRoomPageNo(pageNo: Int) {
        exhibitRoomPageNo.value = pageNo
        Timber.d("updateExhibitRoomPageNo: $pageNo")
    }
}
