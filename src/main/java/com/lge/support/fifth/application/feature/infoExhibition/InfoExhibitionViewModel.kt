/*
 * Gives the UI exhibition collection data, volume and listening mode by forwarding every call to
 * the information and docent services, which hold all the state. Each exposed flow is the
 * service's own flow, assigned once at construction. The fetch methods return Unit, so their
 * results are seen only through those flows. Listening mode is translated between the service's
 * enum and InfoListeningMode in both directions.
 */
package com.lge.support.fifth.application.feature.infoExhibition

import androidx.lifecycle.ViewModel

import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.data.model.CollectionDataGroup
import com.lge.support.fifth.application.domain.docent.DocentService
import com.lge.support.fifth.application.domain.information.InformationService
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.ui.component.jeju.GridItem

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class InfoExhibitionViewModel @Inject constructor(
    private val informationService: InformationService,
    private val docentService: DocentService
) : ViewModel() {
    /**
     * These properties refer to the service's flows themselves, not copies, so service updates
     * appear here directly.
     */
    val allCollectionDataList : StateFlow<List<CollectionData>> = informationService.getAllCollectionDataList()
    val collectionDataGroup: StateFlow<CollectionDataGroup> = informationService.getCollectionDataGroup()
    val collectionDetailData: StateFlow<CollectionData> = informationService.getCollectionDetailData()

    //<editor-fold desc="볼륨 컨트롤">
    val originalVolume : StateFlow<Int> = docentService.originalVolume
    /**
     * The docent service owns the volume, and the new value is seen back through originalVolume.
     */
    fun setOriginalVolume(volume: Int) {
        docentService.setOriginalVolume(volume)
    }
    //</editor-fold>

    fun fetchCollectionList(language: String) {
        informationService.fetchAllCollectionData(language)
    }

    fun reset() {
        informationService.reset()
    }

    fun fetchCollectionDataGroup(
        group: String,
        language: String,
    ){
        informationService.fetchCollectionDataGroup(group, language)
    }

    /**
     * Computed from the service's current value on every read, so it always matches the last
     * setListenMode call. The when covers both service modes.
     */
    val listeningMode: InfoListeningMode
        get() = when (informationService.getListeningMode().value) {
            InformationService.ListeningMode.MOVE -> InfoListeningMode.MOVE
            InformationService.ListeningMode.STAND -> InfoListeningMode.STAND
        }


    /**
     * Builds a snapshot from the group currently in collectionDataGroup. Call it after
     * fetchCollectionDataGroup has delivered, otherwise it maps whatever group was there before.
     */
    fun loadCollectionItemList(
    ): List<GridItem> {
        // Each collection becomes a grid item with its first image, or an empty string if it has
        // none, and its id as text. For example, id 7 with no images gives GridItem("", title, "7").
        return collectionDataGroup.value.collectionList.map {
            GridItem(
                it.images.firstOrNull() ?: "",
                it.title,
                it.id.toString()
            )
        }
    }

    fun fetchCollectionDetailData(
        collectionId: String,
        language: String,
        robotType: RobotType
    ) {
        informationService.fetchCollectionDetailData(collectionId, language, robotType)
    }

    /**
     * Maps the b1, b2 and b3 permanent exhibit button ids to room labels. Any other id falls back
     * to the same label as b1.
     */
    fun convertButtonIdToExhibitionName(id: String): String {
        return when (id) {
            "exhibits-permanent_b1" -> "기증2실 유물"
            "exhibits-permanent_b2" -> "기증3실 유물"
            "exhibits-permanent_b3" -> "기증4실 유물"
            else -> "기증2실 유물"
        }
    }

    /**
     * Converts the feature mode to the matching service mode and stores it in the service.
     * listeningMode reads it back through the reverse mapping.
     */
    fun setListenMode(listeningMode: InfoListeningMode) {
        when (listeningMode) {
            InfoListeningMode.MOVE -> {
                informationService.setListeningMode(InformationService.ListeningMode.MOVE)
            }
            InfoListeningMode.STAND -> {
                informationService.setListeningMode(InformationService.ListeningMode.STAND)
            }
        }
    }
}
