/*
 * Defines a sealed, closed set of events for chatbot queries, admin info updates, alert popups,
 * screen capture, navigation and robot movement, docking and MQTT commands. Because the hierarchy
 * is sealed, a `when` over Event can cover every subtype without an else branch. Data classes
 * carry payloads; objects carry none.
 */
package com.lge.support.fifth.application.domain.event

import android.content.Context
import android.view.View
import com.example.core_mqtt.data.MqttExternCommand
import com.lge.support.fifth.application.domain.model.ChargeState
import com.lge.support.fifth.application.domain.navigator.NavRoute

sealed class Event{
    data class ChatbotRequestEvent(val inStr : String,val inType:String = "query",val rawStr:String = ""):Event()
    data class ChatbotBreakQueryEvent(val inStr : String,val rawStr:String = ""):Event()

    /**
     * T is erased at run time, so code can match UpdateAdminInfoEvent<*> but cannot check for a
     * specific T; the type string sits alongside the payload.
     */
    data class UpdateAdminInfoEvent<T>(val type:String,val data:T):Event()
    object ZoomToggleEvent:Event()
    /**
     * onClick defaults to a no-op; since data class equality includes this lambda, two popups with
     * identical text but different lambdas are unequal.
     */
    data class ShowAlertPopup(val title: String, val message: String, val onClick: () -> Unit = {}) : Event()
    data class UpdateChargeType(val value : ChargeState) : Event()
    object HideAlertPopup : Event()
    object ToggleUseElevator : Event()
    /**
     * The event keeps a reference to the View for as long as the event itself is held.
     */
    data class CaptureScreen(val view:View):Event()
    data class Navigate(
        val route: NavRoute,
        val popupTo: NavRoute? = null,
        val inclusive: Boolean = false,
        val singleTop: Boolean = true
    ) : Event()
    /**
     * Unlike Navigate, this string-route variant has no singleTop flag.
     */
    data class NavigateByName(val route: String, val popupTo: String? = null, val inclusive: Boolean = false) : Event()
    data class DocentNavigate(val route:NavRoute,val docentId:String):Event()
    data class BackNavigate(
        val route: String,
        val popupTo: String) : Event()
    // 네비게이션 백스택 클리어
    object NavigateClear : Event()
    // 네비게이션 백스택 이전 페이지로 이동
    object NavigateUp : Event()
    data class NavigatePopupTo(val route: NavRoute):Event()

    data class DocentMove(val id:String,val moveCheck:Boolean):Event()
    data class RelicMove(val id: String, val disabledPerson:Boolean):Event()
    data class InteractiveMove(val id: String, val moveCheck: Boolean):Event()
    /**
     * Carries a Context, which stays referenced for as long as the event is held.
     */
    data class GuideMove(val id:String,val context: Context):Event()
    data class DocentGuideMove(val id:String):Event()
    data class MqttMove(val id:String):Event()
    data class MqttUndock(val mqttExternCommand: MqttExternCommand):Event()
    /**
     * Each payload-free event is a single shared object, so equality checks match it directly.
     */
    object Docking:Event()
    object DockingMove:Event()
    object UnDocking:Event()
    object UnDockingRotate:Event()
    data class MqttRotateAndAction(val mqttExternCommand: MqttExternCommand):Event()
    object StandbyMove:Event()
    object Resume:Event()
    object Gkr:Event()
    object RecoveryEmergency:Event()
    object StopMove:Event()
    object Promote:Event()
}
