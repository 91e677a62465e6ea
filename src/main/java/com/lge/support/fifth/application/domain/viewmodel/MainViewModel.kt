package com.lge.support.fifth.application.domain.viewmodel

import android.content.Context
import android.media.SoundPool
import androidx.compose.runtime.State
import androidx.compose.runtime.asIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.example.core_chatbot.data.ChatbotRepo
import com.example.core_chatbot.model.ChatbotData
import com.example.core_cloi.CloiRepository
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.ARContents
import com.example.core_db.model.LocationInfo
import com.example.face_detect.FaceDetectRepository
import com.example.googlecloudmanager.common.Constant
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.data.NetConnectService
import com.lge.support.fifth.application.domain.command.CaptureScreenCommand
import com.lge.support.fifth.application.domain.command.Command
import com.lge.support.fifth.application.domain.command.DocentGuideMoveCommand
import com.lge.support.fifth.application.domain.command.DocentMoveCommand
import com.lge.support.fifth.application.domain.command.DockingCommand
import com.lge.support.fifth.application.domain.command.DockingMoveCommand
import com.lge.support.fifth.application.domain.command.GkrCommand
import com.lge.support.fifth.application.domain.command.GuideMoveCommand
import com.lge.support.fifth.application.domain.command.HideAlertPopupCommand
import com.lge.support.fifth.application.domain.command.InteractiveMoveCommand
import com.lge.support.fifth.application.domain.command.MqttRotateAndActionCommand
import com.lge.support.fifth.application.domain.command.MqttServerMoveCommnad
import com.lge.support.fifth.application.domain.command.MqttUndockCommnad
import com.lge.support.fifth.application.domain.command.NavigateByNameCommand
import com.lge.support.fifth.application.domain.command.NavigateClearCommand
import com.lge.support.fifth.application.domain.command.NavigateCommand
import com.lge.support.fifth.application.domain.command.PromoteCommand
import com.lge.support.fifth.application.domain.command.RecoveryEmergency
import com.lge.support.fifth.application.domain.command.RelicMoveCommand
import com.lge.support.fifth.application.domain.command.RobotResumeCommand
import com.lge.support.fifth.application.domain.command.ShowAlertPopupCommand
import com.lge.support.fifth.application.domain.command.StandbyMoveCommand
import com.lge.support.fifth.application.domain.command.StopMoveCommand
import com.lge.support.fifth.application.domain.command.ToggleUseElevatorCommand
import com.lge.support.fifth.application.domain.command.ToggleZoomCommand
import com.lge.support.fifth.application.domain.command.UndockingCommand
import com.lge.support.fifth.application.domain.command.UndockingRotateCommand
import com.lge.support.fifth.application.domain.command.UpdateAdminInfoCommand
import com.lge.support.fifth.application.domain.command.UpdateChargeTypeCommand
import com.lge.support.fifth.application.domain.event.EventDispatcher
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.model.CloiBaseID
import com.lge.support.fifth.application.domain.model.CloiBaseRobotIDFactory
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.DocentScheduler
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.DocentVoice
import com.lge.support.fifth.application.domain.model.QIWordListener
import com.lge.support.fifth.application.domain.model.QIWordListenerImpl
import com.lge.support.fifth.application.domain.model.RobotAction
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator
import com.lge.support.fifth.application.ui.page.jeju.collection.CollectionContent
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

/**
 * Keeps app state in a Store and maps string keys to Command objects in commandMap. An unknown key
 * has no entry in that map.
 */
@HiltViewModel
class MainViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val chatRepository: ChatbotRepo,
    private val googleRepository: GoogleCloudRepositoryImpl,
    private val robotCommonRepo: DatabaseRepoImpl,
    private val netConnectService: NetConnectService,
    private val cloiRepository: CloiRepository,
    private val faceDetectRepository: FaceDetectRepository,
    private val appComposeNavigator: AppComposeNavigator
) : ViewModel() {

    /**
     * RobotAction also gets this view model before its constructor finishes. The POI list is read
     * once here; later changes in cloiRepository do not reach this initial state.
     */
    private val store: Store<AppState> = Store(
        initialState = AppState(
            poiList = cloiRepository.getPoiList(),
            actionStrategy = RobotAction(this@MainViewModel)
        )
    )


    // 쿼리 결과를 처리하는 SharedFlow
    private val queryResult = MutableSharedFlow<ChatbotData>(extraBufferCapacity = Integer.MAX_VALUE)

    // 로봇의 이동 액션을 처리하는 StateFlow
    private val _moveActionPoi = MutableStateFlow(LocationInfo())
    /**
     * Must stay above commandMap, because GuideMoveCommand takes this flow while the map is being
     * built.
     */
    internal val moveActionPoi = _moveActionPoi.asStateFlow()

    // 로봇 ID Factory
    private val robotIDFactory = CloiBaseRobotIDFactory()

    // 명령어를 매핑한 맵
    private val commandMap: Map<String, Command> = mapOf(
        "toggleElevator" to ToggleUseElevatorCommand(store, viewModelScope),
        "toggleZoom" to ToggleZoomCommand(store, viewModelScope),
        "hidePopup" to HideAlertPopupCommand(store, viewModelScope),
        "showPopup" to ShowAlertPopupCommand(store, viewModelScope),
        "captureScreen" to CaptureScreenCommand(store, viewModelScope),
        "updateAdminInfo" to UpdateAdminInfoCommand(robotCommonRepo, store, viewModelScope),
        "updateChargeType" to UpdateChargeTypeCommand(store, viewModelScope),
        "navigate" to NavigateCommand(appComposeNavigator),
        "navigateByName" to NavigateByNameCommand(appComposeNavigator),
        "navigateClear" to NavigateClearCommand(appComposeNavigator),
        "standbyMove" to StandbyMoveCommand(cloiRepository, store, this@MainViewModel, viewModelScope),
        "guideMove" to GuideMoveCommand(cloiRepository, store, moveActionPoi, this@MainViewModel, viewModelScope),
        "mqttMove" to MqttServerMoveCommnad(cloiRepository, store, viewModelScope),
        "mqttUndock" to MqttUndockCommnad(cloiRepository, store, viewModelScope),
        "mqttRotateAndAction" to MqttRotateAndActionCommand(cloiRepository, store, viewModelScope),
        "dockingMove" to DockingMoveCommand(cloiRepository, store, viewModelScope),
        "docking" to DockingCommand(cloiRepository, store, viewModelScope),
        "undocking" to UndockingCommand(cloiRepository, store, viewModelScope),
        "undockingRotate" to UndockingRotateCommand(cloiRepository, store, viewModelScope),
        "docentMove" to DocentMoveCommand(cloiRepository, store, this@MainViewModel, viewModelScope),
        "interactiveMove" to InteractiveMoveCommand(cloiRepository, store, this@MainViewModel, viewModelScope),
        "promote" to PromoteCommand(cloiRepository, store, viewModelScope, this@MainViewModel),
        "docentGuideMove" to DocentGuideMoveCommand(cloiRepository, store, this@MainViewModel, viewModelScope),
        "relicMove" to RelicMoveCommand(cloiRepository, store, this@MainViewModel, viewModelScope),
        "resume" to RobotResumeCommand(cloiRepository),
        "gkr" to GkrCommand(cloiRepository),
        "stopMove" to StopMoveCommand(cloiRepository),
        "recoveryEmergency" to RecoveryEmergency(cloiRepository)
    )

    // 로봇의 장애물 이벤트를 처리하는 SharedFlow
    private val obsEvent = cloiRepository.getObsStatus().shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    // 로봇의 이동 체크 이벤트를 처리하는 SharedFlow
    val moveCheckEvent: SharedFlow<Boolean> = cloiRepository.getMoveCheckEvent().shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    // 네비게이션 백 상태를 처리하는 StateFlow
    private val isNavigateBack = appComposeNavigator.isBack()
    /**
     * Comes straight from the navigator, with no extra sharing scope.
     */
    val navControllerFlow: StateFlow<NavController> = appComposeNavigator.getNavControllerFlow()

    // 이벤트 디스패처
    private val eventDispatcher = EventDispatcher(this, appComposeNavigator)

    // 사운드 풀을 이용한 오디오 재생 설정
    private val soundPool = SoundPool.Builder().build()
    /**
     * load returns a sample ID at once but decodes in the background. Playing this ID before
     * loading completes gives no sound.
     */
    private val soundId = soundPool.load(Constant.TTS_PATH + "/KO/move-charge_t2.mp3", 1)
    private val arId = soundPool.load(Constant.TTS_PATH + "/ar-effect.mp3", 1)

    // SLAM 상태를 처리하는 StateFlow
    val slamStatus: StateFlow<SLAM3DPos.SLAMStatus> = cloiRepository
        .getSlamStatus()
        .stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = SLAM3DPos.SLAMStatus.SLAM_STATUS_INITIALIZING
    )

    // AR Feature 관련 변수 ------------------ START
    private val _arContents = MutableStateFlow<List<ARContents>>(listOf())
    /**
     * Read-only view that starts as an empty list.
     */
    val arContents = _arContents.asStateFlow()
    // AR Feature 관련 변수 ------------------ END

    val chatbotQueue = ArrayDeque<ChatQueryItem>()

    /**
     * Receives this view model while construction is still under way, before the init block and
     * the properties below it have run.
     */
    val qiWordListener: QIWordListener = QIWordListenerImpl(context, this)

    /**
     * Kotlin runs property initializers and init blocks in source order, so these calls run before
     * every property declared below this block is set. Anything they touch synchronously must be
     * declared above; state such as _sttState, _isFaceDetect or the docent schedulers is still
     * null at this point.
     */
    init {
        initListenRobotState()      // 로봇상태 이벤트 초기화
        listenRobotEvent()           // 로봇 이벤트 초기화
        collectNetworkState()        // 네트워크 상태 초기화
        initPageInfo()               // 페이지 정보 초기화
        // The argument 0 is passed as is at startup.
        listenAdminInfo(0)           // 관리자 정보 초기화
        initArContent()              // AR 콘텐츠 정보 초기화
        initLocationInfo()           // 위치 정보 초기화
        handleQueryResult()          // 쿼리 결과 처리 초기화
        createRobotIdByBuildingIndex() // 로봇ID 생성 초기화
    }

    // STT 정보와 작업 상태를 전달하는 SharedFlow
    private val _sttState = MutableSharedFlow<ChatState>()
    /**
     * The backing SharedFlow has no replay or extra buffer. emit suspends until every current
     * collector takes the value, and a value emitted while nothing collects is dropped.
     */
    val sttState = _sttState.asSharedFlow()

    /**
     * Same delivery rules as _sttState: no replay, so a late collector never sees earlier counts.
     */
    private val _sttCount = MutableSharedFlow<String>()
    val sttCount = _sttCount.asSharedFlow()

    /**
     * The default "1" is also the first ID in docentRoom, docentGuide, docentTotal and airHall.
     */
    private val _docentId = mutableStateOf("1")
    /**
     * Exposes the MutableState itself, so callers can write docentId. interactiveId, promoteID and
     * docentOriginalVolume are exposed read-only through asIntState.
     */
    val docentId = _docentId

    private val _docentClass = mutableStateOf(DocentClass.Normal)
    val docentClass = _docentClass

    private val _docentType = mutableStateOf(DocentType.Default)
    val docentType = _docentType

    private val _docentVoice = mutableStateOf(DocentVoice.Normal)
    val docentVoice = _docentVoice

    private val _interactiveId = mutableIntStateOf(0)
    val interactiveId = _interactiveId.asIntState()

    private val _disabledPerson = mutableStateOf(false)
    val disabledPerson = _disabledPerson

    private val _promoteID = mutableIntStateOf(1)
    val promoteID = _promoteID.asIntState()

    private val _docentOriginalVolume = mutableIntStateOf(0)
    val docentOriginalVolume = _docentOriginalVolume.asIntState()

    // 도센트 일정
    private val docentRoom = DocentScheduler(listOf("1", "2", "3"))
    private val docentItem = DocentScheduler(listOf("10", "11", "12"))

    private val docentRecommend01 = DocentScheduler(listOf("1","20"))

    private val docentRecommend02 = DocentScheduler(listOf("22"))

    /**
     * Holds the same ID list as docentRecommend01 but is a separate scheduler instance.
     */
    private val docentRecommend03 = DocentScheduler(listOf("1","20"))


    private val docentGuide = DocentScheduler(listOf("1", "2", "3", "4","5"))
    /**
     * Stops 4 and 7 appear here only as their sub-IDs. These are the same IDs held by docent4 and
     * docent7.
     */
    private val docentTotal = DocentScheduler(listOf("1", "2", "3", "4-1", "4-2", "4-3","5","6","7-1","7-2","7-3"))
    private val docent4 = DocentScheduler(listOf("4-1", "4-2", "4-3"))
    private val docent7 = DocentScheduler(listOf("7-1", "7-2", "7-3"))
    private val airHall = DocentScheduler(listOf("1", "2", "3", "4","5","6","7"))
    private val airForce = DocentScheduler(listOf("8", "9","10"))


    private val _collectionContent = mutableStateOf(CollectionContent.EXHIBIT_X1)
    val collectionContent: State<CollectionContent> = _collectionContent

    private val _detailId = mutableStateOf("")
    val detailId: State<String> = _detailId

    /**
     * Internal so other classes in the module can emit into it. Like the STT flows it keeps no
     * replay, and emissions with no collector are lost.
     */
    internal val _isFaceDetect = MutableSharedFlow<Boolean>()
    val isFaceDetect = _isFaceDetect.asSharedFlow()


    private var isRequery = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var robotId: CloiBaseID
    private var faceDetectJob: Job? = null
    private var sttJob: Job? = null
    private var ttsJob: Job? = null


}
