/*
 * Shows one floor's exhibit room page and connects its content to the shared view model and a
 * Hilt-provided ExhibitViewModel. The collection list, room index and page number are collected
 * from the exhibit view model with lifecycle awareness and passed down to ExhibitRoomContent. User
 * actions come back up as callbacks, which either change the view model's index or page or send
 * events to the shared view model. When the fetched collection list is empty, the current room's
 * title is sent to the chatbot instead.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.util.localSharedViewModel

@Composable
fun ExhibitRoom(
    type: ExhibitFloorType = ExhibitFloorType.Floor2
) {
    val sharedViewModel = localSharedViewModel.current
    // The store supplies the language used for fetching, for the chatbot profile name and for the
    // content.
    val store by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val exhibitViewModel = hiltViewModel<ExhibitViewModel>()

    val collectionCollectionDataList = exhibitViewModel.collectionCollectionDataList.collectAsStateWithLifecycle()
    val exhibitRoomIndex = exhibitViewModel.exhibitRoomIndex.collectAsStateWithLifecycle()
    val exhibitRoomPageNo = exhibitViewModel.exhibitRoomPageNo.collectAsStateWithLifecycle()

    // Keyed on Unit, so this runs once each time the page enters composition. It uses the language
    // at that moment, so a later language change does not fetch again.
    LaunchedEffect(Unit) {
        exhibitViewModel.fetchCollectionDataList(store.language)
    }

    // This runs on first composition with whatever list the view model holds, and again whenever a
    // different list value arrives. The room index is read but is not a key, so changing only the
    // index does not re-run it.
    LaunchedEffect(collectionCollectionDataList.value) {
        // 전시 자료 목록이 비어 있으면 현재 전시실 제목으로 챗봇에 질의한다
        if (collectionCollectionDataList.value.collectionList.isEmpty()) {
            // The title is chosen by floor and then by room index. For example, Floor3 with index
            // 2 gives its second title. An index outside 1..6 (1..5 on Floor4) gives an empty
            // string, and that empty title is still sent.
            val title = when (type) {
                ExhibitFloorType.Floor2 -> {
                    when (exhibitRoomIndex.value) {
                        1 -> "2층 프롤로그"
                        2 -> "민주공화제를 받아들이다"
                        3 -> "국민이 주인인 나라를 세우다"
                        4 -> "우리나라 최초의 민주공화제 정부, 대한민국 임시정부"
                        5 -> "대한민국 임시정부, 정부로서 활동하다"
                        6 -> "나라를 위해 목숨을 바치다"
                        else -> ""
                    }
                }
                ExhibitFloorType.Floor3 -> {
                    when (exhibitRoomIndex.value) {
                        1 -> "3층 프롤로그"
                        2 -> "우리나라 최초의 국회, 대한민국 임시의정원"
                        3 -> "이념을 넘어 하나 되다"
                        4 -> "대한민국 임시정부 요인과 가족들의 삶"
                        5 -> "대한민국 임시정부를 도운 사람들"
                        6 -> "대한민국 임시정부와 태평양전쟁"
                        else -> ""
                    }
                }
                ExhibitFloorType.Floor4 -> {
                    when (exhibitRoomIndex.value) {
                        1 -> "4층 프롤로그"
                        2 -> "광복, 빛을 되찾다 전시실 전시품 목록"
                        3 -> "대한민국 임시정부, 새나라의 희망을 품고 돌아오다"
                        4 -> "대한민국 임시정부에서 대한민국 정부로"
                        5 -> "에필로그"
                        else -> ""
                    }
                }
            }
            sharedViewModel.receiveEvent(
                Event.ChatbotBreakQueryEvent(
                    title
                )
            )
        }
    }

    BasePageTemplate(
        backgroundImage = R.drawable.exhibit_room_background
    ) {
        ExhibitRoomContent(
            type = type,
            navigateBack = {
                when(it) {
                    // Action code 0 is accepted but does nothing.
                    0 -> {
                    }
                    1 -> {
                        // '전시실 정보 이동' 버튼
                        exhibitViewModel.setExhibitRoomProfile(type)
                    }
                    // The exhibition name comes from the floor type's model in the current store
                    // language, with an empty keyword and no tags.
                    2 -> {
                        // 채팅: 해당 층에 대한 정보를 챗봇에게 전달
                        sharedViewModel.receiveEvent(
                            Event.ChatbotExhibitProfileEvent(
                                exhibition = type.asModel(language = store.language).name,
                                keyword = "",
                                tag = emptyList()
                            )
                        )
                    }
                    else -> {

                    }
                }
            },
            collectionList = collectionCollectionDataList.value.collectionList,
            navigateCollection = { collection ->
                sharedViewModel.receiveEvent(
                    Event.NavigateEvent(CollectionDetail(collection))
                )
            },
            exhibitInfoActions = {
                if(it == 0) {
                    // Action 0 steps to the previous room and any other value steps to the next.
                    // Both read the view model's current value rather than the collected state.
                    // The page is reset to 1, so moving from room 3 gives room 2, page 1.
                    exhibitViewModel.setExhibitRoomIndex(exhibitViewModel.exhibitRoomIndex.value - 1)
                    exhibitViewModel.setExhibitRoomPageNo(1)
                } else {
                    exhibitViewModel.setExhibitRoomIndex(exhibitViewModel.exhibitRoomIndex.value + 1)
                    exhibitViewModel.setExhibitRoomPageNo(1)
                }
            },
            exhibitRoomIndex = exhibitRoomIndex.value,
            exhibitRoomPageNo = exhibitRoomPageNo.value,
            setExhibitRoomPageNo = {
                exhibitViewModel.setExhibitRoomPageNo(it)
            },
            language = store.language
        )
    }
}
