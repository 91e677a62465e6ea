/*
 * Routes each Event to the code that handles it. Chatbot events call MainViewModel methods
 * directly, and most other events are looked up by a fixed string key in the view model's
 * commandMap and executed with the event as argument. Several navigation events drive
 * AppComposeNavigator directly instead. The dispatcher keeps no state of its own, so it relies on
 * the view model having registered commands under exactly these keys. GuideMove is the only branch
 * that runs inside a coroutine.
 */
package com.lge.support.fifth.application.domain.event

import androidx.lifecycle.viewModelScope
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import kotlinx.coroutines.launch

/**
 * Both collaborators are supplied by the caller, and transmit works only from them and the event
 * it receives.
 */
class EventDispatcher(
    private val viewModel : MainViewModel,
    private val appComposeNavigator: AppComposeNavigator) {

    fun transmit(event : Event) {
        when (event) {
            is Event.ChatbotRequestEvent -> {
                // Chatbot queries skip commandMap and pass the input string, its type and the raw
                // string straight to the view model.
                viewModel.requestQuery(event.inStr, event.inType, event.rawStr)
            }
            is Event.ChatbotBreakQueryEvent -> {
                viewModel.breakQuerySequential(event.inStr, event.rawStr)
            }
            Event.ZoomToggleEvent -> {
                // Because of the safe call, a missing "toggleZoom" entry turns this event into a
                // no-op instead of an exception. Every commandMap branch below behaves the same
                // way.
                viewModel.commandMap["toggleZoom"]?.execute(event)
            }
            is Event.UpdateAdminInfoEvent<*> -> {
                viewModel.commandMap["updateAdminInfo"]?.execute(event)
            }
            Event.HideAlertPopup -> {
                viewModel.commandMap["hidePopup"]?.execute(event)
            }
            is Event.ShowAlertPopup -> {
                viewModel.commandMap["showPopup"]?.execute(event)
            }
            Event.ToggleUseElevator -> {
                viewModel.commandMap["toggleElevator"]?.execute(event)
            }
            is Event.Navigate -> {
                viewModel.commandMap["navigate"]?.execute(event)
            }
            is Event.NavigateByName -> {
                viewModel.commandMap["navigateByName"]?.execute(event)
            }
            Event.NavigateClear -> {
                viewModel.commandMap["navigateClear"]?.execute(event)
            }
            is Event.DocentNavigate -> {
                // The destination is the route's base name joined to the docent id with an
                // underscore, so a base "docent" with id 3 becomes "docent_3".
                appComposeNavigator.navigate(route = event.route.route + "_${event.docentId}") {
                    // Main is not marked inclusive, so it stays on the back stack beneath the
                    // docent screen. launchSingleTop keeps a repeated request from stacking a
                    // second copy.
                    popUpTo(NavRoute.Main.route)
                    launchSingleTop = true
                }
            }
            Event.NavigateUp -> {
                appComposeNavigator.navigateUp()
            }
            is Event.BackNavigate -> {
                // isNavigateBack is passed so the navigator can tell this apart from a forward
                // navigation to the same route.
                appComposeNavigator.navigate(route = event.route, isNavigateBack = true){
                    popUpTo(event.popupTo) {
                        // Inclusive also removes the popupTo destination itself, not just the
                        // screens above it.
                        inclusive = true
                    }
                    launchSingleTop = true
                }
            }
            is Event.NavigatePopupTo -> {
                // Unlike the other navigation branches, this one only pops the stack and never
                // pushes a route.
                appComposeNavigator.popUpTo(route = event.route.route, false)
            }
            is Event.UpdateChargeType -> {
                viewModel.commandMap["updateChargeType"]?.execute(event)
            }
            is Event.CaptureScreen -> {
                viewModel.commandMap["captureScreen"]?.execute(event)
            }
            Event.Docking -> {
                viewModel.commandMap["docking"]?.execute(event)
            }
            Event.DockingMove -> {
                viewModel.commandMap["dockingMove"]?.execute(event)
            }
            Event.UnDocking -> {
                viewModel.commandMap["undocking"]?.execute(event)
            }
            Event.UnDockingRotate -> {
                viewModel.commandMap["undockingRotate"]?.execute(event)
            }
            is Event.DocentMove -> {
                viewModel.commandMap["docentMove"]?.execute(event)
            }
            is Event.InteractiveMove -> {
                viewModel.commandMap["interactiveMove"]?.execute(event)
            }
            is Event.GuideMove -> {
                // The coroutine makes setLocationInfo finish before the guideMove command runs.
                // transmit returns at once without waiting for either step.
                viewModel.viewModelScope.launch {
                    val locationId = event.id
                    viewModel.setLocationInfo(locationId)
                    viewModel.commandMap["guideMove"]?.execute(event)
                }
            }
            is Event.RelicMove -> {
                viewModel.commandMap["relicMove"]?.execute(event)
            }
            is Event.DocentGuideMove -> {
                viewModel.commandMap["docentGuideMove"]?.execute(event)
            }
            is Event.MqttMove -> {
                // MQTT moves use their own keys, separate from the screen-triggered move keys
                // above, so each can map to a different command.
                viewModel.commandMap["mqttMove"]?.execute(event)
            }
            is Event.MqttRotateAndAction -> {
                viewModel.commandMap["mqttRotateAndAction"]?.execute(event)
            }
            is Event.MqttUndock -> {
                viewModel.commandMap["mqttUndock"]?.execute(event)
            }
            Event.StandbyMove -> {
                viewModel.commandMap["standbyMove"]?.execute(event)
            }
            Event.Promote -> {
                viewModel.commandMap["promote"]?.execute(event)
            }
            Event.Resume -> {
                viewModel.commandMap["resume"]?.execute(event)
            }
            Event.Gkr -> {
                viewModel.commandMap["gkr"]?.execute(event)
            }
            Event.RecoveryEmergency -> {
                viewModel.commandMap["recoveryEmergency"]?.execute(event)
            }
            // Events matched by no branch fall through to the empty else and are ignored without
            // error.
            Event.StopMove -> {
                viewModel.commandMap["stopMove"]?.execute(event)
            }
            else -> {}
        }
    }
}
