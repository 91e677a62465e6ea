/*
 * Handles a floor choice by sending that floor's fixed prologue query to the chatbot through the
 * shared view model. It then resets the exhibit room to index 1 and page 0.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

class FloorSelectedAction(
    private val sharedViewModel: SharedViewModel,
    private val exhibitViewModel: ExhibitViewModel
) : (ExhibitFloorType) -> Unit {
    override fun invoke(selectedFloor: ExhibitFloorType) {
        // The when has no else branch, so it must cover every floor type; a new floor type needs
        // its own branch here.
        val floorMessage = when (selectedFloor) {
            ExhibitFloorType.Floor2 -> "2층 프롤로그 전시품 목록"
            ExhibitFloorType.Floor3 -> "3층 프롤로그 전시품 목록"
            ExhibitFloorType.Floor4 -> "4층 프롤로그 전시품 목록"
        }

        sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(floorMessage))
        exhibitViewModel.updateExhibitRoomIndex(1)
        exhibitViewModel.updateExhibitRoomPageNo(0)
    }
}
