/*
 * Exposes exhibit collection data, the current room index and the current page number as state
 * flows owned by the information service, and passes fetch and update calls on to that service.
 * The floor and page actions write room state through the update methods, and screens read it back
 * from the flows. This view model holds no state of its own, so every value reflects the service.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.lifecycle.ViewModel

import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.data.model.CollectionDataGroup
import com.lge.support.fifth.application.domain.information.InformationService
import com.lge.support.fifth.application.domain.model.RobotType

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

class ExhibitViewModel @Inject constructor(
    private val informationService: InformationService
) : ViewModel() {

    val collectionDetailData: StateFlow<CollectionData> =
        informationService.getCollectionDetailData()

    val allCollectionDetailData: StateFlow<List<CollectionData>> =
        informationService.getAllCollectionDataList()

    fun fetchCollectionDataList(language: String) {
        informationService.fetchAllCollectionData(language)
    }

    val collectionCollectionDataList: StateFlow<CollectionDataGroup>
        get() = informationService.getCollectionDataGroup()

    fun updateExhibitRoomIndex(id: Int) {
        informationService.updateExhibitRoomIndex(id)
    }

    val exhibitRoomIndex: StateFlow<Int>
        get() = informationService.getExhibitRoomIndex()

    val exhibitRoomPageNo: StateFlow<Int>
        get() = informationService.getExhibitRoomPageNo()

    fun updateExhibitRoomPageNo(pageNo: Int) {
        informationService.updateExhibitRoomPageNo(pageNo)
    }

    fun fetchCollectionDetailData(
        collectionId: String,
        language: String,
        robotType: RobotType
    ) {
        informationService.fetchCollectionDetailData(
            collectionId, language, robotType
        )
    }

    /**
     * Removes one leading "imjung_" and keeps the rest of the id. Only "ko" and "en" produce a
     * file name: for example, "imjung_12" with "en" gives "12_en.mp3", and any other language
     * returns an empty string.
     */
    fun getAudioFileName(positionId: String, language: String): String {
        val cleanedId = positionId.removePrefix("imjung_")
        val langSuffix = when (language) {
            "ko" -> "_ko"
            "en" -> "_en"
            else -> return ""
        }
        return "$cleanedId$langSuffix.mp3"
    }
}
