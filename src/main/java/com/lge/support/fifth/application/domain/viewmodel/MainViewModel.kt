/*
 * MainViewModel holds the app-wide Store<AppState> and connects the robot, chatbot, speech,
 * face-detection, network and database repositories to it. Its init block starts long-lived
 * collectors that copy robot status, position, battery, network and admin data into the store. It
 * also loads page, TTS, location and AR data from JSON into the database. Chatbot queries go
 * through requestQuery, requery and breakQuerySequential, which keep chatbotQueue in step with the
 * chatbot session. Answers from requery and breakQuerySequential reach handleQueryResult through
 * queryResult, which then navigates and sets the emotion. Robot navigation events call run or done
 * on the RobotAction held in the store, commandMap looks up commands by string key, and the docent
 * tour order comes from DocentScheduler lists chosen by docentType.
 */
package com.lge.support.fifth.application.domain.viewmodel

import android.content.Context
import android.media.SoundPool
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.asIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.example.core_chatbot.data.ChatbotRepo
import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_chatbot.model.ChatbotData
import com.example.core_cloi.CloiRepository
import com.example.core_cloi.model.LedState
import com.example.core_cloi.service.NavigationService
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.ARContents
import com.example.core_db.model.AdminInfo
import com.example.core_db.model.LocationInfo
import com.example.core_db.model.PageInfoItem
import com.example.core_db.model.TtsInfoItem
import com.example.core_mqtt.data.DriveCommand
import com.example.face_detect.FaceDetectRepository
import com.example.googlecloudmanager.common.Constant
import com.example.googlecloudmanager.common.Language
import com.example.googlecloudmanager.common.Resource
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.MainApplication
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.NetConnectService
import com.lge.support.fifth.application.data.ScheduleChecker
import com.lge.support.fifth.application.data.ScheduleType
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
import com.lge.support.fifth.application.domain.command.MqttServerMoveCommand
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
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.event.EventDispatcher
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.CLOIState
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.model.ChatbotResult
import com.lge.support.fifth.application.domain.model.CloiBaseID
import com.lge.support.fifth.application.domain.model.CloiBaseRobotIDFactory
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.DocentScheduler
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.DocentVoice
import com.lge.support.fifth.application.domain.model.EmptyRobotActionStrategy
import com.lge.support.fifth.application.domain.model.QIWordListener
import com.lge.support.fifth.application.domain.model.QIWordListenerImpl
import com.lge.support.fifth.application.domain.model.RobotAction
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.page.jeju.collection.CollectionContent
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStreamReader
import javax.inject.Inject
import kotlin.collections.ArrayDeque
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Hilt supplies the application context and the repositories. Every flow and coroutine started
 * here runs in viewModelScope, so it stops when the view model is cleared. The soundPool created
 * below is owned here and released in onCleared.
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
     * The POI list is read from the repository once, when the store is built. RobotAction gets
     * this view model so it can call back into it. listenRobotEvent reads this action from the
     * store each time an event arrives.
     */
    val store: Store<AppState> = Store(
        initialState = AppState(
            poiList = cloiRepository.getPoiList(),
            robotAction = RobotAction(this@MainViewModel)
        )
    )


    // 쿼리 결과를 처리하는 SharedFlow
    val queryResult = MutableSharedFlow<ChatbotData>(extraBufferCapacity = Integer.MAX_VALUE)

    // 로봇의 이동 액션을 처리하는 StateFlow
    private val _moveActionPoi = MutableStateFlow(LocationInfo())
    /**
     * Starts as an empty LocationInfo(). setLocationInfo replaces it with a database lookup, and
     * GuideMoveCommand receives this read-only flow.
     */
    internal val moveActionPoi = _moveActionPoi.asStateFlow()

    // 로봇 ID Factory
    private val robotIDFactory = CloiBaseRobotIDFactory()

    // 명령어를 매핑한 맵
    val commandMap: Map<String, Command> = mapOf(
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
        "mqttMove" to MqttServerMoveCommand(cloiRepository, store, viewModelScope),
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
    val obsEvent = cloiRepository.getObsStatus().shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    // 로봇의 이동 체크 이벤트를 처리하는 SharedFlow
    val moveCheckEvent: SharedFlow<Boolean> = cloiRepository.getMoveCheckEvent().shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    // 네비게이션 백 상태를 처리하는 StateFlow
    fun isNavigateBack(): StateFlow<Boolean> = appComposeNavigator.isBack
    /**
     * The value can be null. When it is, collectNetworkState gets a null route, which does not
     * equal the BootCheck route, so the disconnect alert path still runs.
     */
    val navControllerFlow: StateFlow<NavController?> = appComposeNavigator.navControllerFlow

    // 이벤트 디스패처
    private val eventDispatcher = EventDispatcher(this, appComposeNavigator)

    // 사운드 풀을 이용한 오디오 재생 설정
    private val soundPool = SoundPool.Builder().build()
    /**
     * SoundPool.load returns a sample ID at once and decodes the file in the background, so
     * calling play before loading finishes produces no sound. playEvasionSound uses this ID.
     */
    private val soundId = soundPool.load(Constant.TTS_PATH + "/KO/move-charge_t2.mp3", 1)
    /**
     * playArSound uses this ID.
     */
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
     * Set only from getAllARContents in initListenRobotState. initArContent rewrites the database
     * table but never writes this flow.
     */
    val arContents = _arContents.asStateFlow()
    // AR Feature 관련 변수 ------------------ END

    val chatbotQueue = ArrayDeque<ChatQueryItem>()

    /**
     * Gets this view model. collectNetworkState calls initService on it every time the network
     * reports connected.
     */
    val qiWordListener: QIWordListener = QIWordListenerImpl(context, this)

    /**
     * Kotlin runs property initializers and init blocks in source order. The properties declared
     * below this block, such as sttState, the docent schedulers and isRequery, are not yet set
     * while these calls run. The calls here only start collectors and coroutines.
     */
    init {
        initListenRobotState()      // 로봇상태 이벤트 초기화
        listenRobotEvent()           // 로봇 이벤트 초기화
        collectNetworkState()        // 네트워크 상태 초기화
        initPageInfo()               // 페이지 정보 초기화
        // Row 0 is the same row that initAdminData inserts.
        listenAdminInfo(0)           // 관리자 정보 초기화
        initArContent()              // AR 콘텐츠 정보 초기화
        initLocationInfo()           // 위치 정보 초기화
        handleQueryResult()          // 쿼리 결과 처리 초기화
        // Runs last, so robotId is still unset while the earlier calls run. A synchronous read
        // before this point would throw UninitializedPropertyAccessException.
        createRobotIdByBuildingIndex() // 로봇ID 생성 초기화
    }

    // STT 정보와 작업 상태를 전달하는 SharedFlow
    private val _sttState = MutableSharedFlow<ChatState>()
    /**
     * Has no replay and no buffer. emit suspends until every current collector has taken the
     * value, and a value emitted with no collector is dropped.
     */
    val sttState = _sttState.asSharedFlow()

    /**
     * requestSTT emits the countdown strings "1", "2", "3" and then "END" here.
     */
    private val _sttCount = MutableSharedFlow<String>()
    val sttCount = _sttCount.asSharedFlow()

    /**
     * This is the key that previousDocentScheduleId and nextDocentScheduleId look up in the
     * scheduler chosen by docentType. It starts at "1".
     */
    private val _docentId = mutableStateOf("1")
    /**
     * This exposes the MutableState itself, not a read-only view, so callers can write it directly
     * as well as through setDocentId. docentClass, docentType, docentVoice and disabledPerson are
     * exposed the same way.
     */
    val docentId = _docentId

    private val _docentClass = mutableStateOf(DocentClass.Normal)
    val docentClass = _docentClass

    private val _docentType = mutableStateOf(DocentType.Default)
    val docentType = _docentType

    private val _docentVoice = mutableStateOf(DocentVoice.Normal)
    val docentVoice = _docentVoice

    /**
     * Written by setPuzzleId and exposed read-only through asIntState.
     */
    private val _interactiveId = mutableIntStateOf(0)
    val interactiveId = _interactiveId.asIntState()

    private val _disabledPerson = mutableStateOf(false)
    val disabledPerson = _disabledPerson

    /**
     * Starts at 1 and is changed only through setPromoteID.
     */
    private val _promoteID = mutableIntStateOf(1)
    val promoteID = _promoteID.asIntState()

    /**
     * Holds whatever setDocentOriginalVolume stores. Starts at 0.
     */
    private val _docentOriginalVolume = mutableIntStateOf(0)
    val docentOriginalVolume = _docentOriginalVolume.asIntState()

    // 도센트 일정
    private val docentRoom = DocentScheduler(listOf("1", "2", "3"))
    /**
     * Each scheduler holds an ordered list of IDs. The previous/next functions and getDocentList
     * map Total1 to docentRoom and Total2 to this list.
     */
    private val docentItem = DocentScheduler(listOf("10", "11", "12"))

    /**
     * Recommend1 and Recommend3 use separate instances holding the same two IDs, "1" and "20".
     */
    private val docentRecommend01 = DocentScheduler(listOf("1","20"))

    /**
     * Recommend2 has a single stop, "22".
     */
    private val docentRecommend02 = DocentScheduler(listOf("22"))

    private val docentRecommend03 = DocentScheduler(listOf("1","20"))


    private val docentGuide = DocentScheduler(listOf("1", "2", "3", "4","5"))
    /**
     * In list order, the sub-stops "4-1" to "4-3" sit between "3" and "5", and "7-1" to "7-3" come
     * after "6". docent4 and docent7 below hold those sub-stops alone.
     */
    private val docentTotal = DocentScheduler(listOf("1", "2", "3", "4-1", "4-2", "4-3","5","6","7-1","7-2","7-3"))
    private val docent4 = DocentScheduler(listOf("4-1", "4-2", "4-3"))
    private val docent7 = DocentScheduler(listOf("7-1", "7-2", "7-3"))
    /**
     * AirHall covers stops "1" to "7", and AirForce covers "8" to "10".
     */
    private val airHall = DocentScheduler(listOf("1", "2", "3", "4","5","6","7"))
    private val airForce = DocentScheduler(listOf("8", "9","10"))


    /**
     * Starts at EXHIBIT_X1 and changes only through setCollectionContent.
     */
    private val _collectionContent = mutableStateOf(CollectionContent.EXHIBIT_X1)
    val collectionContent: State<CollectionContent> = _collectionContent

    /**
     * Stays empty until setDetailId sets it.
     */
    private val _detailId = mutableStateOf("")
    val detailId: State<String> = _detailId

    /**
     * Kept internal so other classes in the module can emit into it. openfaceDetect only ever
     * emits true.
     */
    internal val _isFaceDetect = MutableSharedFlow<Boolean>()
    val isFaceDetect = _isFaceDetect.asSharedFlow()


    /**
     * requery sets this to true before emitting a re-queried answer. handleQueryResult passes it
     * to navigate and then resets it to false, but only on the branch that navigates.
     */
    private var isRequery = false
    /**
     * Assigned only by createRobotIdByBuildingIndex. Every chatbot request reads its chat
     * domainId, userId and sessionId.
     */
    lateinit var robotId: CloiBaseID
        private set
    /**
     * closeFaceDetect cancels this job but leaves the reference set. sttJob and ttsJob are set
     * back to null after they are cancelled.
     */
    private var faceDetectJob: Job? = null
    private var sttJob: Job? = null
    private var ttsJob: Job? = null

    private fun createRobotIdByBuildingIndex() {
        // The ID depends on the building index reported by the robot repository.
        robotId = robotIDFactory.create(cloiRepository.getBuildingIndex())

        Timber.i("createRobotIdByBuildingIndex ${robotId.mqtt.agentId} ${robotId.chat.userId}")
    }

    /**
     * For every robot navigation event: MoveFail navigates to FailedNavi, the three accepted
     * events start the stored action, and MoveDone, UndockingDone and RotateDone finish it. None
     * is ignored.
     */
    private fun listenRobotEvent() {
        cloiRepository.getRobotEvent().onEach { event ->
            Timber.i("HC RobotEvent ${event}")
            // The action is read again for each event, so a replaced action, or one whose
            // strategies cromsDriveAction emptied, takes effect on the next event.
            val action = store.read { it.robotAction }
            when (event) {
                NavigationService.RobotEvent.MoveFail -> {
                    receiveEvent(Event.Navigate(NavRoute.FailedNavi, NavRoute.Main))

                }

                NavigationService.RobotEvent.None -> {

                }

                NavigationService.RobotEvent.DockingAccepted,
                NavigationService.RobotEvent.UndockingAccept,
                NavigationService.RobotEvent.MoveAccepted -> {
                    action.run()
                }

                // DockingDone, DockingFailed, FailedNaviEtc and Initialized neither start nor finish the stored action.
                NavigationService.RobotEvent.DockingDone,
                NavigationService.RobotEvent.DockingFailed,
                NavigationService.RobotEvent.FailedNaviEtc,
                NavigationService.RobotEvent.Initialized -> {}


                NavigationService.RobotEvent.MoveDone,
                NavigationService.RobotEvent.UndockingDone,
                NavigationService.RobotEvent.RotateDone -> {
                    action.done()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Suspends for as long as the navigator's handler runs. updatePageInfo is passed as the
     * callback the navigator gets.
     */
    suspend fun setNavController(navController: NavController) {
        appComposeNavigator.handleNavigationCommands(
            navController,
            ::updatePageInfo
        )
    }

    /**
     * Answers emitted into queryResult by requery and breakQuerySequential are handled here, one
     * at a time, in the order they were emitted.
     */
    private fun handleQueryResult() {
        queryResult.onEach { chatbotData ->
            val chatbotResult = ChatbotResult(chatbotData)
            val robotState = store.read { it.cloiState }
            // The result goes into the store before navigation, so the target page can read it
            // from the store as well as from the lambda given to navigate.
            store.update { it.copy(chatbotData = chatbotResult) }
            //action
            with(chatbotResult.customCode.action) {
                // Navigation happens only when the custom action is null or empty.
                if (this.isNullOrEmpty()) {
                    // Setting the disabled-person flag before navigating means the destination
                    // already sees it.
                    if (chatbotResult.customCode.button_id == "docent-recommend_b2") {
                        setDisabledPerson(true)
                    }
                    appComposeNavigator.navigate(
                        chatbotResult.page,
                        isRequery
                    ) { chatbotResult }
                    // Clearing the flag right after navigate means only the answer requery emitted
                    // is treated as a re-query.
                    isRequery = false
                }
            }
            // The emotion is applied 200 ms after the store update and the navigate call.
            delay(200)

            // A null or empty emotion leaves the stored emotion unchanged.
            chatbotResult.customCode.emotion?.let { emotion ->
                if (emotion.isNotEmpty())
                    setEmotionData(emotion)
            }
        }.launchIn(viewModelScope)
    }

    //! 모든 상태 여기에서 한번에 수신
    private fun initListenRobotState() {
        viewModelScope.launch {
            _arContents.value = robotCommonRepo.getAllARContents()
        }

        // mapLatest cancels the unfinished block for the previous connection value whenever a new
        // value arrives, and that includes the retry loop below.
        cloiRepository.isConnect().mapLatest { isConnect ->
            if (!isConnect) return@mapLatest

            // Once face detection is marked ready, later connection values skip initialization
            // entirely.
            if (store.read { it.isFaceDetectReady }) return@mapLatest

            //if true => execute face detection every 5 sec
            var initResult = faceDetectRepository.initialize()

            // A later connection emission cancels this loop; otherwise it runs until the robot
            // state read from the store turns true.
            while (true) {
                // The result of each attempt is written every time through the loop, so a failed
                // attempt keeps the flag false until the next try.
                store.update { it.copy(isFaceDetectReady = initResult) }
                // Attempts are spaced 5 seconds apart.
                delay(5000)
                if (!isConnect) break
                // The loop ends as soon as the stored flag is true, whether this loop set it or
                // other code did.
                if (store.read { it.isFaceDetectReady }) {
                    break
                }

                initResult = faceDetectRepository.initialize()
            }

        }.launchIn(viewModelScope)

        // Every status value replaces cloiState in the store.
        cloiRepository.getStatus().onEach {
            Timber.i("viewModel Cloi State: $it")
            store.update { s -> s.copy(cloiState = it) }
        }.launchIn(viewModelScope)


        // Each position is applied through the MainViewModelInitListenRobotState4Pos update.
        cloiRepository.getPosition().onEach {
            store.update(MainViewModelInitListenRobotState4Pos(it))
        }.launchIn(viewModelScope)

        // Null battery values are logged and then skipped, so the stored battery state keeps its
        // last non-null value.
        cloiRepository.getBatteryState().onEach {
            Timber.i("viewModel battery state : $it")
            //battery state
            it?.let { _battery ->
                store.update(MainViewModelInitListenRobotState5Battery(_battery))
            }
        }.launchIn(viewModelScope)

        // Only true values play the evasion sound. False values are ignored.
        cloiRepository.getEvasionState().onEach {
            if (it) {
                Timber.i("viewModel::evasionState: $it")
                playEvasionSound()
            }
        }.launchIn(viewModelScope)

    }

    /**
     * The asset is parsed on the calling thread during init, and only the insert runs on
     * Dispatchers.IO. If opening or parsing fails, the error is printed and nothing is inserted.
     */
    private fun initLocationInfo() {
        try {
            var locationInfoData: ArrayList<LocationInfo>
            MainApplication.appContext().assets.open("location_info.json").use {
                val locationInfoJson = InputStreamReader(it, Charsets.UTF_8).readText()
                val locationInfoType = object : TypeToken<ArrayList<LocationInfo>>() {}.type
                locationInfoData = Gson().fromJson(locationInfoJson, locationInfoType)
            }

            // The try block cannot catch exceptions thrown inside this launched coroutine, because
            // they happen after initLocationInfo has returned.
            viewModelScope.launch(Dispatchers.IO) {
                robotCommonRepo.insertLocationInfos(locationInfoData)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Clears the page table, reads page_info.json and tts_info.json from assets, attaches the
     * matching TTS items to each page, and inserts the pages on Dispatchers.IO. A failure in
     * reading or parsing is printed and skips the insert.
     */
    private fun initPageInfo() {
        //page_info.json, tts_info.json parsing
        try {
            //page_info 중에 is_tts=true 인 항목은 tts_info 에 page_id 가 같은 tts 항목들을 배열 형태로 가짐
            //delete
            viewModelScope.launch {
                robotCommonRepo.delete()
            }
            /** from assets */
            var jsonString = ""
            var ttsString = ""


            MainApplication.appContext().assets.open("page_info.json").use { inputStream ->
                jsonString = InputStreamReader(inputStream, Charsets.UTF_8).readText()
            }


            val pageInfoType = object : TypeToken<ArrayList<PageInfoItem>>() {}.type
            val pageInfoList: ArrayList<PageInfoItem> = Gson().fromJson(jsonString, pageInfoType)

            MainApplication.appContext().assets.open("tts_info.json").use { inputStream ->
                ttsString = InputStreamReader(inputStream, Charsets.UTF_8).readText()
            }
            val ttsInfoType = object : TypeToken<List<TtsInfoItem>>() {}.type
            val ttsInfoList: List<TtsInfoItem> = Gson().fromJson(ttsString, ttsInfoType)

            // Only pages whose is_tts flag is true get a TTS list. Every other page keeps the
            // value it was parsed with.
            pageInfoList.forEach { item ->
                if (item.is_tts) {
                    // An item matches when the part of its tts_id before the first "_t" equals the
                    // page_id. For example, "p1_t2" splits to "p1" and attaches to page "p1".
                    item.tts_info = ttsInfoList.filter { it.tts_id.split("_t")[0] == item.page_id }
                }
            }

            viewModelScope.launch(Dispatchers.IO) {
                robotCommonRepo.insertAllPageInfo(pageInfoList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Reads the JSON from the robot resource path, not from assets. If the file is missing, the
     * exception is caught before deleteAll is launched, so the existing rows stay in the table.
     */
    private fun initArContent() {
        try {

            val fileAR = File("$ROBOT_RES_PATH/content/ar_contents.json")

            if (!fileAR.exists()) {
                throw FileNotFoundException("jdoe - AR contents json file not found")
            }
            /* db delete */
            val deleteJob = viewModelScope.launch(Dispatchers.IO) {
                // The job is kept so the insert below can wait for the delete to finish.
                robotCommonRepo.deleteAll()
            }
            Timber.i("jdoe - arcontents start ")

            var arParsedJson = ""

            FileInputStream(fileAR).use { inputStream ->
                arParsedJson = InputStreamReader(inputStream, Charsets.UTF_8).readText()
            }

            val arContType = object : TypeToken<ArrayList<ARContents>>() {}.type
            val arContentList: ArrayList<ARContents> =
                Gson().fromJson(arParsedJson, arContType)

            viewModelScope.launch(Dispatchers.IO) {
                // Joining first means the delete cannot run after the insert and remove the new
                // rows.
                deleteJob.join()
                robotCommonRepo.insetAllARContents(arContentList)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Suspends while the database lookup runs, then publishes the result to moveActionPoi.
     */
    suspend fun setLocationInfo(poi: String) {
        _moveActionPoi.value = robotCommonRepo.getLocationInfo(poi)
    }





    /**
     * 네트워크 정보를 받아서 store 에 반영하고
     * 네트워크가 끊겼을 때 alert 팝업을 띄워줌
     * 부트체크 화면에서는 알럿을 띄우지 않음.
     * 네트워크가 연결되면 qiword 서비스와 챗봇 연결 체크를 시작함.
     * */
    private fun collectNetworkState() {

        // Runs on viewModelScope plus Dispatchers.IO. Because of mapLatest, a new network value
        // cancels the unfinished handling of the previous one, including a
        // bootCheckChatbotConnectCheck retry that is still waiting.
        netConnectService.requestNetworkState()
            .mapLatest {
                // The store always gets the raw connection flag, before any alert logic runs.
                store.update { state -> state.copy(networkConnection = it) }

                /* 네트워크 상태가 끊겼을 때만 */
                if (!it) {
                    /* 부트체크 화면이 아니면 alert 팝업을 띄운다 */
                    val currentRoute = appComposeNavigator.navControllerFlow.value?.currentDestination?.route
                    if (currentRoute != NavRoute.BootCheck.route) {
                        val msg = store.read { state -> state.networkStateText }
                        // The alert appears only while networkStateText is non-empty. It is then
                        // cleared to "", so later disconnects show no alert until something sets
                        // the text again.
                        if(msg != "")
                        {
                            receiveEvent(Event.ShowAlertPopup(context.resources.getString(R.string.alert_x5), context.resources.getString(R.string.alert_x6)))
                            store.update { state -> state.copy(networkStateText = "") }
                        }

                    }
                }

                if (it) {
                    /* start qiword listener service */
                    qiWordListener.initService()
                    // Suspends here until the chatbot answers, retrying every 3 seconds, unless a
                    // newer network value cancels it first.
                    bootCheckChatbotConnectCheck()

                }
            }.launchIn(viewModelScope + Dispatchers.IO)
    }

    /**
     * Inserts the default admin row with ID 0, the row listenAdminInfo(0) observes.
     */
    suspend fun initAdminData() {
        robotCommonRepo.insertAdminInfo(
            AdminInfo(0)
        )
    }

    fun getPoiIdByPositionNo(positionName: String): String {
        return cloiRepository.getPoiIdByPositionNo(positionName)
    }

    /**
     * The returned Job finishes after at most one database read and one store update.
     */
    fun updatePageInfo(pageId: String) = viewModelScope.launch {
        // Reload only when the page changed, or when the same page is shown in exhibit answer mode
        if (store.read(PageIdSelector) == pageId && store.read(PageIdFallbackSelector) != "answer-exhibits") return@launch
        // Only the first emission from the database flow is used. A null or missing row leaves the
        // store unchanged, and later edits to the row do not reach the store through this call.
        robotCommonRepo.getPageInfo(pageId).firstOrNull()?.let {
            store.update(PageInfoState(it))
        }
    }

    private fun listenAdminInfo(id: Int) {
        // Every non-null admin row updates the store and resends the robot speed.
        robotCommonRepo.getAdminPageInfo(id).onEach {
            if (it != null) {
                store.update(MainViewModelListenAdminInfo(it))
                // The stored speed is divided by 100. For example, 80 becomes 0.8 before it is
                // passed to setRobotSpeed.
                val i = it.robotSpeed.toDouble() / 100
                setRobotSpeed(i)
            }
        }.launchIn(viewModelScope)
    }

    fun setEmotionData(emotion: String) = viewModelScope.launch {
        store.update(EmotionDataState(emotion))
    }

    fun updateSubtitleText(subtitleText: String) {
        viewModelScope.launch {
            store.update(SubtitleTextUpdate(subtitleText))
        }
    }

    fun updateSubtitleState(subtitleState: Boolean) {
        viewModelScope.launch {
            store.update(SubtitleStateUpdate(subtitleState))
        }
    }

    /**
     * Sends a "break" query and treats any non-null answer as proof that the chatbot is reachable.
     * A thrown error or a null answer waits 3 seconds and calls the function again, so it retries
     * until an answer arrives or the caller is cancelled.
     */
    suspend fun bootCheckChatbotConnectCheck() {
        try {
            val body = ChatRequestBody(
                domain_id = robotId.chat.domainId,
                in_str = "break",
                session_id = robotId.sessionId,
                parameters = ChatRequestBody.ChatRequestParameter(
                    user_id = robotId.chat.userId
                )
            )
            // waiting for response
            chatRepository.suspendQuery(body) ?: throw IllegalStateException("chatbot did not answer")
        } catch (e: Exception) {
            // if exception then retry
            delay(3000)
            bootCheckChatbotConnectCheck()
            // Returning after the retry stops this call from repeating the store update that the
            // successful inner call has already made.
            return
        }
        try {
            // chatbotConnection is set to true only after an answer has arrived. If the update
            // throws, the whole check starts over after 3 seconds.
            store.update { it.copy(chatbotConnection = true) }
        } catch (_: Exception) {
            delay(3000)
            bootCheckChatbotConnectCheck()
        }
    }

    fun breakChat() {
        // The queue is cleared first, so a later requery has no earlier items to replay.
        chatbotQueue.clear()
        // The break request runs as its own flow in viewModelScope. Its result is only logged.
        chatRepository.breakChat(
            ChatRequestBody(
                domain_id = robotId.chat.domainId,
                in_str = "break",
                session_id = robotId.sessionId,
                parameters = ChatRequestBody.ChatRequestParameter(
                    user_id = robotId.chat.userId
                )
            )
        ).onEach {
            Timber.i("[CHATBOT] quit($it)")
        }.launchIn(viewModelScope)
        viewModelScope.launch {
            // The MainViewModelRequeryReset update runs in a separate coroutine from the break
            // request, so the two can finish in either order.
            store.update(MainViewModelRequeryReset)
        }
    }

    /**
     * Replaces the queue with this one item, then on Dispatchers.IO sends "break" followed by the
     * query. The queue state is ReQueryPending while these run, Finish once an answer arrives, and
     * InitState at the end.
     */
    fun breakQuerySequential(in_str: String, raw_str: String) {
        chatbotQueue.clear()
        chatbotQueue.addLast(ChatQueryItem(raw_str, in_str))
        viewModelScope.launch(Dispatchers.IO) {
            store.update {
                it.copy(queueState = CLOIState.ReQueryPending)
            }

            try {
                //break
                val breakBody = ChatRequestBody(
                    domain_id = robotId.chat.domainId,
                    in_str = "break",
                    session_id = robotId.sessionId,
                    parameters = ChatRequestBody.ChatRequestParameter(robotId.chat.userId)
                )
                // The break result is ignored. suspendQuery suspends, so the real query is sent
                // only after the break returns.
                chatRepository.suspendQuery(breakBody)

                //sequential query
                val body = ChatRequestBody(
                    domain_id = robotId.chat.domainId,
                    in_str = in_str,
                    session_id = robotId.sessionId,
                    parameters = ChatRequestBody.ChatRequestParameter(
                        robotId.chat.userId,
                        lang = googleRepository.language.toLocalString(),
                        raw_str = raw_str
                    )
                )

                // A null answer ends the coroutine early, but the finally block still resets the
                // queue state to InitState.
                val result = chatRepository.suspendQuery(body) ?: return@launch

                store.update {
                    it.copy(queueState = CLOIState.Finish(ChatQueryItem(raw_str, raw_str)))
                }
                // extraBufferCapacity is Int.MAX_VALUE, so tryEmit never fails for lack of space.
                // With no collector, the value is dropped.
                queryResult.tryEmit(result)
            } finally {
                store.update {
                    it.copy(queueState = CLOIState.InitState)
                }
            }
        }
    }

    /**
     * Drops the newest queued item, sends "break", then replays the remaining items in order. For
     * a queue [A, B, C], C is removed, and A's answer is emitted before B is sent.
     */
    suspend fun requery() {
        Timber.i("requery::lists $chatbotQueue")
        // On an empty queue this returns null and no queries are replayed, but the break is still
        // sent.
        chatbotQueue.removeLastOrNull()

        store.update {
            it.copy(queueState = CLOIState.ReQueryPending)
        }

        try {
            // force break
            Timber.i("requery::start break")

            val breakBody = ChatRequestBody(
                domain_id = robotId.chat.domainId,
                in_str = "break",
                session_id = robotId.sessionId,
                parameters = ChatRequestBody.ChatRequestParameter(robotId.chat.userId)
            )
            chatRepository.suspendQuery(breakBody)
            Timber.i("requery::end break")

            for (queryItem in chatbotQueue) {

                Timber.i("requery::start query $queryItem")
                val body = ChatRequestBody(
                    domain_id = robotId.chat.domainId,
                    in_str = queryItem.inStr,
                    in_type = queryItem.inType,
                    session_id = robotId.sessionId,
                    parameters = ChatRequestBody.ChatRequestParameter(
                        robotId.chat.userId,
                        lang = googleRepository.language.toLocalString(),
                        raw_str = queryItem.display
                    )
                )

                val result2 = chatRepository.suspendQuery(body)
                // Null answers are skipped, so ReQueryFinish is set only for items that got an
                // answer.
                if (result2 != null) {
                    Timber.i("requery::end query $result2")
                    // Set before the emit so handleQueryResult passes true to navigate for this
                    // answer.
                    isRequery = true
                    queryResult.tryEmit(result2)

                    store.update {
                        it.copy(queueState = CLOIState.ReQueryFinish(queryItem))
                    }
                }
            }
        } finally {
            // Always resets the queue state, even if a query throws.
            store.update {
                it.copy(queueState = CLOIState.InitState)
            }
        }
    }

    /**
     * raw_str defaults to the query text and in_type defaults to "text". onFailure goes to
     * QueryResultHandler and is not called when the request is dropped here.
     */
    fun requestQuery(in_str: String, in_type: String = "text", raw_str: String = in_str, onFailure: () -> Unit = {}) {
        var lastQ = chatbotQueue.lastOrNull()
        // Once the last queued item has in_type "param", every later request is dropped until
        // something clears or shortens the queue.
        if (lastQ != null && lastQ.inType == "param") {
            Timber.e("LAST PARAM ignore chatbot request")
            return
        }
        viewModelScope.launch {
            // The request goes ahead only while MainViewModelRequestQueryIsLoading reads false.
            // Otherwise the call does nothing.
            if (!(store.read(MainViewModelRequestQueryIsLoading))) {
                store.update(MainViewModelRequestQuerySetLoading)
                // The item is queued only after the check above passes, so dropped calls leave the
                // queue unchanged.
                chatbotQueue.addLast(ChatQueryItem(raw_str, in_str, in_type))
                var param = ChatRequestBody.ChatRequestParameter(
                    user_id = robotId.chat.userId,
                    lang = googleRepository.language.toLocalString(),
                    raw_str = raw_str
                )
                var query = ChatRequestBody(
                    domain_id = robotId.chat.domainId,
                    in_str = in_str,
                    in_type = in_type,
                    session_id = robotId.sessionId,
                    parameters = param
                )
                store.update(MainViewModelRequestQueryRaw(raw_str))
                // Each response from the query flow goes to QueryResultHandler.handle, which gets
                // this view model and onFailure. The flow is collected in its own coroutine.
                chatRepository.query(query).onEach(QueryResultHandler(this@MainViewModel, onFailure)::handle).launchIn(viewModelScope)
            }
        }
    }

    fun cancelSTT() {
        // Cancels through Utils.cancelJob and then forgets the job, so a later requestSTT starts
        // fresh.
        Utils.cancelJob(sttJob)
        sttJob = null
    }

    fun cancelTTS() {
        Utils.cancelJob(ttsJob)
        ttsJob = null
    }

    /**
     * Any code other than "ko", "en", "ja" or "zh" falls back to Korean for the speech repository.
     * The store still gets the raw code, so "fr" gives Language.Korean in the repository but "fr"
     * in the store.
     */
    fun setLanguage(lang: String) {
        var _lang = when (lang) {
            "ko" -> Language.Korean
            "en" -> Language.English
            "ja" -> Language.Japanese
            "zh" -> Language.Chinese
            else -> Language.Korean
        }
        googleRepository.setLanguage(_lang)
        viewModelScope.launch {
            store.update(LanguageState(lang))
        }
    }

    /**
     * Cancels the previous TTS collection first, so only one speak or localSpeak result flow is
     * collected at a time. SpeakCompletionHandler gets the delay and the callback.
     */
    fun speak(text: String, loopTime: Int, delay: Long = 5000, callback: () -> Unit = {}) {
            Timber.d("speak called")
        cancelTTS()
        ttsJob = googleRepository.speak(text, loopTime, delay)
            .onEach(SpeakCompletionHandler(delay, callback)::handle).launchIn(viewModelScope)
    }

    /**
     * Uses the same single TTS job as speak. MainViewModelLocalSpeakResult also gets this view
     * model and the file name.
     */
    fun localSpeak(filename: String, delay: Long = 5000, callback: () -> Unit = {}) {
            Timber.d("localSpeak called, $filename")
        cancelTTS()
        ttsJob = googleRepository.localSpeak(filename)
            .onEach(MainViewModelLocalSpeakResult(delay, callback, this, filename)::invoke).launchIn(viewModelScope)
    }

    /**
     * Stops playback in the repository first, then cancels the collector.
     */
    fun stopSpeak() {
        googleRepository.stop()
        cancelTTS()
    }



    /**
     * Cancels any running recognition, then collects the new one. Listen results are written to
     * the store, and Complete reads the speech back from the store and sends it as a chatbot
     * query. firstTime chooses between the Loading and ReLoading states.
     */
    fun requestSTT(delay: Boolean = true, firstTime: Boolean = true) {
        cancelSTT()
        val stt = googleRepository.requestSTT(delay)
        sttJob = stt.onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    Timber.i("onLoading : ${resource.data}")
                    // "1", "2" and "3" are passed on as the countdown, "END" also switches to
                    // Listen, and any other data reports Loading or ReLoading.
                    when (resource.data) {
                        "1", "2", "3" -> _sttCount.emit(resource.data!!)
                        "END" -> {
                            _sttCount.emit(resource.data!!)
                            _sttState.emit(ChatState.Listen)
                        }
                        else -> _sttState.emit(if (firstTime) ChatState.Loading else ChatState.ReLoading)
                    }
                }
                is Resource.Complete -> {
                    // Reads the text that the Listen branch stored through SttResultState.
                    val speech = store.read(UserSpeechSelector)
                    Timber.i("onComplete speech TEXT: $speech")
                    if (speech != "") {
                        // For languages other than Korean, the translated text is sent as the
                        // query and the original text as raw_str, which is what gets shown.
                        if (googleRepository.language != Language.Korean) {
                            val translated: String = googleRepository.requestTranslate(speech)
                            Timber.i("[requestSTT] translated: $translated")
                            requestQuery(in_str = translated, raw_str = speech)
                        } else {
                            requestQuery(speech)
                        }
                        // The cancel takes effect at this collector's next suspension, after the
                        // query has been started.
                        cancelSTT()
                    } else _sttState.emit(ChatState.Fail)
                }
                is Resource.Listen -> {
                    Timber.i("onListen ${resource.data}")
                    store.update(SttResultState(resource))
                }
                is Resource.Error -> {
                    Timber.e("onError speechToText")
                    // On an error the stored speech is cleared, so a later Complete sees "" and
                    // reports Fail.
                    store.update(ClearSpeechState)
                }
                else -> {
                }
            }
        }.launchIn(viewModelScope)
    }
    fun moveToGoal(poi : String) {
        cloiRepository.moveToGoal(poi)
    }

    fun setDocentId( type: String ){
        _docentId.value = type
    }

    fun setDocentClass(type: DocentClass) { _docentClass.value = type }

    fun setDocentType(type: DocentType) { _docentType.value = type }

    fun setDocentVoice(type: DocentVoice) { _docentVoice.value = type }

    fun setPuzzleId(id: Int) { _interactiveId.value = id }
    fun setDisabledPerson(type: Boolean) { _disabledPerson.value = type }

    fun setPromoteID(id: Int) { _promoteID.intValue = id }

    fun setDocentOriginalVolume(value: Int) { _docentOriginalVolume.intValue = value }

    /**
     * Types not listed here, such as Default, return null and have no previous stop.
     */
    fun previousDocentScheduleId(): String? {
        return when (docentType.value) {
            DocentType.Recommend1 -> docentRecommend01.getPreviousId(docentId.value)
            DocentType.Recommend2 -> docentRecommend02.getPreviousId(docentId.value)
            DocentType.Recommend3 -> docentRecommend03.getPreviousId(docentId.value)
            DocentType.GuideDocent -> docentGuide.getPreviousId(docentId.value)
            DocentType.Total1 -> docentRoom.getPreviousId(docentId.value)
            DocentType.Total2 -> docentItem.getPreviousId(docentId.value)
            DocentType.Total -> docentTotal.getPreviousId(docentId.value)
            DocentType.Docent4 -> docent4.getPreviousId(docentId.value)
            DocentType.Docent7 -> docent7.getPreviousId(docentId.value)
            DocentType.AirHall -> airHall.getPreviousId(docentId.value)
            DocentType.AirForce -> airForce.getPreviousId(docentId.value)
            else -> null
        }
    }

    /**
     * Uses the same type-to-scheduler mapping as previousDocentScheduleId. Unlisted types return
     * null.
     */
    fun nextDocentScheduleId(): String? {
        return when (docentType.value) {
            DocentType.Recommend1 -> docentRecommend01.getNextId(docentId.value)
            DocentType.Recommend2 -> docentRecommend02.getNextId(docentId.value)
            DocentType.Recommend3 -> docentRecommend03.getNextId(docentId.value)
            DocentType.GuideDocent -> docentGuide.getNextId(docentId.value)
            DocentType.Total1 -> docentRoom.getNextId(docentId.value)
            DocentType.Total2 -> docentItem.getNextId(docentId.value)
            DocentType.Total -> docentTotal.getNextId(docentId.value)
            DocentType.Docent4 -> docent4.getNextId(docentId.value)
            DocentType.Docent7 -> docent7.getNextId(docentId.value)
            DocentType.AirHall -> airHall.getNextId(docentId.value)
            DocentType.AirForce -> airForce.getNextId(docentId.value)
            else -> null
        }
    }

    /**
     * Unlisted types get a new empty scheduler, never null.
     */
    fun getDocentList(type: DocentType): DocentScheduler {
        return when (type) {
            DocentType.Recommend1 -> docentRecommend01
            DocentType.Recommend2 -> docentRecommend02
            DocentType.Recommend3 -> docentRecommend03
            DocentType.GuideDocent -> docentGuide
            DocentType.Total1 -> docentRoom
            DocentType.Total2 -> docentItem
            DocentType.Total -> docentTotal
            DocentType.Docent4 -> docent4
            DocentType.Docent7 -> docent7
            DocentType.AirHall -> airHall
            DocentType.AirForce -> airForce
            else -> DocentScheduler(emptyList())
        }
    }

    fun setCollectionContent(content: CollectionContent) { _collectionContent.value = content }

    fun setDetailId(id: String) { _detailId.value = id }

    fun loadPageInfo(pageId: String): Flow<PageInfoItem?> {
        return robotCommonRepo.getPageInfo(pageId)
    }

    /**
     * Maps the stored force-charge setting to a battery percentage: 10 plus ten per step, so 0
     * gives 10 and 3 gives 40.
     */
    suspend fun checkForceChargingBattery(): Int {
        return 10+(
                store.read { it.adminInfo.forceChargingMode.forceChargingPer }
                )*10
    }

    /**
     * The checker is built without a time here, while checkSchedule passes the store's
     * nowSchedule.
     */
    suspend fun isReserveChargeTime(): Boolean {
        return ScheduleChecker(
            store.read { it.adminInfo },
            null,
        ).checkReserveChargeTime()
    }

    /**
     * Unlike the other two checks, this one passes the store's nowSchedule as well.
     */
    suspend fun checkSchedule(): ScheduleType {
        return ScheduleChecker(
            store.read { it.adminInfo },
            store.read { it.nowSchedule },
        ).checkSchedule()
    }

    suspend fun checkForceChargeTime(): Boolean {
        return ScheduleChecker(
            store.read { it.adminInfo },
            null,
        ).checkForceChargeTime()
    }

    fun setDocentPauseValue(isPause: Boolean) = viewModelScope.launch {
        store.update { it.copy(isDocentPause = isPause) }
    }

    fun setDocentAvailable(isAvailable: Boolean) {
        viewModelScope.launch {
            store.update { it.copy(isDocentAvailable = isAvailable) }
        }
    }

    fun setDisabledPersonValue(value: Boolean) {
        viewModelScope.launch {
            store.update { it.copy(disabledPerson = value) }
        }
    }

    /**
     * Every event, including those sent from listenRobotEvent and collectNetworkState, goes
     * through the same dispatcher, which was built with this view model and the navigator.
     */
    fun receiveEvent(event: Event) {
        eventDispatcher.transmit(event)
    }

    /**
     * 로봇 상태 LED색상 변경 함수
     *
     * @param ledState
     */
    fun setLed(ledState: String) {
        // Matching is case-sensitive, so "charging" or any unknown string selects
        // LedState.DEFAULT.
        when (ledState) {
            "Charging" -> {
                cloiRepository.selectLedColor(LedState.CHARGING)
            }

            "Failed" -> cloiRepository.selectLedColor(LedState.FAIL)
            "Moving" -> cloiRepository.selectLedColor(LedState.MOVING)
            "Warning" -> cloiRepository.selectLedColor(LedState.WARNING)
            "OFF" -> cloiRepository.selectLedColor(LedState.OFF)
            else -> cloiRepository.selectLedColor(LedState.DEFAULT)
        }
    }

    /**
     * 회피 알림 음성 재생함수
     *
     */
    fun playEvasionSound() {
        // The arguments are left and right volume 1, priority 0, loop 0 (play once) and normal
        // rate 1.
        soundPool.play(
            soundId,
            1f,
            1f,
            0,
            0,
            1f
        )
    }

    /**
     * AR 알림 음성 재생함수
     *
     */
    fun playArSound() {
        soundPool.play(
            arId,
            1f,
            1f,
            0,
            0,
            1f
        )
    }

    override fun onCleared() {
        // Releasing the pool frees both loaded samples. Later calls to the play functions cannot
        // use them.
        soundPool.release()
        super.onCleared()
    }

    /**
     * Both strategies of the stored action are set to EmptyRobotActionStrategy before the move, so
     * the run and done calls that listenRobotEvent makes for this move use the empty strategies.
     * The command is sent by its enum name.
     */
    fun cromsDriveAction(command: DriveCommand) {
        viewModelScope.launch {
            val robotAction: RobotAction = store.read { it.robotAction }
            robotAction.let {
                it.doneStrategy = EmptyRobotActionStrategy()
                it.runStrategy = EmptyRobotActionStrategy()
            }
            cloiRepository.remoteMove(command.name)
        }
    }

    /**
     * 카메라 사용해 얼굴 검출 요청하는 함수
     *
     */
    fun openfaceDetect() {
        // Stops any earlier detection first, so only one detection flow is collected.
        closeFaceDetect()
        faceDetectJob = faceDetectRepository
            .requestFaceDetect()
            .onEach {
                if(it){
                    // False results are not emitted, so collectors only ever see true.
                    _isFaceDetect.emit(true)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * 얼굴 검출 중단하는 함수
     */
    fun closeFaceDetect(){
        // Cancels only a job that is still active and leaves the reference set.
        faceDetectJob?.let {
            if(it.isActive) it.cancel()
        }
    }


    /**
     * 장애물 감지모드 변경 및 정보 전송
     *
     * @param mode
     */
    fun updateObsDetectMode(mode : Int) {
        cloiRepository.setObstructionOption(mode)
    }


    fun onSendSTTResult(result: String? = null){
        viewModelScope.launch {
            // A null result is passed on as "". The handler object gets this coroutine's scope
            // when invoked.
            MainViewModelOnSendSTTResult(result ?: "", this@MainViewModel)(this)
        }
    }

    /**
     * 로봇의 도킹 상태 확인
     *
     */
    val dockingState: Boolean
        get() = cloiRepository.isDocked()

    /**
     *
     * Calc near position name
     *
     * @param position
     * @param isUseElevator
     */
    fun calcNearPosName(position:SLAM3DPos, isUseElevator:Boolean):String{
        return cloiRepository.calcNearPosName(position,isUseElevator)
    }

    /**
     * 지정된 위치 목록과 현재 로봇의 위치를 통해 가장 가까운 노드를 반환
     *
     * @param position 로봇의 현재 위치
     * @param pois 전체 지도의 위치
     * @return 로봇이 위치한 가장 가까운 노드 명
     */
    fun calcNearPosName(position: SLAM3DPos, pois: List<String>): String{
        // This overload takes an explicit POI list instead of the elevator flag.
        return cloiRepository.calcNearPosName(position,pois)
    }



    /**
     * 백라이트 온오프 명령
     *
     */
    fun setBacklight(param: Boolean) {
        cloiRepository.setBackLight(param)
    }

    /**
     * Called only from listenAdminInfo, which passes the admin speed divided by 100.
     */
    private fun setRobotSpeed(speed:Double){
        Timber.i("Robot Speed Changed $speed")
        this.cloiRepository.setRobotSpeed(speed)
    }

    /**
     * GnB 홈 상태 변수 변경 함수
     *
     * @param value
     */
    @get:JvmName("readGnBHome") @set:JvmName("writeGnBHome")
    var gnBHome: Boolean
        get() = store.stateFlow.value.isGnBHome
        set(value) = setGnBHome(value)

    /**
     * Like gnBHome, the getter reads the store's current value synchronously, while the setter
     * updates the store inside a launched coroutine, so a read right after a write can return the
     * old value. JvmName avoids a JVM signature clash with the setLanguage and setGnBHome
     * functions.
     */
    @get:JvmName("readLanguage") @set:JvmName("writeLanguage")
    var language: String
        get() = store.stateFlow.value.language
        set(value) = setLanguage(value)

    /**
     * Sends Event.Gkr through the same dispatcher as receiveEvent.
     */
    fun retryGkr() = receiveEvent(Event.Gkr)

    fun setGnBHome(value : Boolean) {
        viewModelScope.launch {
            store.update {
                it.copy(isGnBHome = value)
            }
        }
    }
}
