/*
 * Connects tour screens to InformationService. The tour list and the selected detail id are the
 * service's own StateFlows, passed straight through, while the detail record is loaded here into a
 * private flow. setDetailId stores the id in the service and loadTourDetailData reads it back, so
 * the id must be set before loading. loadInfoJejuGridItems turns the current tour list into grid
 * cards.
 */
package com.lge.support.fifth.application.feature.tour

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lge.support.fifth.application.data.model.TourData
import com.lge.support.fifth.application.data.model.TourDataGroup
import com.lge.support.fifth.application.domain.information.InformationService
import com.lge.support.fifth.application.ui.component.jeju.GridItem

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TourViewModel @Inject constructor(
    private val informationService: InformationService
): ViewModel() {
    // API 상태 관리 StateFlow
    val infoTourDetailId: StateFlow<String> = informationService.getInfoTourDetailId()
    val infoTourData: StateFlow<TourDataGroup> = informationService.getInfoTourData()

    private val _infoTourDetail = MutableStateFlow(TourData())
    /**
     * Holds a default TourData until a detail load finishes.
     */
    val infoTourDetail: StateFlow<TourData> = _infoTourDetail

    //  정보 DETAIL ID
    fun setDetailId(id: String) {
        informationService.updateTourDetailId(id)
    }

    // 정보 API 호출
    fun loadTourData(type: String, language: String) {
        informationService.fetchTourDataGroup(type, language)
    }

    fun loadTourDetailData(language: String) {
        viewModelScope.launch {
            // The id is read once when the coroutine starts, so a later setDetailId does not
            // reload the detail.
            val detailId = informationService.getInfoTourDetailId().value
            _infoTourDetail.update {
                // Only the first value the flow emits is kept.
                informationService.getInfoTourDetail(
                    detailId,
                    language
                ).first()
            }
        }
    }

    // 카드 변환
    fun loadInfoJejuGridItems(): List<GridItem> {
        informationService.fetchTourDataGroup("", "")
        // A tour with id 7 and images [a, b] becomes a GridItem with imageUrl a and id "7"; a
        // tour with no images gets an empty path.
        return infoTourData.value.tourList.map { GridItem(
            imageUrl = it.images.firstOrNull() ?: "", title = it.title, id = it.id.toString()
        ) }
    }
}
