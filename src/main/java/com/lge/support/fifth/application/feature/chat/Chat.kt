/*
 * Chat screen that keeps a list of QUESTION and ANSWER dialog entries in step with speech
 * recognition, typed input and conversation responses, and renders it as a first-chat screen, an
 * ongoing chat, or an image or map popup. State comes from the shared, chat, docent and exhibit
 * view models, and a set of remembered flags links the effects: isFirst, chatEnd and the popup
 * pair. A DisposableEffect prepares the dialog once on entry and tears down STT, speech and the
 * busy flag on exit. Keyed LaunchedEffects then react to user speech, the response-loading flag,
 * STT state changes and the stream of conversation responses. The UI callbacks only update these
 * flags or send events to the shared view model.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.docent.DocentViewModel
import com.lge.support.fifth.application.feature.exhibits.ExhibitViewModel
import com.lge.support.fifth.application.ui.component.SimplePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.util.LocalSharedViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Entry point of the chat page. When skipFirstChat is true, the first-chat layout is not shown and
 * the dialog starts directly.
 */
@Composable
fun Chat(skipFirstChat: Boolean) {
    val context = LocalContext.current
    val sharedViewModel = LocalSharedViewModel.current

    // The initial value applies until the flow emits. Skipping the first chat starts as Success,
    // so the first run of the STT effect takes the Success branch instead of Loading.
    val sttState = sharedViewModel.sttState.collectAsStateWithLifecycle(if (skipFirstChat) ChatState.Success else ChatState.Loading)
    val externalDataState = sharedViewModel.externalDataStore.stateFlow.collectAsStateWithLifecycle()
    val robotTypeState = sharedViewModel.robotType.collectAsStateWithLifecycle()
    val appState = sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    // Read on every recomposition. The speech effect below is keyed on this value, so each change
    // in recognised text relaunches it.
    val userSpeech = appState.value.userSpeech

    val navControllerState = sharedViewModel.navControllerFlow.collectAsStateWithLifecycle()
    val currentPage = navControllerState.value?.currentDestination?.route
    // True only when the current back-stack destination is the exhibit docent chat route. A null
    // controller or destination gives false.
    val isExhibitDocent = currentPage == NavRoute.ExhibitDocentChat.route

    val chatViewModel = hiltViewModel<ChatViewModel>()
    val dialogContentListState = chatViewModel.dialogContentList.collectAsStateWithLifecycle()
    val randomFaqList = chatViewModel.randomFaqList

    val docentViewModel = hiltViewModel<DocentViewModel>()
    val docentInfoState = docentViewModel.nowPlayingDocentInfo.collectAsStateWithLifecycle()
    // Snapshot taken at first composition and updated only when a query button is pressed. A
    // non-blank id later makes the docent button read as replay instead of next.
    val docentIdState = remember { mutableStateOf(docentViewModel.nowPlayingDocentInfo.value.docentId) }
    val docentTypeState = remember { mutableStateOf(docentViewModel.docentType.value) }

    val exhibitViewModel = hiltViewModel<ExhibitViewModel>()
    val collectionDetailState = exhibitViewModel.allCollectionDetailData.collectAsStateWithLifecycle()

    // Not remembered, so it is recomputed on every recomposition. The Unit-keyed effects keep the
    // value seen at first composition.
    var isFirstChat = skipFirstChat || isExhibitDocent
    // Stays true until the first-chat screen is left. While true it selects the black background
    // and FirstChatLayout, and it blocks placeholder entries from being added.
    var isFirst = remember { mutableStateOf(true) }
    // Set true when a response is handled or a popup opens or closes. Set false when listening
    // starts, a query is sent or a turn begins, and passed to ChatLayout as chat_end_state.
    var chatEnd = remember { mutableStateOf(false) }
    // Pair of visibility and popup type. Every dismiss resets it to (false, IMAGE), so the type
    // only matters while the first value is true.
    val (popUpState, setPopupState) = remember { mutableStateOf(Pair(false, ChatViewModel.PopUpType.IMAGE)) }
    // Holds the job returned by openFaceDetect so it can be cancelled when an age arrives or the
    // screen is disposed.
    var faceDetect: Job? = null

    val showImageList = remember { mutableStateOf<List<String>>(emptyList()) }
    val selectedCollectionIndex = remember { mutableStateOf("") }
    val selectedImageIndex = remember { mutableIntStateOf(0) } // pop up 이미지중 몇번째 이미지를 검색할건지
    val selectedPositionInfo = remember { mutableStateOf(ChatViewModel.PositionData()) } // 가이드 안내 요청 시 몇번 전시물을 안내할건지
    val needDocentParams = remember { mutableStateOf(false) }
    // Bumped on every STT state change and on chat list actions, and passed as the key of
    // SimplePageTemplate.
    var lastInteractionCount = remember { mutableIntStateOf(0) }
    val sttInteractionData =  remember { mutableStateMapOf<String, String>() }

    // stringResource can only be called during composition, so these texts are resolved here. The
    // effects and callbacks below then use them as keyword references, docent button labels and
    // the bottom FAQ query.
    val guideQueryText = stringResource(R.string.chat_b2)
    val mapQueryText = stringResource(R.string.chat_b3)
    val replayDocent = stringResource(R.string.exhibit_docent_chat_b1)
    val nextDocent = stringResource(R.string.exhibit_docent_chat_b2)
    val textFromBottomFaq = stringResource(R.string.chat_b1)

    // Relaunched whenever detectedAge changes. A blank age starts face detection, and any
    // non-blank age cancels the running job.
    LaunchedEffect(appState.value.detectedAge) {
        if (appState.value.detectedAge.isBlank()){
            Timber.i("faceDetect Started")
            faceDetect = sharedViewModel.openFaceDetect()
        }
        else faceDetect?.cancel()
    }

    // Runs once per entry into the composition. A skipped first chat hides the first-chat layout
    // at once, and on the exhibit docent route it also sends a canned question. Otherwise the
    // dialog is cleared, any running conversation is broken and STT is requested.
    DisposableEffect(Unit) {
        if (isFirstChat) {
            isFirst.value = false
            if(isExhibitDocent) {
                chatViewModel.breakConversation()
                chatViewModel.resetDialog()

                val docentId = docentInfoState.value.docentId
                // Maps the playing docent id to a fixed question text. Ids "7" and "15" share one
                // text, and any id not listed falls to the else branch.
                val listenMessage = when(docentId){
                    "1" -> "대동단결선언 해설에 대해 질문하고 싶어"
                    "2" -> "대한민국 임시헌장 해설에 대해 질문하고 싶어"
                    "3" -> "임시정청엽서 해설에 대해 질문하고 싶어"
                    "4" -> "성립전례식 내빈 방명록 해설에 대해 질문하고 싶어"
                    "5" -> "카이로 선언 해설에 대해 질문하고 싶어"
                    "6" -> "윤봉길 의사 선언문 해설에 대해 질문하고 싶어"
                    "7", "15" -> "독립자금 해설에 대해 질문하고 싶어"
                    "9" -> "대한민국 임시의정원법 해설에 대해 질문하고 싶어"
                    "10" -> "임시의정원 의원 일동 해설에 대해 질문하고 싶어"
                    "11" -> "대한민국 임시정부 이동기 해설에 대해 질문하고 싶어"
                    "12" -> "김구 서명문 태극기 해설에 대해 질문하고 싶어"
                    "13" -> "조지 목사가 커닝햄에게 보낸 편지 해설에 대해 질문하고 싶어"
                    "14" -> "대일선전성명서 해설에 대해 질문하고 싶어"
                    else -> ""
                }
                // The question is added locally before the event is sent, so it appears in the
                // list ahead of the answer placeholder that loading adds.
                chatViewModel.addDialog(
                    ChatViewModel.DialogContent(
                        ChatViewModel.DialogType.QUESTION,
                        ChatViewModel.DialogData(query = listenMessage)
                    )
                )
                // Sent to the shared view model as a break query, so the question reaches the
                // chatbot without the user speaking.
                sharedViewModel.receiveEvent(Event.ChatbotBreakQueryEvent(listenMessage))
            }
        } else {
            chatViewModel.resetDialog()
            chatViewModel.breakConversation()
            sharedViewModel.requestSTT(false)
        }
        // Cleanup runs in this order: face detection, conversation, STT, toast, TTS, then the busy
        // flag is released.
        onDispose {
            faceDetect?.cancel()
            chatViewModel.breakConversation()
            sharedViewModel.requestSTT(false)
            sharedViewModel.hideCurrentToast()
            sharedViewModel.stopSpeak()
            sharedViewModel.updateIsBusy(false)
        }
    }

    // STT가 완료되면 결과(sttText)가 UI에 바로 입력되도록 설정
    LaunchedEffect(userSpeech) {
        // Only acts while the newest entry is a QUESTION, which is the placeholder added when
        // listening starts. Otherwise speech changes are ignored here.
        val last = dialogContentListState.value.lastOrNull()

        if (last?.type == ChatViewModel.DialogType.QUESTION) {
            // Both checks compare the recognised speech with the guide and map button texts, so
            // saying either text acts like pressing that button.
            val isGuideQuery = chatViewModel.compareTextToVoice(guideQueryText, userSpeech)
            val isMapQuery = chatViewModel.compareTextToVoice(mapQueryText, userSpeech)

            if (isGuideQuery || isMapQuery) {
                val answer = dialogContentListState.value.lastOrNull { it.type == ChatViewModel.DialogType.ANSWER }
                val guidePositionData = answer?.dialogData?.positionData
                // A default PositionData means the last answer carried no location. Keyword
                // handling happens only for a real position taken from the most recent ANSWER.
                if (guidePositionData != null && guidePositionData != ChatViewModel.PositionData()) {
                    // Listening is cancelled and the state is forced to Success before acting, so
                    // the STT effect does not treat the keyword as an ongoing question.
                    sharedViewModel.cancelSTT()
                    sharedViewModel.updateSttState(ChatState.Success)

                    if (isGuideQuery) {
                        // 길안내 키워드를 요청했을 경우, 바로 함께가기 실행
                        sharedViewModel.receiveEvent(Event.GuideMove(guidePositionData.id, context))
                    } else {
                        // 지도 보기 키워드 요청 시 map_view 팝업 진행
                        selectedPositionInfo.value = guidePositionData
                        // Opening the map popup also sets chatEnd, in the same way as tapping a
                        // position in the chat list.
                        setPopupState(Pair(true, ChatViewModel.PopUpType.MAP_VIEW))
                        chatEnd.value = true
                    }

                    // Changes userSpeech, which relaunches this effect with the new value.
                    sharedViewModel.store.update { it.clearUserSpeech() }
                }
            }
            // Rewrites the open question with the latest recognised text on every change,
            // including after keyword handling, so the bubble follows live recognition.
            chatViewModel.changeLastDialog(
                ChatViewModel.DialogContent(
                    ChatViewModel.DialogType.QUESTION,
                    ChatViewModel.DialogData(query = userSpeech)
                )
            )
        }
    }

    // 응답 대기 중이면 빈 DialogType.ANSWER 아이템을 추가한다.
    LaunchedEffect(externalDataState.value.responseLoading, isFirst.value) {
        // Keyed on both values, so a response that is still loading when isFirst turns false also
        // gets its empty ANSWER placeholder. updateLastAnswer later fills that placeholder.
        if (externalDataState.value.responseLoading && !isFirst.value) {
            chatViewModel.addDialog(
                ChatViewModel.DialogContent(
                    type = ChatViewModel.DialogType.ANSWER,
                    dialogData = ChatViewModel.DialogData()
                )
            )
        }
    }

    // response 받아서 처리하는 부분
    LaunchedEffect(Unit) {
        // Collected for as long as the screen stays composed. buffer lets upstream emissions
        // continue while a previous response is still being processed in collect.
        chatViewModel.conversationResponse
            .onEach { data ->
                Timber.i("conversationResponse : ${data.id}")
            }
            .buffer()
            .collect { data ->
                    val collectionData = exhibitViewModel.getCollectionData(data.id)
                    // Images come from the exhibit collection whose id matches the response id. An
                    // unknown id gives an empty list.
                    val currentSelectImages = collectionData?.images ?: emptyList()

                    if (currentSelectImages.isNotEmpty()) { // 해당 전시물이면서 이미지가 있는 경우 이미지와 텍스트 표시
                        // A null imageIndex becomes -1, and getOrNull returns null for that or any
                        // out-of-range index. For example, imageIndex 5 with three images yields
                        // no path.
                        val imagePath = currentSelectImages.getOrNull(data.imageIndex ?: -1) ?: ""
                        // The image path is attached only if the file exists on the device.
                        // Otherwise the image is cleared and an error is logged.
                        if (File(imagePath).exists()) {
                            data.image = imagePath
                        } else {
                            data.image = null
                            Timber.tag("RawImage").e("original Image File is not exist!!")
                        }
                    } else if (data.imageIndex == null) { // ID에 해당하지 않는 Image
                        data.image = null
                    }

                    // Docent Dialog에서 Button이 없는 경우 보여주기
                    val requireDocentButton = data.requireDocentButton && robotTypeState.value != RobotType.MEERKAT
                    val isEnableDocent = appState.value.isDocentAvailable()

                    // This applies only to a requested button outside a first chat. If docent is
                    // available, a stored docent id gives the replay label with REPLAY, and a
                    // blank id gives next with NEXT. If docent is unavailable, the label is
                    // removed. In every other case the response's button fields are left as they
                    // came.
                    if(requireDocentButton && !isFirstChat) if(isEnableDocent) {
                        val isReplay = docentIdState.value.isNotBlank()
                        data.queryButtonText = if(isReplay) replayDocent else nextDocent
                        data.queryButtonId = if(isReplay) DocentType.REPLAY else DocentType.NEXT
                    } else data.queryButtonText = null

                    if(needDocentParams.value) needDocentParams.value = false

                    // Fills the ANSWER placeholder added by the loading effect.
                    chatViewModel.updateLastAnswer(data)

                    // If an answer arrives while the microphone is still open, listening is
                    // stopped.
                    if (sttState.value == ChatState.Listen) sharedViewModel.stopSTT()

                    sttInteractionData.clear()
                    chatEnd.value = true // 처리 종료 -> 메뉴 사라짐

                    sharedViewModel.store.update { it.clearUserSpeech() }
                }
    }

    // STT 상태 변화에 따른 대화 처리
    LaunchedEffect(sttState.value) {
        // Counted before the branch, so every state change alters the page key, including changes
        // that match no branch.
        lastInteractionCount.intValue++

        when (sttState.value) {
            // When listening starts, a new turn begins: chatEnd is reset, TTS is stopped, and an
            // empty QUESTION is added unless one is already last or the first-chat screen is
            // shown. The speech effect then fills in that QUESTION.
            ChatState.Listen -> {
                if (chatEnd.value) {
                    chatEnd.value = false
                }

                // TTS 가 작동중이라면 stop tts
                sharedViewModel.stopSpeak()

                val last = dialogContentListState.value.lastOrNull()
                if(last?.type != ChatViewModel.DialogType.QUESTION){
                    if (!isFirst.value) {
                        chatViewModel.addDialog(
                            ChatViewModel.DialogContent(
                                type = ChatViewModel.DialogType.QUESTION,
                                dialogData = ChatViewModel.DialogData()
                            )
                        )
                    }
                }
            }
            // The user stopped listening. Listening is cancelled, and the conversation is broken
            // unless needDocentParams is set. An unanswered QUESTION placeholder at the end is
            // removed.
            ChatState.Fail -> {
                chatEnd.value = true
                // listening을 사용자가 중단할 경우
                sharedViewModel.cancelSTT()

                if (!needDocentParams.value) {
                    chatViewModel.breakConversation()
                }

                val last = dialogContentListState.value.lastOrNull()
                if (last?.type == ChatViewModel.DialogType.QUESTION) {
                    chatViewModel.removeEmptyDialog()
                }
            }
            // The first Success only leaves the first-chat screen. Later ones call
            // removeEmptyDialog before checking whether the speech needs its own entry.
            ChatState.Success -> {
                chatEnd.value = false
                if (isFirst.value) {
                    isFirst.value = false
                } else {
                    chatViewModel.removeEmptyDialog()
                }

                // A question from speech is added only when no QUESTION is last and the speech is
                // non-blank. This covers speech that arrived without a Listen placeholder.
                val isLastQuestion = dialogContentListState.value.lastOrNull()?.type == ChatViewModel.DialogType.QUESTION
                if(!isLastQuestion && appState.value.userSpeech.isNotBlank()) {
                    chatViewModel.addDialog(
                        ChatViewModel.DialogContent(
                            type = ChatViewModel.DialogType.QUESTION,
                            dialogData = ChatViewModel.DialogData(query = appState.value.userSpeech)
                        )
                    )
                }
            }
            else -> {}
        }
    }

    // The background stays pure black while the first-chat screen is shown.
    SimplePageTemplate(
        backgroundColor = if (isFirst.value) pureBlack else background1,
        key = lastInteractionCount.intValue
    ) {
        Box {
            // While a popup is visible it replaces the whole chat body, including the bottom FAQ.
            val (isShow, page) = popUpState // 팝업 이미지 표시 유무

            if (isShow) {
                when (page) {
                    ChatViewModel.PopUpType.IMAGE -> {
                        // Finds the collection whose positionId equals the selected index. Blank
                        // position ids never match, even when the selection is blank.
                        val collection = collectionDetailState.value.firstOrNull{ it.positionId.isNotBlank() && it.positionId == selectedCollectionIndex.value }
                        val currentSelectImages =
                            collection?.images?.let {
                                // If any one image file is missing, the whole collection list is
                                // dropped and the popup falls back to the images passed by the
                                // click callback.
                                var isNullPath = false
                                it.forEach { path ->
                                    if (!File(path).exists()) {
                                        Timber.w("original Image File is not exist!!")
                                        isNullPath = true
                                    }
                                }
                                if (isNullPath) null else it
                            } ?: showImageList.value
                        ChatImagePopUp(
                            imageList = currentSelectImages,
                            startIndex = selectedImageIndex.intValue,
                            onDismissRequest = remember(setPopupState, chatEnd) {
                                {
                                    // Closing the popup ends the turn, so the chat menu does not
                                    // reappear on its own.
                                    setPopupState(Pair(false, ChatViewModel.PopUpType.IMAGE))
                                    chatEnd.value = true
                                }
                            }
                        )
                    }

                    ChatViewModel.PopUpType.MAP_VIEW -> {
                        // The popup receives the selected position and a confirm action that
                        // starts GuideMove to that position's id.
                        ChatGuidePopUp(
                            selectedPositionInfo.value,
                            {
                                sharedViewModel.receiveEvent(Event.GuideMove(selectedPositionInfo.value.id, context))
                            },
                            remember(setPopupState, chatEnd) {
                                {
                                    setPopupState(Pair(false, ChatViewModel.PopUpType.IMAGE))
                                    chatEnd.value = true
                                }
                            },
                            collectionDetailState.value,
                            robotTypeState.value,
                            appState.value.isDocentAvailable()
                        )
                    }

                    else -> {}
                }
            } else {
                // The first-chat layout is used until isFirst turns false. After that, the dialog
                // list is rendered by ChatLayout.
                if (isFirst.value) {
                    FirstChatLayout(
                        chatState = sttState.value,
                        sttText = userSpeech,
                        onStartStt = {
                            sharedViewModel.requestSTT(false)
                        },
                        randomFaqTextList = randomFaqList,
                        onClick = {
                            chatViewModel.breakConversation()
                            sharedViewModel.updateExhibitViewLastPage(null)
                            sharedViewModel.receiveEvent(Event.ChatfirstQueryEvent(it))
                        },
                        onSkip = {
                            sharedViewModel.updateExhibitViewLastPage(null)
                            sharedViewModel.navigateTo(NavRoute.Idle)
                        }
                    )
                } else {
                    // startChat stops any current answer and requests STT. The Listen branch of
                    // the STT effect then adds the question placeholder.
                    ChatLayout(
                        chatState = sttState.value,
                        startChat = {
                            sttInteractionData.clear()

                            chatViewModel.breakConversation()
                            sharedViewModel.requestSTT(false)

                            if(chatEnd.value) chatEnd.value = false // button menu 초기화

                            // 입력이 시작되면, 이전에 보낸 유도질문 버튼 없애기
                            val last = dialogContentListState.value.lastOrNull()
                            if(last?.dialogData?.queryButtonId == DocentType.REPLAY || last?.dialogData?.queryButtonId == DocentType.NEXT){
                                // Called only when the last entry carries a REPLAY or NEXT button
                                // id.
                                chatViewModel.buttonEnabled(0, false)
                            }
                            if (needDocentParams.value) {
                                needDocentParams.value = false
                            }
                        },
                        dialogContentList = dialogContentListState.value,
                        chatLazyListAction = { _, _, _ ->
                            sharedViewModel.updateExhibitViewLastPage(null)
                            lastInteractionCount.intValue++
                        },
                        chat_end_state = chatEnd.value,
                        chat_image_select = { cIndex, images, imageIndex ->
                            selectedCollectionIndex.value = cIndex
                            showImageList.value = images
                            selectedImageIndex.intValue = imageIndex
                            setPopupState(Pair(true, ChatViewModel.PopUpType.IMAGE))
                            chatEnd.value = true
                        },
                        chat_position_select = { data ->
                            selectedPositionInfo.value = data
                            setPopupState(Pair(true, ChatViewModel.PopUpType.MAP_VIEW))
                            chatEnd.value = true
                        },
                        chatSubmitAction = { text ->
                            if (text.isNotBlank()) {
                                // Blank input is not sent, but the exhibit last page is still
                                // cleared.
                                sharedViewModel.receiveEvent(Event.TextInputEvent(text = text))
                            }
                            sharedViewModel.updateExhibitViewLastPage(null)
                        },
                        queryBtnAction = { _, nextQuery ->
                            Timber.i("nowPlayingDocentId : ${docentInfoState.value.docentId}")
                            chatViewModel.breakConversation()
                            chatEnd.value = false
                            docentIdState.value = docentInfoState.value.docentId
                            docentTypeState.value = docentViewModel.docentType.value
                            sharedViewModel.changeChatQuery(item = nextQuery)
                        },
                        onDocentAction = {
                            chatViewModel.breakConversation()
                            if (isExhibitDocent) sharedViewModel.getDocentInfo(docentId = docentInfoState.value.docentId)
                        },
                        enabledDocent = appState.value.isDocentAvailable(),
                    )
                }
                // The bottom FAQ is hidden on the exhibit docent route. Tapping it sends the fixed
                // FAQ text as a chat query and reopens the turn by clearing chatEnd.
                if(!isExhibitDocent) BottomFaqLayout({
                    chatViewModel.breakConversation()
                    sharedViewModel.updateExhibitViewLastPage(null)
                    sharedViewModel.changeChatQuery(textFromBottomFaq, item = null)
                    chatEnd.value = false
                })
            }
        }
    }
}
