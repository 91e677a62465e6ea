/*
 * Exposes conversation and collection state from the injected services to the chat screen and
 * turns service responses into dialog entries. The dialog list lives in the ConversationService
 * StateFlow. addDialog, changeLastDialog, removeEmptyDialog and resetDialog each read its current
 * value, build a new list and hand it back through setDialogList. parsingResponseToDialogData
 * converts a ResponseResult into DialogData, and the response's event string decides whether the
 * description is split into text and source. changeLastDialog then either appends streamed token
 * text to the last entry or replaces that entry's description.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core_chatbot.model.ResponseData
import com.lge.support.fifth.application.data.dataResource.ChatbotLinker
import com.lge.support.fifth.application.data.dataResource.LinkerState
import com.lge.support.fifth.application.data.model.AnswerButtonData
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.data.model.AnswerImageData
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.conversation.ConversationService
import com.lge.support.fifth.application.domain.information.InformationService
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ResponseResult
import com.lge.support.fifth.application.domain.model.Store
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ChatViewModel @Inject constructor(
    private val conversationService: ConversationService,
    private val informationService: InformationService,
    private val externalDataLinker: ChatbotLinker
) : ViewModel() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the FAQ fetch is
     * started before randomFaqList below reads faqList.value once.
     */
    init {
        /**
         * 1. FAQ 리스트 불러오기
         */
        conversationService.fetchFaqList()
    }

    /**
     * Read only by parsingResponseToDialogData, which takes the raw user utterance from its
     * current state value.
     */
    private val externalDataStore: Store<LinkerState> = externalDataLinker.externalDataStore

    /**
     * Conversation List 저장 (TTS Speaking 여부 포함)
     */
    val dialogContentList: StateFlow<List<DialogContent>> = conversationService.dialogList

    /**
     * This and updateFaqAnswer forward to the same service call; calling with no argument passes
     * an empty string.
     */
    fun fetchAnswerData(inStr: String = "") = conversationService.fetchAnswerData(inStr)

    /**
     * Exposes the linker's shared flow as is; this class never collects it itself.
     */
    val conversationResponse: SharedFlow<ResponseData> = externalDataLinker.sharedResponseData

    /**
     * FAQ 리스트 데이터
     */
    val faqList: StateFlow<List<AnswerDataGroup>> = conversationService.faqList

    /**
     * FAQ 리스트를 랜덤으로 섞어 6개를 뽑음
     */
    val randomFaqList: List<AnswerDataGroup> = conversationService.faqList.value.shuffled().take(6)

    /**
     * 문화재 데이터 리스트
     */
    val collectionList: StateFlow<List<CollectionData>> = informationService.getAllCollectionDataList()

    fun updateFaqAnswer(inStr: String) = conversationService.fetchAnswerData(inStr)

    /**
     * Suspends until the service call returns, so it must be called from a coroutine.
     */
    suspend fun requestQueryParamSequential(query: ChatQueryItem, param: ChatQueryItem) {
        conversationService.requestQueryParamSequential(query, param)
    }

    fun breakConversation() = conversationService.breakConversation()

    /**
     * STT 의 음성 결과와 텍스트 비교를 위해 사용
     * 텍스트의 공백과 문장 부호, 음성 결과의 공백을 제거한 뒤 비교
     */
    fun compareTextToVoice(text: String, voice: String) =
        text.replace("[ 「」,『』<>?？!！。]".toRegex(), "") == voice.replace(" ", "")

    /**
     * 대화 액션 내 메시지 타입
     */
    enum class DialogType {
        QUESTION,
        ANSWER
    }

    /**
     * FAQ 컨텐츠 타입
     * @param FAQ FAQ
     * @param FACILITY 시설정보
     * @param RELIC 문화유산
     */
    enum class FaqCategory(val value: String) {
        FAQ("faq"),
        FACILITY("시설"),
        RELIC("유물")
    }

    /**
     * Description Viewer 열기 위한 이미지 또는 지도 정보를 포함한 POPUP 타입
     * @param IMAGE 이미지 타입
     * @param MAP_VIEW 지도 타입
     */
    enum class PopUpType {
        IMAGE,
        MAP_VIEW
    }

    /**
     * 지도 팝업 POPUP 에 전달되는 데이터 자료형
     */
    data class PositionData(
        val id: String = "",
        val imageUrl: String = ""
    )

    /**
     * 대화 설명문에 매핑된 데이터 클래스
     */
    data class DescriptionData(val text: String = "", val source: String = "", var isSpeaking: Boolean = false)

    /**
     * 대화 버튼에 매핑된 데이터 클래스
     */
    data class DialogButtonData(val data: AnswerButtonData, var state: Boolean = false)

    /**
     * LLM 응답 이벤트 상태
     */
    enum class LLMState(val value: String) {
        /**
         * An empty event string matches NONE directly, and parsingResponseToDialogData also falls
         * back to NONE for any event string no constant matches.
         */
        NONE(""),
        READY("ready"),
        TOKEN("token"),
        RESULT("result")
    }

    /**
     * 대화 액션 내 모든 컨텐츠가 매핑된 데이터 클래스
     * @param inStr 정화된 텍스트
     * @param inRawStr 사용자 발화 원문
     * @param displayText 표시 텍스트
     * @param inType 사용자 발화의 수집 출처
     * @param speech 사용자 발화에 대한 대답 음성
     * @param descriptionData 대답 설명문
     * @param images 설명 이미지 URL 리스트
     * @param buttons 설명문을 이어받을 버튼 가로 리스트
     * @param imageButtons 설명문을 이어받을 이미지 버튼 세로 리스트
     * @param positionData 지도 팝업 위치 데이터
     * @param llmState LLM 응답 상태
     */
    data class DialogData(
        val inStr: String = "",
        val inRawStr: String = "",
        val displayText: String = "",
        val inType: String = "",
        val speech: String = "",
        val descriptionData: DescriptionData = DescriptionData(),
        val images: List<AnswerImageData> = listOf(),
        val buttons: List<DialogButtonData> = listOf(),
        val imageButtons: List<DialogButtonData> = listOf(),
        val positionData: PositionData = PositionData(),
        val llmState: LLMState = LLMState.NONE
    )

    /**
     * 대화 목록 항목
     * @param type 메시지 타입
     * @param dialogData 대화 데이터
     * @param isDescriptionFirst 설명문 우선 여부
     */
    data class DialogContent(
        val type: DialogType,
        val dialogData: DialogData,
        val isDescriptionFirst: Boolean = false,
        val isHideInLog: Boolean = false
    )

    /**
     * Builds a complete DialogData from one response; displayText is left at its empty default,
     * and every button starts with state false.
     */
    fun parsingResponseToDialogData(responseResult: ResponseResult): DialogData {
        val inStr = responseResult.inStr
        /**
         * Taken from the linker store at call time rather than from the response, so it is
         * whatever query the store held most recently.
         */
        val inRawStr = externalDataStore.stateFlow.value.queryRawStr
        val inType = responseResult.inType
        val speech = responseResult.speechStr
        /**
         * With "본문 출처 :자료" the split gives ["본문 ", "자료"], so the text is "본문 " and the source is
         * "출처 :자료". If the marker appears twice, only the first and last pieces are kept. The
         * split is skipped, and the whole description becomes the text with an empty source, when
         * there is no marker or the raw event equals "". An unknown non-empty event still splits.
         */
        val descriptionData = responseResult.description.split("출처 :")
            .let { descriptionData ->
                if (descriptionData.size < 2 || responseResult.event == LLMState.NONE.value) return@let null
                descriptionData
            }?.let { splitDescriptionData ->
                DescriptionData(text = splitDescriptionData.first(), source = "출처 :${splitDescriptionData.last()}")
            } ?: DescriptionData(text = responseResult.description)
        val images = responseResult.images.map {
            AnswerImageData(
                text = it.text,
                url = it.url
            )
        }
        /**
         * Horizontal buttons always get an empty url, while the image buttons below keep the url
         * from the response.
         */
        val buttons = responseResult.btnArray.map {
            DialogButtonData(
                data = AnswerButtonData(
                    value = it.value,
                    type = it.type,
                    text = it.text,
                    image = ""
                )
            )
        }
        val imageButtons = responseResult.imgBtnArr.map {
            DialogButtonData(
                data = AnswerButtonData(
                    value = it.value,
                    type = it.type,
                    text = it.text,
                    image = it.url
                )
            )
        }
        /**
         * Matching is by exact string, so "token" maps to TOKEN and anything unrecognised maps to
         * NONE.
         */
        val llmState = LLMState.values().firstOrNull { it.value == responseResult.event } ?: LLMState.NONE
        /**
         * Null position id or image fields become empty strings, so PositionData never holds
         * nulls.
         */
        val positionData = PositionData(
            id = responseResult.customCode.position_id ?: "",
            imageUrl = responseResult.customCode.image_poi ?: ""
        )
        return DialogData(
            inStr = inStr,
            inRawStr = inRawStr,
            inType = inType,
            speech = speech,
            descriptionData = descriptionData,
            images = images,
            buttons = buttons,
            imageButtons = imageButtons,
            positionData = positionData,
            llmState = llmState
        )
    }

    /**
     * 다이얼로그 초기화
     */
    fun resetDialog() {
        // Replaces the service's list with an empty one rather than clearing it in place.
        conversationService.setDialogList(listOf())
    }

    /**
     * 대화 다이얼로그 추가
     */
    fun addDialog(dialogContent: DialogContent) {
        // Works on a mutable copy of the current value, so the StateFlow receives a new list
        // instance with one more item and emits it; the previous list is never mutated.
        viewModelScope.launch {
            val currentList = dialogContentList.value.toMutableList()
            currentList.add(dialogContent)
            conversationService.setDialogList(currentList)
            Timber.i("addDialog: $dialogContent")
        }
    }

    fun removeEmptyDialog() {
        viewModelScope.launch {
            val currentList = dialogContentList.value.toMutableList()
            // Drops every entry whose dialogData equals a default DialogData(). Data class
            // equality compares all fields, so an entry with even one non-default field is kept.
            conversationService.setDialogList(currentList.filter { it.dialogData != DialogData() })
        }
    }

    fun changeLastDialog(dialogContent: DialogContent) {
        viewModelScope.launch {
            val currentList = dialogContentList.value.toMutableList()
            // On an empty list nothing is changed, but the list is still written back at the end.
            // In the TOKEN case the new text is appended and the source is kept, so "안녕" plus "하세"
            // becomes "안녕하세". Otherwise both text and source are replaced by the incoming values.
            currentList.lastOrNull()?.let { lastContent ->
                val descriptionData = if (dialogContent.dialogData.llmState == LLMState.TOKEN) {
                    // Update only text
                    lastContent.dialogData.descriptionData.copy(
                        text = lastContent.dialogData.descriptionData.text + dialogContent.dialogData.descriptionData.text
                    )
                } else {
                    // Update both text and source
                    lastContent.dialogData.descriptionData.copy(
                        text = dialogContent.dialogData.descriptionData.text,
                        source = dialogContent.dialogData.descriptionData.source
                    )
                }

                // Only speech, description and llmState come from the incoming content. The last
                // entry keeps its inStr, images, buttons and position data, and the copy below
                // also keeps its type and isDescriptionFirst.
                val updatedDialogData =
                    lastContent.dialogData.copy(
                        speech = dialogContent.dialogData.speech,
                        descriptionData = descriptionData,
                        llmState = dialogContent.dialogData.llmState
                    )
                val updatedContent = lastContent.copy(dialogData = updatedDialogData)
                currentList[currentList.lastIndex] = updatedContent
            }
            // Written back even when nothing changed, so setDialogList always receives a fresh
            // list instance.
            conversationService.setDialogList(currentList)
        }
    }
}
