/*
 * Turns app state and MQTT input into main view model events and builds the screen tree with its
 * two side displays. The NavController is remembered and handed to the view model once. Three
 * effects then feed it events: CROMS status changes, the chatbot custom-code action in the store
 * state, and MQTT external commands collected while connected. Two presentations are shown on
 * display[1] and display[2] and dismissed when the composable leaves composition. Composition
 * locals expose both to the content.
 */
package com.lge.support.fifth.application.ui.navigation

import android.content.Context
import android.media.AudioManager
import android.view.Display
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import com.example.core_cloi.RobotState
import com.example.core_mqtt.data.MqttExternCommand
import com.lge.support.fifth.application.HeadPresentation
import com.lge.support.fifth.application.MainActivity
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.AlertDialog
import com.lge.support.fifth.application.ui.component.Loading
import com.lge.support.fifth.application.ui.effect.ObservingRobotCommonVM
import com.lge.support.fifth.application.ui.effect.ObservingRobotState
import com.lge.support.fifth.application.ui.page.common.backScreen.DefaultBack
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalBackScreen
import com.lge.support.fifth.application.util.LocalHeadScreen
import com.lge.support.fifth.application.util.LocalMainViewModel
import timber.log.Timber

@Composable
fun NavigationGraph(display: Array<Display>, mainActivity: MainActivity) {
    // Remembered so the same controller survives recomposition; it goes both to the view model and
    // to CentralNavHost.
    val navController = rememberNavController()
    val viewModel = LocalMainViewModel.current
    val mqttClient = LocalAppMqttClient.current

    // These three collections pause while the lifecycle is below STARTED, so updates arriving in
    // the background are not seen until resume.
    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    val cromsStatus by mqttClient.cromsStatus.collectAsStateWithLifecycle()
    val isMqttConnected by mqttClient.isConnect.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // Keyed on Unit, so it runs once per composition and gives the view model the controller it
    // uses to navigate.
    LaunchedEffect(Unit) {
        viewModel.setNavController(navController)
    }

    // Restarts only when cromsStatus changes, and reads state as it is at that moment. Later
    // cloiState changes alone do not re-run it.
    LaunchedEffect(cromsStatus) {
        if (state.pageInfo.page_id == "boot-check") return@LaunchedEffect
        if (cromsStatus == "monitoring") {
            // Navigates to ServerControl, passing Main as the second route, only when the robot is
            // NORMAL or CHARGING. Otherwise the "monitoring" status is ignored.
            if(state.cloiState == RobotState.NORMAL || state.cloiState == RobotState.CHARGING) {
                viewModel.receiveEvent(Event.Navigate(NavRoute.ServerControl, NavRoute.Main))
            }
        } else if (cromsStatus == "stopped") {
            // Navigate 로봇 상태가 NORMAL 일 때만 NavigateClear
            if(state.cloiState == RobotState.NORMAL) {
                viewModel.receiveEvent(Event.NavigateClear)
            }
        }
    }

    // Keyed on chatbotData, so a new value that is equal to the previous one does not trigger the
    // action again.
    LaunchedEffect(state.chatbotData) {
        val action = state.chatbotData.customCode.action
        if (action.isNullOrEmpty()) return@LaunchedEffect
        when(action) {
            "move" -> {
                // Both ids must be non-null. If either is missing, the whole "move" action is
                // dropped silently.
                val positionId = state.chatbotData.customCode.position_id ?: return@LaunchedEffect
                val pageId = state.chatbotData.customCode.page_id ?: return@LaunchedEffect
                // This exact page/position pair only sets the disabled-person flag and turns the
                // elevator on if it is off. No move event is sent here.
                if(state.chatbotData.customCode.page_id == "move-docent_22"
                    && state.chatbotData.customCode.position_id == "artifact_4"){
                    viewModel.setDisabledPerson(true)
                    if(!state.useElevator) viewModel.receiveEvent(Event.ToggleUseElevator)
                } else {
                    when {
                        // A list such as "a,b" splits into ["a","b"], and the entry nearest
                        // state.position is chosen. Parts are not trimmed, so "a, b" yields " b".
                        positionId.contains(",") -> {
                            val arr = positionId.split(',').toList()
                            val nearPos = viewModel.calcNearPosName(state.position, arr)
                            viewModel.receiveEvent(Event.GuideMove(nearPos, context))
                        }
                        positionId.contains("docent") -> {
                            when{
                                pageId.contains("move-docent") -> {
                                    // For "docent_3" the DocentMove number is "3". Without an
                                    // underscore getOrNull(1) is null and nothing is sent. Nothing
                                    // is sent either when pageId matches neither branch.
                                    positionId.split("_").getOrNull(1)?.let{
                                        viewModel.receiveEvent(Event.DocentMove(it,false))
                                    }
                                }
                                pageId.contains("move-position") -> {
                                    viewModel.receiveEvent(Event.GuideMove(positionId, context))
                                }
                            }
                        }
                        else -> {
                            if(positionId == "standby"){
                                viewModel.receiveEvent(Event.StandbyMove)
                            } else {
                                viewModel.receiveEvent(Event.GuideMove(positionId, context))
                            }
                        }
                    }
                }
            }
            "volume_up" -> {
                // Flags 0 means the system volume UI is not shown. The Answer1 page is opened
                // afterward as feedback.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0)
                viewModel.receiveEvent(Event.Navigate(NavRoute.Answer1))
            }
            "volume_down" -> {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0)
                viewModel.receiveEvent(Event.Navigate(NavRoute.Answer1))
            }
            "charge" -> {
                // The charge type is set to Admin before DockingMove, the same order the ComBack
                // command uses.
                viewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Admin))
                viewModel.receiveEvent(Event.DockingMove)
            }
            else -> Timber.w("미처리된 action? 확인 필요 ${state.chatbotData.customCode.action}")
        }
    }

    // Restarts when the connection flag changes, which cancels any running collect. While
    // disconnected it returns at once, and while connected collect suspends until the next change.
    LaunchedEffect(isMqttConnected) {
        if (!isMqttConnected) return@LaunchedEffect
        mqttClient.mqttExternEvent.collect { event ->
            when (event) {
                is MqttExternCommand.Drive -> {
                    Timber.w("CROMS ExternCommand $event | DockState: ${viewModel.dockingState}, COMMAND: ${event.command}")
                    // When docked, the command is wrapped in MqttUndock instead of being run
                    // directly.
                    if(viewModel.dockingState) {
                        viewModel.receiveEvent(Event.MqttUndock(event))
                    } else {
                        viewModel.cromsDriveAction(event.command)
                    }
                }

                is MqttExternCommand.MoveTo -> {
                    Timber.w("CROMS ExternCommand $event | DockState: ${viewModel.dockingState}, POI: ${event.destination}")
                    if(viewModel.dockingState) {
                        viewModel.receiveEvent(Event.MqttUndock(event))
                    } else {
                        viewModel.receiveEvent(Event.MqttMove(event.destination))
                    }
                }

                is MqttExternCommand.Speech -> {
                    viewModel.speak(event.text, 1, 0)
                }

                is MqttExternCommand.DoExpressionSet -> {
                    // The first speak argument is 30 for the "EMERGENCY" page and 1 otherwise.
                    // Emotion and LED are applied after speech starts.
                    val id = if(event.pageId == "EMERGENCY")30 else 1
                    viewModel.speak(event.tts, id, 0)
                    viewModel.setEmotionData(event.emotion)
                    viewModel.setLed(event.led)
                }
                // Stop and ComBack are singletons, so they are matched by equality rather than by
                // type.
                MqttExternCommand.Stop -> { viewModel.receiveEvent(Event.StopMove) }
                MqttExternCommand.ComBack -> {
                    viewModel.receiveEvent(Event.UpdateChargeType(ChargeState.Admin))
                    viewModel.receiveEvent(Event.DockingMove)
                }
            }
        }
    }

    // Created once per composition. display must hold at least three entries, or indexing 1 or 2
    // throws.
    val leftPresentation = remember { DefaultBack(context, display[1], mainActivity, viewModel, mqttClient) }
    // show() is called on every recomposition, not only after creation.
    leftPresentation.show()

    val rightPresentation = remember { HeadPresentation(context, display[2], mainActivity, viewModel) }
    rightPresentation.show()

    // Dismisses both windows when this composable leaves composition, so they do not outlive it.
    DisposableEffect(leftPresentation, rightPresentation) {
        onDispose {
            leftPresentation.dismiss()
            rightPresentation.dismiss()
        }
    }

    CompositionLocalProvider(
        LocalBackScreen provides leftPresentation,
        LocalHeadScreen provides rightPresentation,
    ) {
        // The alert dialog and loading overlay are declared before the nav host, and the two
        // observers come last, all under the providers above.
        AlertDialog(state.alertState)
        Loading(state.chatbotLoading)
        CentralNavHost(navController)
        ObservingRobotCommonVM(mainActivity.window.decorView.rootView)
        ObservingRobotState()
    }
}
