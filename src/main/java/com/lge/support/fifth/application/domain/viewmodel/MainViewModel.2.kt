package com.lge.support.fifth.application.domain.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.example.core_chatbot.model.ChatbotData
import com.example.core_cloi.CloiRepository
import com.example.core_cloi.service.NavigationService
import com.example.core_db.model.ARContents
import com.example.core_db.model.LocationInfo
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.domain.command.Command
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatbotResult
import com.lge.support.fifth.application.domain.model.CloiBaseID
import com.lge.support.fifth.application.domain.model.CloiBaseRobotIDFactory
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator
import com.lge.support.fifth.application.domain.navigator.NavRoute
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import kotlin.collections.ArrayDeque

class MainViewModel(
    private val cloiRepository: CloiRepository,
    private val appComposeNavigator: AppComposeNavigator,
    private val robotIDFactory: CloiBaseRobotIDFactory,
    val store: Store<AppState>
) : ViewModel() {

    private var isRequery: Boolean = false

    private lateinit var robotId: CloiBaseID

    /**
     * Reading this before it is assigned throws, so it must be set before handleQueryResult runs.
     */
    lateinit var queryResult: MutableSharedFlow<ChatbotData>
        private set

    lateinit var moveActionPoi: StateFlow<LocationInfo?>
        private set

    lateinit var commandMap: Map<String, Command>
        private set

    lateinit var obsEvent: SharedFlow<Boolean?>
        private set

    lateinit var moveCheckEvent: SharedFlow<Boolean>
        private set

    lateinit var isNavigateBack: StateFlow<Boolean?>
        private set

    lateinit var navControllerFlow: StateFlow<NavController?>
        private set
    lateinit var slamStatus: StateFlow<SLAM3DPos.SLAMStatus>
        private set
    lateinit var arContents: StateFlow<List<ARContents>?>
        private set
    lateinit var chatbotQueue: ArrayDeque<ChatQueryItem>
        private set

    /**
     * Reading robotId before this runs throws, since it is lateinit.
     */
    private fun createRobotIdByBuildingIndex() {
        robotId = robotIDFactory.create(cloiRepository.getBuildingIndex())

        Timber.i("createRobotIdByBuildingIndex ${robotId.mqtt.agentId} ${robotId.chat.userId}")
    }

    private fun listenRobotEvent() {
        cloiRepository.getRobotEvent().onEach { event ->
            Timber.i("HC RobotEvent ${event}")
            // The action is read once per event. Accepted events start the action stored when the
            // event arrives, and done events finish it.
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

                // DockingDone and Initialized neither start nor finish the stored action.
                NavigationService.RobotEvent.DockingDone,
                NavigationService.RobotEvent.Initialized -> {}


                NavigationService.RobotEvent.MoveDone,
                NavigationService.RobotEvent.UndockingDone,
                NavigationService.RobotEvent.RotateDone -> {
                    action.done()
                }
            }
        }.launchIn(viewModelScope)
    }

    suspend fun setNavController(navController: NavController) {
        appComposeNavigator.handleNavigationCommands(
            navController,
            ::updatePageInfo
        )
    }

    private fun handleQueryResult() {
        queryResult.onEach { chatbotData ->
            val chatbotResult = ChatbotResult(chatbotData)
            val robotState = store.read { it.robotState }
            // The result is stored before navigating, so the state already holds it when the page
            // opens.
            store.update { it.copy(chatbotResult = chatbotResult) }
            //action
            with(chatbotResult.customCode.action) {
                // Only results with a null or empty action change the page here. Results that
                // carry an action leave the page, the requery flag and the disabled-person setting
                // untouched.
                if (this.isNullOrEmpty()) {
                    if (chatbotResult.customCode.button_id == "docent-recommend_b2") {
                        setDisabledPerson(true)
                    }
                    appComposeNavigator.navigate(
                        chatbotResult.page,
                        isRequery
                    ) { chatbotResult }
                    // The requery flag is cleared after one navigation, so only the next result
                    // with no action is navigated as a requery.
                    isRequery = false
                }
            }
            // Waits 200 ms after any navigation before applying the emotion. Emissions are handled
            // one at a time, so this also holds back the next result by at least that long.
            delay(200)

            // Both a null and an empty emotion are skipped.
            chatbotResult.customCode.emotion?.let { emotion ->
                if (emotion.isNotEmpty())
                    setEmotionData(emotion)
            }
        }.launchIn(viewModelScope)
    }
}
