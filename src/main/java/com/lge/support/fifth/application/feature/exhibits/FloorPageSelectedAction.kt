/*
 * Maps a room tab index on a given floor to its chatbot query text. When a label exists, it sends
 * that text through the shared view model and moves the exhibit view to the first page of that
 * room.
 */
package com.lge.support.fifth.application.feature.exhibits

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel

class FloorPageSelectedAction(
    private val floor: ExhibitFloorType,
    private val sharedViewModel: SharedViewModel,
    private val exhibitViewModel: ExhibitViewModel
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Indexes start at 1. Floors 2 and 3 accept 1 to 6 and floor 4 accepts 1 to 5; any other
        // value, including 0, gives an empty string.
        val message = when (floor) {
            ExhibitFloorType.Floor2 -> when (index) {
                1 -> "2층 프롤로그"
                2 -> "민주공화제를 받아들이다"
                3 -> "국민이 주인인 나라를 세우다"
                4 -> "우리나라 최초의 민주공화제 정부, 대한민국 임시정부"
                5 -> "대한민국 임시정부, 정부로서 활동하다"
                6 -> "나라를 위해 목숨을 바치다"
                else -> ""
            }

            ExhibitFloorType.Floor3 -> when (index) {
                1 -> "3층 프롤로그"
                2 -> "우리나라 최초의 국회, 대한민국 임시의정원"
                3 -> "이념을 넘어 하나 되다"
                4 -> "대한민국 임시정부 요인과 가족들의 삶"
                5 -> "대한민국 임시정부를 도운 사람들"
                6 -> "대한민국 임시정부와 태평양전쟁"
                else -> ""
            }

            ExhibitFloorType.Floor4 -> when (index) {
                1 -> "4층 프롤로그"
                2 -> "광복, 빛을 되찾다 전시실 전시품 목록"
                3 -> "대한민국 임시정부, 새나라의 희망을 품고 돌아오다"
                4 -> "대한민국 임시정부에서 대한민국 정부로"
                5 -> "에필로그"
                else -> ""
            }
        }


        // An empty label means the index has no mapping, so no event is sent and room state is
        // left as it was; for example, floor 4 with index 6 does nothing.
        if (message.isNotBlank()) {
            sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(message))
            exhibitViewModel.updateExhibitRoomIndex(index)
            exhibitViewModel.updateExhibitRoomPageNo(0)
        }
    }
}
