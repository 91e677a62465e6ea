/*
 * State holder that joins the robot, speech, database and chatbot layers. At construction it
 * starts collectors that fold robot status, position, battery, network and admin page info into
 * its own AppState store. Screens send Events to receiveEvent, which either runs a command from
 * commandMap or drives the navigator directly. Speech goes through the Google Cloud repository.
 * speak and localSpeak keep one ttsJob, and the listening calls keep one sttJob. Each new call
 * cancels the old job first. Recognized text ends in sendQuery, which translates non-Korean speech
 * before handing it to the chatbot linker.
 */
package com.lge.support.fifth.application.feature.common

import android.content.Context
import android.media.SoundPool
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.example.core_cloi.CloiRepository
import com.example.core_cloi.model.LedState
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.PageInfoItem
import com.example.face_detect.FaceDetectRepository
import com.example.googlecloudmanager.common.Constant
import com.example.googlecloudmanager.common.Language
import com.example.googlecloudmanager.common.Resource
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.data.NetConnectService
import com.lge.support.fifth.application.data.ScheduleChecker
import com.lge.support.fifth.application.data.ScheduleType
import com.lge.support.fifth.application.data.dataResource.ChatbotLinker
import com.lge.support.fifth.application.data.dataResource.LinkerState
import com.lge.support.fifth.application.data.model.CollectionData
import com.lge.support.fifth.application.domain.ar.ArService
import com.lge.support.fifth.application.domain.command.Command
import com.lge.support.fifth.application.domain.command.DockingCommand
import com.lge.support.fifth.application.domain.command.DockingMoveCommand
import com.lge.support.fifth.application.domain.command.GkrCommand
import com.lge.support.fifth.application.domain.command.HideAlertPopupCommand
import com.lge.support.fifth.application.domain.command.NavigateByNameCommand
import com.lge.support.fifth.application.domain.command.NavigateClearCommand
import com.lge.support.fifth.application.domain.command.NavigateCommand
import com.lge.support.fifth.application.domain.command.RecoveryEmergency
import com.lge.support.fifth.application.domain.command.RobotResumeCommand
import com.lge.support.fifth.application.domain.command.ShowAlertPopupCommand
import com.lge.support.fifth.application.domain.command.StopMoveCommand
import com.lge.support.fifth.application.domain.command.ToggleUseElevatorCommand
import com.lge.support.fifth.application.domain.command.ToggleZoomCommand
import com.lge.support.fifth.application.domain.command.UndockingCommand
import com.lge.support.fifth.application.domain.command.UndockingRotateCommand
import com.lge.support.fifth.application.domain.command.UpdateAdminInfoCommand
import com.lge.support.fifth.application.domain.command.UpdateChargeTypeCommand
import com.lge.support.fifth.application.domain.docent.DocentService
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.information.InformationService
import com.lge.support.fifth.application.domain.log.LogService
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.model.CloiBaseID
import com.lge.support.fifth.application.domain.model.CloiBaseRobotIDFactory
import com.lge.support.fifth.application.domain.model.RobotAction
import com.lge.support.fifth.application.domain.model.RobotType
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.infoExhibition.ExhibitItemList
import com.lge.support.fifth.application.util.Utils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The view model the feature screens share (LocalSharedViewModel). It keeps the same AppState store
 * as MainViewModel and runs the same domain commands; chatbot queries go through the ChatbotLinker
 * and its externalDataStore.
 */
@HiltViewModel
class SharedViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    internal val googleRepository: GoogleCloudRepositoryImpl,
    internal val robotCommonRepo: DatabaseRepoImpl,
    private val netConnectService: NetConnectService,
    private val cloiRepository: CloiRepository,
    private val faceDetectRepository: FaceDetectRepository,
    private val appComposeNavigator: AppComposeNavigator,
    private val docentService: DocentService,
    private val arService: ArService,
    private val informationService: InformationService,
    internal val externalDataLinker: ChatbotLinker,
    private val logService: LogService
) : ViewModel() {

    /**
     * A fresh store seeded with the robot's POI list and a RobotAction holding null. Every reducer
     * below updates this instance.
     */
    val store: Store<AppState> = Store(
        initialState = AppState(
            poiList = cloiRepository.getPoiList(),
            robotAction = RobotAction(null)
        )
    )

    /**
     * Read through to the linker on each access, so callers see the linker's current store.
     */
    val externalDataStore: Store<LinkerState>
        get() = externalDataLinker.externalDataStore

    // The commands of the domain that need no MainViewModel, under the same keys as MainViewModel's.
    private val commandMap: Map<String, Command> = mapOf(
        "toggleElevator" to ToggleUseElevatorCommand(store, viewModelScope),
        "toggleZoom" to ToggleZoomCommand(store, viewModelScope),
        "hidePopup" to HideAlertPopupCommand(store, viewModelScope),
        "showPopup" to ShowAlertPopupCommand(store, viewModelScope),
        "updateAdminInfo" to UpdateAdminInfoCommand(robotCommonRepo, store, viewModelScope),
        "updateChargeType" to UpdateChargeTypeCommand(store, viewModelScope),
        "navigate" to NavigateCommand(appComposeNavigator),
        "navigateByName" to NavigateByNameCommand(appComposeNavigator),
        "navigateClear" to NavigateClearCommand(appComposeNavigator),
        "dockingMove" to DockingMoveCommand(cloiRepository, store, viewModelScope),
        "docking" to DockingCommand(cloiRepository, store, viewModelScope),
        "undocking" to UndockingCommand(cloiRepository, store, viewModelScope),
        "undockingRotate" to UndockingRotateCommand(cloiRepository, store, viewModelScope),
        "resume" to RobotResumeCommand(cloiRepository),
        "gkr" to GkrCommand(cloiRepository),
        "stopMove" to StopMoveCommand(cloiRepository),
        "recoveryEmergency" to RecoveryEmergency(cloiRepository)
    )

    /**
     * Built once from the building index, which also selects robotType below.
     */
    val robotId: CloiBaseID = CloiBaseRobotIDFactory().create(cloiRepository.getBuildingIndex())

    // The building index names the robot, as InformationRemoteDataSourceImpl reads it.
    private val _robotType = MutableStateFlow(
        when (cloiRepository.getBuildingIndex()) {
            "B_LOL" -> RobotType.Robot2
            else -> RobotType.Robot1
        }
    )
    /**
     * _robotType is written only at construction, so this stays the type picked there.
     */
    val robotType: StateFlow<RobotType> = _robotType.asStateFlow()

    /**
     * Taken straight from the navigator, so every holder of this view model sees the same
     * controller flow.
     */
    val navControllerFlow: StateFlow<NavController?> = appComposeNavigator.navControllerFlow

    fun isNavigateBack(): StateFlow<Boolean> = appComposeNavigator.isBack

    /**
     * The upstream runs only while at least one collector is present. Nothing is replayed, so late
     * collectors miss earlier events.
     */
    val moveCheckEvent: SharedFlow<Boolean> = cloiRepository.getMoveCheckEvent().shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /**
     * Starts as SLAM_STATUS_INITIALIZING until the repository emits. The latest status is kept for
     * new observers.
     */
    val slamStatus: StateFlow<SLAM3DPos.SLAMStatus> = cloiRepository.getSlamStatus().stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = SLAM3DPos.SLAMStatus.SLAM_STATUS_INITIALIZING
    )

    /**
     * Built once and released in onCleared.
     */
    private val soundPool = SoundPool.Builder().build()
    /**
     * Always the Korean-folder file, whatever the language. SoundPool loads asynchronously, so a
     * play before loading finishes makes no sound.
     */
    private val soundId = soundPool.load(Constant.TTS_PATH + "/KO/move-charge_t2.mp3", 1)

    /**
     * No replay and no buffer. emit suspends until every current collector takes the value, and
     * values sent with no collector are dropped.
     */
    private val _sttState = MutableSharedFlow<ChatState>()
    val sttState = _sttState.asSharedFlow()

    /**
     * Carries the countdown labels "3", "2", "1" and then "END" from listen, and behaves like
     * sttState.
     */
    private val _sttCount = MutableSharedFlow<String>()
    val sttCount = _sttCount.asSharedFlow()

    /**
     * requestReplay sets it. endVideo and resetReplay both clear it in the same way.
     */
    private val _replayRequested = MutableStateFlow(false)
    val replayRequested: StateFlow<Boolean> = _replayRequested.asStateFlow()

    /**
     * Only setIsSameDepth writes it. isSameDepth() returns a read-only view.
     */
    private val _isSameDepth = MutableStateFlow(false)

    /**
     * A plain property, so readers are not notified. They get whatever list was last given to
     * setLoadedCollectionItemList.
     */
    var loadedCollectionItemList: List<CollectionData> = emptyList()
        private set

    /**
     * Null until a route is recorded, and a caller may set it back to null.
     */
    private val _exhibitViewLastPage = MutableStateFlow<String?>(null)
    val exhibitViewLastPage: StateFlow<String?> = _exhibitViewLastPage.asStateFlow()

    /**
     * Starts hidden with an empty route. showPositionInfo replaces both halves together.
     */
    private val _positionInfo = MutableStateFlow<Pair<Boolean, String>>(false to "")
    val positionInfo: StateFlow<Pair<Boolean, String>> = _positionInfo.asStateFlow()

    /**
     * Starts false, and only updateIsBusy changes it.
     */
    private val _isBusy = MutableStateFlow(false)
    val isBusy: StateFlow<Boolean> = _isBusy.asStateFlow()

    /**
     * At most one of each job is tracked. A new speak, listen or detection cancels the tracked job
     * before storing its own.
     */
    private var sttJob: Job? = null
    private var ttsJob: Job? = null
    private var faceDetectJob: Job? = null

    /**
     * Robot feeds start first, then the network collector, then admin info for id 0. All of them
     * run until viewModelScope ends.
     */
    init {
        initListenRobotState()
        collectNetworkState()
        listenAdminInfo(0)
    }

    private fun initListenRobotState() {
        // Each robot feed has its own collector, so a slow feed does not hold up the others.
        cloiRepository.getStatus().onEach {
            store.update(InitListenRobotStateRobotState(it))
        }.launchIn(viewModelScope)
        cloiRepository.getPosition().onEach {
            store.update(InitListenRobotStatePos(it))
        }.launchIn(viewModelScope)
        // Null battery readings are skipped, so the store keeps the last known battery.
        cloiRepository.getBatteryState().onEach {
            it?.let { battery -> store.update(InitListenRobotStateBattery(battery)) }
        }.launchIn(viewModelScope)
    }

    private fun collectNetworkState() {
        netConnectService.requestNetworkState().onEach {
            store.update(CollectNetworkStateSetState(it))
            // Every true value, not just the first, asks the linker to check its connection. A
            // false value only updates the store.
            if (it) externalDataLinker.connectCheck()
        }.launchIn(viewModelScope)
    }

    private fun listenAdminInfo(id: Int) {
        robotCommonRepo.getAdminPageInfo(id).onEach {
            // A null record is skipped, so the previous admin info stays in the store.
            if (it != null) store.update(ListenAdminInfoSetInfo(it))
        }.launchIn(viewModelScope)
    }

    /**
     * Chat events go straight to the linker, and most other events run the command under their
     * key. Events without a branch are only logged.
     */
    fun receiveEvent(event: Event) {
        when (event) {
            is Event.ChatbotRequestEvent -> externalDataLinker.requestQuery(event.inStr, event.inType, event.rawStr)
            is Event.ChatbotBreakQueryEvent -> externalDataLinker.breakQuerySequential(event.inStr, event.rawStr)
            Event.ZoomToggleEvent -> commandMap["toggleZoom"]?.execute(event)
            is Event.UpdateAdminInfoEvent<*> -> commandMap["updateAdminInfo"]?.execute(event)
            Event.HideAlertPopup -> commandMap["hidePopup"]?.execute(event)
            is Event.ShowAlertPopup -> commandMap["showPopup"]?.execute(event)
            Event.ToggleUseElevator -> commandMap["toggleElevator"]?.execute(event)
            is Event.Navigate -> commandMap["navigate"]?.execute(event)
            is Event.NavigateByName -> commandMap["navigateByName"]?.execute(event)
            Event.NavigateClear -> commandMap["navigateClear"]?.execute(event)
            is Event.DocentNavigate -> appComposeNavigator.navigate(route = event.route.route + "_${event.docentId}") {
                popUpTo(NavRoute.Main.route)
                launchSingleTop = true
            }
            Event.NavigateUp -> appComposeNavigator.navigateUp()
            is Event.BackNavigate -> appComposeNavigator.navigate(route = event.route, isNavigateBack = true) {
                popUpTo(event.popupTo) { inclusive = true }
                launchSingleTop = true
            }
            is Event.NavigatePopupTo -> appComposeNavigator.popUpTo(route = event.route.route, false)
            is Event.UpdateChargeType -> commandMap["updateChargeType"]?.execute(event)
            Event.Docking -> commandMap["docking"]?.execute(event)
            Event.DockingMove -> commandMap["dockingMove"]?.execute(event)
            Event.UnDocking -> commandMap["undocking"]?.execute(event)
            Event.UnDockingRotate -> commandMap["undockingRotate"]?.execute(event)
            Event.Resume -> commandMap["resume"]?.execute(event)
            Event.Gkr -> commandMap["gkr"]?.execute(event)
            Event.RecoveryEmergency -> commandMap["recoveryEmergency"]?.execute(event)
            Event.StopMove -> commandMap["stopMove"]?.execute(event)
            else -> Timber.i("SharedViewModel: no handler for $event")
        }
    }

    fun navigateTo(route: NavRoute) = receiveEvent(Event.Navigate(route))

    /**
     * Returns the launched job. The actual update is done by UpdatePageInfoAction.
     */
    fun updatePageInfo(pageId: String) = viewModelScope.launch {
        UpdatePageInfoAction(pageId, this@SharedViewModel).run()
    }

    // The page's record once the database holds it (the back screens read it with first()).
    fun loadPageInfo(pageId: String): Flow<PageInfoItem> = robotCommonRepo.getPageInfo(pageId).filterNotNull()

    fun trySendPageLog() = logService.trySendPageLog()

    /**
     * "en", "ja" and "zh" select those voices. Any other value, including "ko" or an unknown code,
     * falls back to Korean. The voice changes at once, while the store's language string is
     * updated in a launched coroutine and may lag briefly.
     */
    fun setLanguage(lang: String) {
        googleRepository.setLanguage(
            when (lang) {
                "en" -> Language.English
                "ja" -> Language.Japanese
                "zh" -> Language.Chinese
                else -> Language.Korean
            }
        )
        viewModelScope.launch { store.update(SetLanguageReducer(lang)) }
    }

    fun setDisabledPersonValue(value: Boolean) {
        viewModelScope.launch { store.update(DisabledPersonUpdate(value)) }
    }

    fun setDocentPauseValue(isPause: Boolean) = viewModelScope.launch {
        store.update(SetDocentPauseReducer(isPause))
    }

    fun setEmotionData(emotion: String) = viewModelScope.launch {
        store.update(SetEmotionReducer(emotion))
    }

    fun updateSubtitleText(subtitleText: String) {
        viewModelScope.launch { store.update(SubtitleTextUpdate(subtitleText)) }
    }

    fun updateSubtitleState(subtitleState: Boolean) {
        viewModelScope.launch { store.update(SubtitleStateUpdate(subtitleState)) }
    }

    /**
     * Each check reads the store at call time and builds a fresh ScheduleChecker. Only
     * checkSchedule also passes the current schedule.
     */
    suspend fun isReserveChargeTime(): Boolean =
        ScheduleChecker(store.read(IsReserveChargeTimeAdminInfo), null).checkReserveChargeTime()

    suspend fun checkSchedule(): ScheduleType =
        ScheduleChecker(store.read(CheckScheduleAdminInfo), store.read(CheckScheduleNowSchedule)).checkSchedule()

    suspend fun checkForceChargeTime(): Boolean =
        ScheduleChecker(store.read(CheckForceChargeTimeAdminInfo), null).checkForceChargeTime()

    /**
     * Forgets the job after cancelling it, so the next listen starts from a clean slate.
     */
    fun cancelSTT() {
        Utils.cancelJob(sttJob)
        sttJob = null
    }

    fun cancelTTS() {
        Utils.cancelJob(ttsJob)
        ttsJob = null
    }

    /**
     * The shared player is stopped before the job is cancelled, so audio already playing ends even
     * while the job is between steps.
     */
    fun stopSpeak() {
        googleRepository.stop()
        cancelTTS()
    }

    /**
     * Speaks the text sentence by sentence; onStart runs before each next sentence, onComplete
     * once all are spoken.
     */
    fun speak(text: String, ttsRate: Int, delay: Long = 5000, onStart: () -> Unit = SpeakNoOpFirst, onComplete: () -> Unit = SpeakNoOpSecond) {
        // The previous speech job is cancelled before the new one replaces it in ttsJob.
        cancelTTS()
        ttsJob = viewModelScope.launch {
            SpeakTextJob(text, this@SharedViewModel, onComplete, ttsRate, delay, onStart).run(this)
        }
    }

    fun localSpeak(ttsId: String, startSec: Long = 5000, onComplete: () -> Unit = LocalSpeakAction) {
        cancelTTS()
        // Each playback Resource goes to LocalSpeakCollector with startSec and onComplete. The
        // collecting job becomes ttsJob, so cancelTTS stops the collection.
        ttsJob = googleRepository.localSpeak(ttsId)
            .onEach(LocalSpeakCollector(startSec, onComplete, this, ttsId)::invoke).launchIn(viewModelScope)
    }

    /**
     * Launched because emit suspends until collectors take the state.
     */
    fun updateSttState(state: ChatState) {
        viewModelScope.launch { _sttState.emit(state) }
    }

    /**
     * Listens once. With paramRequired, a recognised text that is a key of sttFilterMap is sent as
     * that key's parameter value.
     */
    fun requestSTT(restartWakeWord: Boolean = true, paramRequired: Boolean = false, sttFilterMap: Map<String, String> = emptyMap()) {
        // Spaces are removed before the lookup, so "next page" matches the key "nextpage". A match
        // is sent as a "param" query with the heard words as the raw string. Anything else goes
        // through sendQuery.
        listen(restartWakeWord, ::SttResultUpdate, ClearUserSpeechUpdate, UserSpeechSelector) { speech ->
            val param = if (paramRequired) sttFilterMap[speech.replace(" ", "")] else null
            if (param != null) externalDataLinker.requestQuery(param, "param", speech)
            else sendQuery(speech)
        }
    }

    fun requestTranscribeSTT(restartWakeWord: Boolean = true) {
        // Same flow as requestSTT, but with the transcription reducers and selector and no
        // parameter filter.
        listen(restartWakeWord, ::TranscribeResultUpdate, ClearTranscribeSpeechUpdate, TranscribeUserSpeechSelector, ::sendQuery)
    }

    fun stopSTT() {
        cancelSTT()
        // Clears the stored user speech after listening is cancelled.
        viewModelScope.launch { store.update(ClearUserSpeechUpdate) }
    }

    /**
     * Shared listening core. Digit labels go to sttCount. "END" goes to sttCount and switches
     * sttState to Listen. Any other Loading value, such as the first empty one, is reported as
     * Loading. Listen results are folded into the store by onListen. On Complete, the stored
     * speech is read back with speechOf and handed on, or Fail is emitted when it is empty. An
     * Error only applies the clear reducer.
     */
    private fun listen(
        withDelay: Boolean,
        onListen: (Resource<String>) -> (AppState) -> AppState,
        clear: (AppState) -> AppState,
        speechOf: (AppState) -> String,
        onSpeech: (String) -> Unit
    ) {
        // Any running listen is cancelled first, so only one recognition stream is collected at a
        // time.
        cancelSTT()
        sttJob = googleRepository.requestSTT(withDelay).onEach { resource ->
            when (resource) {
                is Resource.Loading -> when (resource.data) {
                    "1", "2", "3" -> _sttCount.emit(resource.data!!)
                    "END" -> {
                        _sttCount.emit(resource.data!!)
                        _sttState.emit(ChatState.Listen)
                    }
                    else -> _sttState.emit(ChatState.Loading)
                }
                is Resource.Complete -> {
                    // The text comes from the store, which the Listen updates filled, and not from
                    // the Complete resource, whose data is empty.
                    val speech = store.read(speechOf)
                    if (speech != "") {
                        onSpeech(speech)
                        // Cancels this very collector once the text is handed off. sendQuery
                        // launches in viewModelScope itself, so the query outlives this
                        // cancellation.
                        cancelSTT()
                    } else _sttState.emit(ChatState.Fail)
                }
                is Resource.Listen -> store.update(onListen(resource))
                is Resource.Error -> store.update(clear)
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends a text as a chat query; a non-Korean text is translated first and kept as the raw
     * string.
     */
    fun sendQuery(text: String) {
        viewModelScope.launch {
            // The language is checked when the coroutine runs. Non-Korean text is translated to
            // Korean and sent with the original as rawStr, so an English question goes out in
            // Korean with the English words kept.
            if (googleRepository.language != Language.Korean) {
                externalDataLinker.requestQuery(googleRepository.requestTranslate(text), rawStr = text)
            } else externalDataLinker.requestQuery(text)
        }
    }

    fun changeChatQuery(text: String = "", item: ChatQueryItem? = null) {
        // A given item takes precedence over text and is resent with its own input type and
        // display string.
        if (item != null) externalDataLinker.requestQuery(item.inStr, item.inType, item.display)
        else sendQuery(text)
    }

    fun moveToGoal(poi: String, needGuide: Boolean = false) {
        // needGuide is passed on as the repository's useMoveCheck flag, and no move check is asked
        // for by default.
        cloiRepository.moveToGoal(poi, useMoveCheck = needGuide)
    }

    fun getPoiIdByPositionNo(positionName: String): String = cloiRepository.getPoiIdByPositionNo(positionName)

    /**
     * Converts a position number to a POI id and moves there without the move check.
     */
    fun sendControlGoalCommand(positionId: String) = moveToGoal(getPoiIdByPositionNo(positionId))

    fun moveToExhibit(collectionData: CollectionData) = sendControlGoalCommand(collectionData.positionId)

    fun navigateToExhibit(contentId: String) {
        // A content id with no matching POI yields null, and the robot does not move.
        ExhibitItemList.getPoiByCodeId(contentId)?.let { moveToGoal(it) }
    }

    fun updateObsDetectMode(mode: Int) {
        cloiRepository.setObstructionOption(mode)
    }

    fun setBacklight(param: Boolean) {
        cloiRepository.setBackLight(param)
    }

    fun setLed(ledState: String) {
        // The names must match exactly, case included. Any other string, such as "charging",
        // selects the default colour.
        cloiRepository.selectLedColor(
            when (ledState) {
                "Charging" -> LedState.CHARGING
                "Failed" -> LedState.FAIL
                "Moving" -> LedState.MOVING
                "Warning" -> LedState.WARNING
                "OFF" -> LedState.OFF
                else -> LedState.DEFAULT
            }
        )
    }

    fun playEvasionSound() {
        // Plays at full volume on both sides, with priority 0, no loop and normal rate.
        soundPool.play(soundId, 1f, 1f, 0, 0, 1f)
    }

    /**
     * Runs face detection until the returned job is cancelled.
     */
    fun openFaceDetect(): Job {
        // Only the most recent detection job is tracked, and a new call cancels it first.
        faceDetectJob?.cancel()
        // Results are only logged, and the job is stored and returned to the caller.
        return faceDetectRepository.requestFaceDetect().onEach {
            Timber.i("faceDetect: $it")
        }.launchIn(viewModelScope).also { faceDetectJob = it }
    }

    /**
     * Runs the same command as the Gkr event.
     */
    fun retrySlamInitialize() = receiveEvent(Event.Gkr)

    fun endVideo() {
        _replayRequested.value = false
    }

    fun requestReplay() {
        _replayRequested.value = true
    }

    fun resetReplay() {
        _replayRequested.value = false
    }

    fun isSameDepth(): StateFlow<Boolean> = _isSameDepth.asStateFlow()

    fun setIsSameDepth(value: Boolean) {
        _isSameDepth.value = value
    }

    fun setLoadedCollectionItemList(list: List<CollectionData>) {
        loadedCollectionItemList = list
    }

    fun updateExhibitViewLastPage(route: String?) {
        _exhibitViewLastPage.value = route
    }

    fun showPositionInfo(show: Boolean, previousPageRoute: String) {
        _positionInfo.value = show to previousPageRoute
    }

    fun hideCurrentToast() = receiveEvent(Event.HideAlertPopup)

    fun updateIsBusy(value: Boolean) {
        _isBusy.value = value
    }

    override fun onCleared() {
        // Frees the sound pool. The store collectors and the jobs end with viewModelScope.
        soundPool.release()
        super.onCleared()
    }
}
