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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable
import unnamed.getHdp
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.lge.support.fifth.application.feature.chat.ChatViewModel.DialogContent
import com.lge.support.fifth.application.feature.chat.ChatViewModel.DialogType
import com.lge.support.fifth.application.feature.chat.ChatViewModel.PositionData
import com.lge.support.fifth.application.ui.component.ChatBalloon
import com.lge.support.fifth.application.ui.component.ChatBalloonDirection
import kotlinx.coroutines.delay
import unnamed.hdp
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.lge.support.fifth.application.ui.component.theme.backgroundSkyBlue3
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.height
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.component.theme.text1
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import com.lge.support.fifth.application.data.model.AnswerImageData
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import androidx.compose.foundation.clickable
import androidx.compose.ui.draw.alpha
import com.lge.support.fifth.application.ui.component.theme.Background2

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
    val isExhibitDocent = currentPage == "exhibit-docent-chat"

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
    var faceDetect by remember { mutableStateOf<Job?>(null) }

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
                    val isEnableDocent = appState.value.isDocentAvailable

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
                            appState.value.isDocentAvailable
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
                        enabledDocent = appState.value.isDocentAvailable,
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

/*
 * Builds the chat screen: a top bar with mic and back controls sits above a scrollable dialog
 * area, with a fade bar image laid over the top edge of that area. ChatLayout keeps no state of
 * its own except one scroll state. That state drives the auto-scroll effect, the scrollbar and the
 * dialog's vertical scrolling. Every other value and callback is passed unchanged to ChatTopLayout
 * or DialogScreen.
 */
/**
 * Every parameter except isMovable has a default, so callers must always supply isMovable.
 */
@Composable
private fun ChatLayout(
    state: ChatState = ChatState.Loading,
    onMicButtonClicked: () -> Unit = {},
    dialogContentList: List<ChatViewModel.DialogContent> = emptyList(),
    onSpeakButtonClicked: (isOn: Boolean, text: String, onReservedFinished: () -> Unit) -> Unit = { _, _, _ -> },
    isEndChat: Boolean = false,
    onImageClicked: (List<String>, Int, String) -> Unit = { _, _, _ -> },
    onMapViewButtonClicked: (ChatViewModel.PositionData) -> Unit = { _ -> },
    onGuideMoveButtonClicked: (String) -> Unit = { _ -> },
    onQueryButtonClicked: (nowQuery: ChatQueryItem, prevQuery: ChatQueryItem?) -> Unit = { _, _ -> },
    onBackButtonClicked: () -> Unit = {},
    isMovable: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PureWhite),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The top bar gets the same onMicButtonClicked that DialogScreen gets, so the mic action
        // can start from either place.
        ChatTopLayout(state, onMicButtonClicked, onBackButtonClicked)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This single instance must be shared by the effect, the scrollbar and the
            // verticalScroll modifier below; with separate instances the scrollbar and the
            // auto-scroll would not follow the content.
            val detailsScrollState = rememberScrollState()
            // Keep the dialog scrolled to the newest content whenever it grows.
            LaunchedEffect(detailsScrollState.maxValue) {
                // The effect is keyed on maxValue, so it restarts whenever the content height
                // changes, and a running animation is cancelled and sent to the new bottom. This
                // also happens when the content shrinks.
                detailsScrollState.animateScrollTo(detailsScrollState.maxValue)
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The scrollbar is enabled only when the content overflows in some direction, so
                // it stays inactive while the whole dialog fits on screen.
                ColumnScrollbar(
                    state = detailsScrollState,
                    thickness = 8.dp,
                    thumbColor = PureBlack.copy(alpha = 0.6f),
                    thumbSelectedColor = PureBlack.copy(alpha = 0.6f),
                    enabled = detailsScrollState.canScrollForward || detailsScrollState.canScrollBackward,
                    selectionActionable = ScrollbarSelectionActionable.WhenVisible
                ) {
                    // Padding is applied before verticalScroll, so the side and bottom gaps stay
                    // fixed around the viewport and do not scroll. A top padding of zero lets the
                    // content start right under the top bar.
                    DialogScreen(
                        state = state,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = getHdp(60),
                                top = 0.0.dp,
                                end = getHdp(60),
                                bottom = getHdp(60)
                            )
                            .verticalScroll(detailsScrollState),
                        dialogContentList = dialogContentList,
                        onQueryButtonClicked = onQueryButtonClicked,
                        onImageClicked = onImageClicked,
                        onMapViewButtonClicked = onMapViewButtonClicked,
                        onGuideMoveButtonClicked = onGuideMoveButtonClicked,
                        onSpeakButtonClicked = onSpeakButtonClicked,
                        isEndChat = isEndChat,
                        onClickEndChatGuideArea = onMicButtonClicked,
                        isMovable = isMovable
                    )
                }

                // The image is declared after the scrollbar in the Box, so it draws on top of the
                // dialog at the top-start corner. With a null contentDescription, accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.chat_fade_bar),
                    contentDescription = null
                )
            }
        }
    }
}

/*
 * Renders the chat transcript as a vertical list: each DialogContent becomes either an answer card
 * (AnswerDialog) or a right-aligned question balloon, in list order. Every user action is passed
 * up through the callback parameters. The one exception is speech: the speak handler flips the
 * isSpeaking flags held inside the shared dialogContentList itself before calling
 * onSpeakButtonClicked. A one-second toggle loop drives the blinking EndChatArea, which appears at
 * the bottom only while isEndChat is true.
 */
/**
 * state only changes the empty question balloon, which shows its listening look when state is
 * ChatState.Listen.
 */
@Composable
fun DialogScreen(
    state: ChatState = ChatState.Loading,
    modifier: Modifier,
    dialogContentList: List<DialogContent>,
    onQueryButtonClicked: (ChatQueryItem, ChatQueryItem) -> Unit,
    onImageClicked: (List<String>, Int, String) -> Unit,
    onMapViewButtonClicked: (PositionData) -> Unit,
    onGuideMoveButtonClicked: (String) -> Unit = {},
    onSpeakButtonClicked: (Boolean, String, () -> Unit) -> Unit,
    isEndChat: Boolean,
    onClickEndChatGuideArea: () -> Unit,
    isMovable: Boolean
) {
    Column(modifier = modifier) {
        // Leading space so the first entry does not touch the top of the column.
        Spacer(Modifier.size(60.hdp))
        Column(verticalArrangement = Arrangement.spacedBy(48.hdp)) {
            // The index is used only to spot the last entry. Entries whose type is neither ANSWER
            // nor QUESTION render nothing.
            dialogContentList.forEachIndexed { index, dialogContent ->
                when (dialogContent.type) {
                    // Only the last entry gets TTS mode; with five entries, only index 4 does. The
                    // speak handler first reads the card's current flag, then clears the flag on
                    // every entry, then sets this card to the opposite of what it read. Tapping
                    // the card that is speaking stops it, while tapping another card silences the
                    // rest and starts that one. The last callback argument resets the flag when
                    // playback ends.
                    DialogType.ANSWER -> AnswerDialog(
                        dialogContent = dialogContent,
                        isLastDialog = (index == dialogContentList.lastIndex),//마지막 답변만 티티에스 모드
                        onQueryButtonClicked = onQueryButtonClicked,
                        onImageClicked = { onImageClicked(dialogContent.dialogData.images.map { it.url }, it, dialogContent.dialogData.positionData.id) },
                        onMapViewButtonClicked = { onMapViewButtonClicked(dialogContent.dialogData.positionData) },
                        onGuideMoveButtonClicked = { onGuideMoveButtonClicked(dialogContent.dialogData.positionData.id) },
                        onSpeakButtonClicked = {
                            val descriptionData = dialogContent.dialogData.descriptionData
                            val isSpeaking = descriptionData.isSpeaking

                            dialogContentList.forEach { it.dialogData.descriptionData.isSpeaking = false }

                            dialogContent.dialogData.descriptionData.isSpeaking = !isSpeaking

                            // Only the text before the "※" note is spoken
                            onSpeakButtonClicked(
                                dialogContent.dialogData.descriptionData.isSpeaking,
                                dialogContent.dialogData.descriptionData.text.split("※").first(),
                                { dialogContent.dialogData.descriptionData.isSpeaking = false }
                            )
                        },
                        isEndChat = isEndChat,
                        isMovable = isMovable
                    )

                    DialogType.QUESTION -> {
                        Row(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // A question with blank speech still draws an empty balloon as a
                            // placeholder. It shows the listening indicator only while state is
                            // Listen.
                            if (!dialogContent.dialogData.speech.isBlank()) {
                                ChatBalloon(
                                    text = dialogContent.dialogData.speech,
                                    direction = ChatBalloonDirection.RIGHT
                                )
                            } else {
                                ChatBalloon(
                                    text = "",
                                    direction = ChatBalloonDirection.RIGHT,
                                    isListening = (state == ChatState.Listen)
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // Toggles every second so the end-chat area blinks
        var isActive by remember { mutableStateOf(true) }
        // Keyed on isActive, so each flip restarts the effect, which gives a steady one-second
        // toggle. The loop keeps running even when isEndChat is false.
        LaunchedEffect(key1 = isActive) {
            delay(1000)
            isActive = !isActive
        }

        // When the chat has ended, the end-chat area adds another 100 of spacing, giving 200 at
        // the bottom instead of 100.
        if (isEndChat) {
            EndChatArea(isActive, onClickEndChatGuideArea)
            Spacer(Modifier.size(100.hdp))
        }

        Spacer(Modifier.size(100.hdp))
    }
}

/*
 * Renders one chat answer as a column inside a full-width, bottom-aligned row, taking every piece
 * from dialogContent.dialogData. The description block goes either before the speech or after the
 * image list, as isDescriptionFirst decides. Text and image button clicks both turn the pressed
 * button into a ChatQueryItem pair passed to onQueryButtonClicked. One Lottie composition is
 * loaded once and shared by both button lists and the position block. Each of those three also
 * gets isLastDialog && !isEndChat.
 */
// Answer dialog: lays out the speech, button lists, image list,
// description and position information of one answer.
@Composable
fun AnswerDialog(
    dialogContent: ChatViewModel.DialogContent,
    isLastDialog: Boolean,
    onQueryButtonClicked: (ChatQueryItem, ChatQueryItem?) -> Unit,
    onImageClicked: (Int) -> Unit,
    onMapViewButtonClicked: () -> Unit,
    onGuideMoveButtonClicked: () -> Unit,
    onSpeakButtonClicked: () -> Unit,
    isEndChat: Boolean,
    isMovable: Boolean,
) {
    val lottieAnimatable = rememberLottieAnimatable()

    // The delegated value is null until the raw resource finishes loading, so the effect keyed on
    // it runs again once the loaded composition arrives.
    val speakGuideComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.speak_guide_mark))

    // Plays the first 25 frames of the speak guide mark once it is loaded
    LaunchedEffect(speakGuideComposition) {
        lottieAnimatable.animate(
            composition = speakGuideComposition,
            clipSpec = LottieClipSpec.Frame(0, 25),
            initialProgress = 0f,
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight(),

        horizontalArrangement = Arrangement.Start,

        verticalAlignment = Alignment.Bottom,
    ) {
        Column(
            modifier = Modifier,

            verticalArrangement = Arrangement.spacedBy(24.hdp),

            horizontalAlignment = Alignment.Start
        ) {
            // Exactly one of this block and the one after the image list runs. With true the order
            // is description, speech, buttons, image buttons, images, position. With false the
            // description moves to just before position.
            if (dialogContent.isDescriptionFirst) {
                DescriptionContent(
                    descriptionData = dialogContent.dialogData.descriptionData,
                    llmState = dialogContent.dialogData.llmState,
                    onSpeakButtonClicked = onSpeakButtonClicked
                )
            }

            // The third argument is true only when llmState is NONE and speech is blank. For
            // example, speech "  " with NONE gives true, while a blank speech in any other LLM
            // state gives false.
            SpeechContent(
                speech = dialogContent.dialogData.speech,
                false,
                dialogContent.dialogData.llmState == ChatViewModel.LLMState.NONE && dialogContent.dialogData.speech.isBlank()
            )

            // The button's state is set to true before the callback runs, so the mark stays on the
            // button object. Only type "param" adds a second item, and every other type passes
            // null.
            TextButtonListContent(
                textButtons = dialogContent.dialogData.buttons,

                onButtonClicked = { button ->
                    button.state = true
                    val category = ChatQueryItem(
                         button.data.text,
                         button.data.value,
                         button.data.type
                     )
                    val param = if (button.data.type == "param") {
                         // The second item carries the dialog's inStr as its value with type
                         // "query", so the parameter query reuses the answer's input string.
                         ChatQueryItem(
                             "",
                             dialogContent.dialogData.inStr,
                             "query"
                         )
                    } else null
                   onQueryButtonClicked(category, param)
                },

                isLastDialog && !isEndChat,

                speakGuideComposition = speakGuideComposition
            )

            // The same item-building steps as the text buttons are repeated here, so a change to
            // one path needs to be mirrored in the other.
            ImageButtonListContent(
                imageButtons = dialogContent.dialogData.imageButtons,

                onButtonClicked = { imageButton ->
                    imageButton.state = true
                    val category = ChatQueryItem(
                        imageButton.data.text,
                        imageButton.data.value,
                        imageButton.data.type
                    )
                    val param = if (imageButton.data.type == "param") {
                        ChatQueryItem(
                            "",
                            dialogContent.dialogData.inStr,
                            "query"
                        )
                    } else null
                    onQueryButtonClicked(category, param)
                },

                isLastDialog && !isEndChat,

                speakGuideComposition = speakGuideComposition
            )

            // Images get only the click callback, with no last-dialog flag and no shared
            // composition.
            ImageListContent(
                images = dialogContent.dialogData.images,
                onImageClicked = onImageClicked
            )

            if (!dialogContent.isDescriptionFirst) {
                DescriptionContent(
                    descriptionData = dialogContent.dialogData.descriptionData,
                    llmState = dialogContent.dialogData.llmState,
                    onSpeakButtonClicked = onSpeakButtonClicked
                )
            }

            // Arguments are positional, and both handlers are () -> Unit. Swapping the guide-move
            // and map-view callbacks would still compile but would wire each button to the other's
            // action.
            PositionInfoContent(
                dialogContent.dialogData.positionData,

                onGuideMoveButtonClicked,
                onMapViewButtonClicked,

                isLastDialog && !isEndChat,

                speakGuideComposition,

                isMovable
            )
        }
    }
}

/*
 * Renders the chat dialog's content: a left-pointing balloon for the current speech and the
 * dialog's text choices as rounded buttons. Each button's look follows its state flag, and a tap
 * passes that button's data back to the caller's handler. When enabled, a looping guide animation
 * follows the buttons in the same wrapping row.
 */
// This part of the chat screen file holds two composables: one that shows a speech
// balloon, and one that lays out the dialog's text buttons in a wrapping row, with an
// optional guide animation at the bottom.
@Composable
fun SpeechContent(speech: String, isActive: Boolean, isLoading: Boolean) {
    // The balloon also appears while loading with empty text, so blank speech with isLoading true
    // still draws it. Blank speech with no loading draws nothing.
    if (speech.isNotBlank() || isLoading) {
        ChatBalloon(speech, ChatBalloonDirection.LEFT, isActive, isLoading)
    }
}

@Composable
fun TextButtonListContent(
    textButtons: List<ChatViewModel.DialogButtonData>,
    onButtonClicked: (ChatViewModel.DialogButtonData) -> Unit,
    isSpeakGuideEnable: Boolean,
    speakGuideComposition: LottieComposition?,
) {
    // An empty list renders nothing at all, so the guide animation is not shown either, even when
    // enabled.
    if (textButtons.isEmpty()) return
    // The row has a fixed width of 860.hdp, so buttons that don't fit wrap to a new line, with
    // 16.hdp gaps across and between lines.
    FlowRow(
        modifier = Modifier.width(860.hdp),
        horizontalArrangement = Arrangement.spacedBy(16.hdp),
        verticalArrangement = Arrangement.spacedBy(16.hdp),
    ) {
        // A button with state true gets the sky-blue fill, a 6.hdp chatBlue border and chatBlue
        // text. Otherwise it has no fill, a 2.hdp background2 border and text1 text. Clipping
        // comes before the background so the fill follows the rounded shape.
        textButtons.forEach { textButton ->
            Box(
                modifier = Modifier.Companion
                    .soundClickable(onClick = { onButtonClicked(textButton) })
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(60))
                    .background(if (textButton.state) backgroundSkyBlue3 else Color.Transparent)
                    .border(
                        if (textButton.state) 6.hdp else 2.hdp,
                        if (textButton.state) chatBlue else background2,
                        RoundedCornerShape(60)
                    ),
            ) {
                Text(
                    text = textButton.data.text,
                    modifier = Modifier.Companion
                        .padding(horizontal = 32.hdp, vertical = 24.hdp),
                    style = typoLabel(32)
                        .copy(color = if (textButton.state) chatBlue else text1)
                )
            }
        }

        // The animation is the flow's last item, aligned to the bottom of its line, and loops
        // forever.
        if (isSpeakGuideEnable) {
            LottieAnimation(
                composition = speakGuideComposition,
                modifier = Modifier.Companion
                    .size(88.hdp)
                    .align(Alignment.Companion.Bottom),
                iterations = LottieConstants.IterateForever,
            )
        }
    }

}

/*
 * Draws a wrapping grid of fixed-size cards, one per dialog button, each with an image loaded
 * through Glide above a text caption, and reports a tap on a card to the caller. Whether a card is
 * selected comes only from its state flag: a selected card gets a thicker border and a blue border
 * and caption. No selection is kept here, so the caller must pass a new list to change it. When
 * the speak guide is enabled, a looping animation follows the last card.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ImageButtonListContent(
    imageButtons: List<ChatViewModel.DialogButtonData>,
    onButtonClicked: (ChatViewModel.DialogButtonData) -> Unit,
    isSpeakGuideEnable: Boolean,
    speakGuideComposition: LottieComposition?
) {
    // An empty list returns before the FlowRow is built, so the speak guide animation is not shown
    // either, even when it is enabled.
    if (imageButtons.isEmpty()) {
        return
    }

    // Setting maxItemsInEachRow to Int.MAX_VALUE means only the width decides where rows wrap.
    // Each card is 425 wide with 10 between cards, so two cards in one row need 860 scaled units.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(getHdp(10)),
        verticalArrangement = Arrangement.spacedBy(getHdp(10)),
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        imageButtons.forEach { imageButtonData ->
            Column(
                modifier = Modifier
                    .size(getHdp(425), getHdp(320))
                    .clip(RoundedCornerShape(getHdp(32)))
                    .soundClickable {
                        // The whole card is the tap target. The clip comes before soundClickable,
                        // so the touch feedback is drawn inside the rounded corners.
                        onButtonClicked(imageButtonData)
                    }
                    .border(
                        if (imageButtonData.state) getHdp(6) else getHdp(2),
                        if (imageButtonData.state) chatBlue else background3,
                        RoundedCornerShape(getHdp(32))
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same default drawable is used for the preview, while loading and on failure,
                // so a card is never left blank. ContentScale.Fit keeps the whole picture visible
                // inside the 232-high area, with empty bands where the aspect ratio differs.
                GlideImage(
                    imageModel = { imageButtonData.data.image },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getHdp(232)),
                    requestOptions = { RequestOptions() },
                    imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    ),
                    previewPlaceholder = R.drawable.collection_default,
                    loading = {
                        Image(
                            painter = painterResource(R.drawable.collection_default),
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Fit
                        )
                    },
                    failure = {
                        Image(
                            painter = painterResource(R.drawable.collection_default),
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Fit
                        )
                    }
                )
                // The image height of 232 plus this band's 88 equals the card's 320, so the two
                // fill the card exactly. Changing one height without the other leaves a gap or
                // cuts off the bottom of the caption.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getHdp(88))
                        .background(background2)
                        .padding(horizontal = getHdp(16)),
                    contentAlignment = Alignment.Center
                ) {
                    // A caption longer than two lines is cut short with an ellipsis. Its color
                    // follows the same state flag as the border, so the caption and border always
                    // change together.
                    Text(
                        text = imageButtonData.data.text,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = typoLabel(28).copy(
                            color = if (imageButtonData.state) chatBlue else text1
                        )
                    )
                }
            }
        }
        // The animation is a child of the FlowRow placed after the cards, so it wraps like a card
        // and sits at the bottom of whatever row it lands in. Its size of 88 matches the height of
        // the caption band.
        if (isSpeakGuideEnable) {
            LottieAnimation(
                composition = speakGuideComposition,
                modifier = Modifier
                    .size(getHdp(88))
                    .align(Alignment.Bottom),
                iterations = LottieConstants.IterateForever,
            )
        }
    }
}

/*
 * Renders answer images as a fixed-height horizontal lazy row and picks how to draw each item by
 * its concrete image subtype.
 */
// Draws the horizontal row of answer images; the caller handles clicks by image index.
@Composable
fun ImageListContent(
    images: List<AnswerImageData>,
    onImageClicked: (index: Int) -> Unit
) {
    // Returning before LazyRow emits no layout, so an empty list reserves none of the 350-unit
    // height.
    if (images.isEmpty()) return // Don't show if no images exist

    // spacedBy puts 24 units only between neighbouring items, not before the first or after the
    // last.
    LazyRow(
        modifier = Modifier
            .height(350.hdp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.hdp)
    ) {
        // The index is the item's position in images, which matches the index that onImageClicked
        // expects; subtypes other than these two match no branch.
        itemsIndexed(images) { index, imageData ->
            when (imageData) {
                is UrlAnswerImageData -> {
                }
                is ResourceAnswerImageData -> {
                }
            }
        }
    }
}

/*
 * Renders the chat screen's description section from a DescriptionData and an LLMState, passing
 * speak-icon taps back through onSpeakButtonClicked. In the READY and TOKEN states, a header row
 * shows a Lottie animation beside a gradient label. Below the header, nothing is drawn while the
 * text is blank. NONE shows the text plainly. Every other state shows the answer in larger type
 * with an optional source line, and RESULT adds a heading and a play/stop icon driven by
 * isSpeaking.
 */
/**
 * Part of the chat screen's Compose code: the description section, which shows
 * the LLM status animation, the answer text with its source, and the speak button.
 */

    @Composable
    fun DescriptionContent(descriptionData: ChatViewModel.DescriptionData,
                                   llmState: ChatViewModel.LLMState,
                                   onSpeakButtonClicked: () -> Unit) {
        // Both LaunchedEffects below drive this one animatable, each playing frames 0 to 30 from
        // progress 0 of its own composition.
        val lottieAnimatable = rememberLottieAnimatable()
        // Both compositions load from raw resources whatever the state, so the READY-to-TOKEN
        // switch has both ready; each result's value stays null until parsing finishes.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.llm_searching))
        val compositionDone = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.llm_searching_done))
        // Keyed on the loaded value, so the effect runs on first composition with null and again
        // once loading completes.
        LaunchedEffect(composition.value) {
            lottieAnimatable.animate(
                composition = composition.value,
                clipSpec = LottieClipSpec.Frame(0, 30),
                initialProgress = 0f
            )
        }
        // Same as the effect above but for the "done" composition; its key changes independently,
        // so each effect restarts only when its own resource finishes loading.
        LaunchedEffect(compositionDone.value) {
            lottieAnimatable.animate(
                composition = compositionDone.value,
                clipSpec = LottieClipSpec.Frame(0, 30),
                initialProgress = 0f
            )
        }

        // The header appears only while waiting for or streaming the answer; RESULT and NONE skip
        // it entirely.
        if(listOf(ChatViewModel.LLMState.READY, ChatViewModel.LLMState.TOKEN).contains(llmState)){
            Row (
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(getHdp(4)),
                verticalAlignment = Alignment.CenterVertically
            ){
                Box(
                    modifier = Modifier.size(getHdp(96)),
                    contentAlignment = Alignment.TopStart
                ){
                    // READY loops the searching animation forever, while TOKEN plays the done
                    // animation once. Scale 0.2 shrinks only the drawing, so the layout still
                    // takes the Box's 96 hdp. Turning off clipToCompositionBounds lets the drawing
                    // extend past the composition's own bounds.
                    if(llmState == ChatViewModel.LLMState.READY){
                        LottieAnimation(
                            composition = composition.value,
                            iterations = LottieConstants.IterateForever,
                            modifier = Modifier.scale(0.2f),
                            clipToCompositionBounds = false
                        )}
                    else{
                        LottieAnimation(
                            composition = compositionDone.value,
                            iterations = 1,
                            modifier = Modifier.scale(0.2f),
                            clipToCompositionBounds = false
                        )}
                }
                // The label text is painted with a three-colour horizontal gradient brush rather
                // than a solid colour.
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.chat_x7),
                    style = typoParagraph(24).copy(
                        brush = Brush.horizontalGradient(
                            listOf(Color(0xFFB403FF), Color(0xFF4F30FF), Color(0xFF4D4DFF))
                        )
                    )
                )
            }
        }
        // This return comes after the header on purpose. In READY with no text yet, the animation
        // row still shows but the answer column is skipped.
        if(descriptionData.text.isBlank()) return

        Column (
            verticalArrangement = Arrangement.spacedBy(getHdp(24)),
            horizontalAlignment = Alignment.Start
        ) {
            // NONE uses the wider 860 hdp column and 24-size type, and shows the text unchanged.
            if(llmState == ChatViewModel.LLMState.NONE) {
                Text(
                    text = descriptionData.text,
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(getHdp(860))
                        .padding(horizontal = getHdp(24)),
                    style = typoParagraph(24)
                )
            }
            else {
                // Only a finished answer gets the chatBlue heading above it, fixed at 32 hdp high.
                if(llmState == ChatViewModel.LLMState.RESULT) {
                    Text(
                        text = stringResource(R.string.chat_x5),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = getHdp(24))
                            .height(getHdp(32)),
                        textAlign = TextAlign.Start,
                        style = typoLabel(24).copy(color = chatBlue)
                    )
                }

                // Replacement runs left to right without overlap, so "a\n\nb" becomes "a\nb", but
                // "a\n\n\nb" only shrinks to "a\n\nb".
                Text(
                    text = descriptionData.text.replace("\n\n","\n"),
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(getHdp(720))
                        .padding(horizontal = getHdp(24)),
                    style = typoParagraph(32)
                )
                // The source line is added only when it has non-whitespace content, so an empty or
                // blank source leaves no gap.
                if(descriptionData.source.isNotBlank()){
                    Text(
                        text = descriptionData.source,
                        modifier = Modifier
                            .wrapContentHeight()
                            .width(getHdp(720))
                            .padding(horizontal = getHdp(24)),
                        style = typoParagraph(24)
                    )
                }
                // The speak icon exists only in RESULT, so it cannot be tapped while the answer is
                // still streaming. Its image flips to stop whenever the caller reports isSpeaking
                // as true.
                if(llmState == ChatViewModel.LLMState.RESULT) {
                    Image(
                        painter = painterResource(if (descriptionData.isSpeaking) R.drawable.chat_speak_stop else R.drawable.chat_speak_play),
                        contentDescription = "description speak icon",
                        modifier = Modifier
                            .padding(start = getHdp(24))
                            .size(getHdp(88))
                            .soundClickable(onClick = { onSpeakButtonClicked() })
                    )
                }
            }
        }
    }

/*
 * Renders the position actions for a chat entry: a guide-move pill, a map-view pill and an
 * optional looping speak-guide animation. The caller supplies ChatViewModel.PositionData and the
 * flags, and clicks are only passed out through the two callbacks, so any navigation or state
 * change happens elsewhere. Both pills share the same rounded, bordered style and label
 * typography. FlowRow wraps items onto a new line when width runs out, with 8 horizontal and 12
 * vertical spacing.
 */
// Shows nothing when the position has neither an id nor an image.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PositionInfoContent(
    positionData: ChatViewModel.PositionData,
    onGuideMoveButtonClicked: () -> Unit,
    onMapViewButtonClicked: () -> Unit,
    isSpeakGuideEnable: Boolean,
    speakGuideComposition: LottieComposition?,
    isMovable: Boolean
) {
    // A non-blank imageUrl passes this check even though no image is drawn here. With a blank id,
    // such data yields a row holding only the speak-guide animation, or an empty row if that is
    // disabled.
    if (!positionData.id.isBlank() || !positionData.imageUrl.isBlank()) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.hdp),
            verticalArrangement = Arrangement.spacedBy(12.hdp),
        ) {
            // Both pills depend on the id alone, so they always appear or disappear together.
            if (!positionData.id.isBlank()) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(60))
                        .fillMaxHeight()
                        .border(
                            width = 2.hdp,
                            color = Background2,
                            shape = RoundedCornerShape(60)
                        )
                        .alpha(if (isMovable) 1f else 0.3f)
                        .soundClickable {
                            // isMovable only lowers alpha to 0.3 and does not disable the click,
                            // so this callback runs whether or not the position is movable.
                            onGuideMoveButtonClicked()
                        }
                ) {
                    Text(
                        text = stringResource(id = R.string.chat_b2),
                        modifier = Modifier.padding(horizontal = 32.hdp, vertical = 24.hdp),
                        style = typoLabel(32).copy(
                            color = PureBlack
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(60))
                        .fillMaxHeight()
                        .border(
                            width = 2.hdp,
                            color = Background2,
                            shape = RoundedCornerShape(60)
                        )
                        .clickable {
                            // Unlike the guide-move pill, this one uses plain clickable and is
                            // never dimmed by isMovable.
                            onMapViewButtonClicked()
                        }
                ) {
                    Text(
                        text = stringResource(id = R.string.chat_b3),
                        modifier = Modifier.padding(horizontal = 32.hdp, vertical = 24.hdp),
                        style = typoLabel(32).copy(
                            color = PureBlack
                        )
                    )
                }
            }
            // This sits outside the id check, so the animation can show even when neither pill
            // does.
            if (isSpeakGuideEnable) {
                // Bottom alignment keeps the animation level with the pills' lower edges when
                // their heights differ. IterateForever keeps it looping for as long as it stays
                // composed.
                LottieAnimation(
                    composition = speakGuideComposition,
                    modifier = Modifier
                        .size(88.hdp)
                        .align(Alignment.Bottom),
                    iterations = LottieConstants.IterateForever,
                )
            }
        }
    }
}
