/*
 * Reacts to changes in the main view model's store state with side effects. When the language or
 * page changes, it looks up the page's subtitle string by resource name and passes it to the view
 * model. On each page change it also sends page-view and navigation statistics over MQTT, sets the
 * LED and asks for a capture of the given view. It must run inside a composition that provides the
 * view model and MQTT client locals.
 */
package com.lge.support.fifth.application.ui.effect

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.localAppMqttClient
import com.lge.support.fifth.application.util.localMainViewModel
import timber.log.Timber

@Composable
fun ObservingRobotCommonVM(
    view: View
) {
    val viewModel = localMainViewModel.current
    val context = LocalContext.current
    val appMqtt = localAppMqttClient.current

    val state by viewModel.store.stateFlow.collectAsStateWithLifecycle()
    val isBackValue by viewModel.isNavigateBack().collectAsStateWithLifecycle()

    //Update subtitle when language changed
    LaunchedEffect(key1 = state.language) {
        // Converts the TTS id to a string resource name, so "main-01 a" becomes "main_01a". A
        // lookup result of 0 means no such resource, and the subtitle is then left unchanged.
        if (state.pageInfo.sub_yn) {
            val ttsId = state.pageInfo.tts_info.getOrNull(0)?.tts_id
            var ttsStr = ttsId?.replace("-", "_")?.replace(" ", "")
            val ttsStrId = context.resources.getIdentifier("com.lge.support.fifth.application:string/$ttsStr", null, null)
            if (ttsStrId != 0) {
                ttsStr = context.resources.getString(ttsStrId)
                viewModel.updateSubtitleText(ttsStr)
            }
        }
    }

    LaunchedEffect(key1 = state.pageInfo) {
        if(state.pageInfo.page_id.isNotBlank() && state.pageInfo.page_id != "boot-check") {
            if (state.pageInfo.sub_yn) {
                Timber.i("HC Get isBack Value " + isBackValue)
                // On the "main" page after navigating back, the second TTS entry is used instead
                // of the first. isBackValue is read once, when this effect starts.
                var ttsId = if (isBackValue && state.pageInfo.page_id == "main") state.pageInfo.tts_info.getOrNull(1)?.tts_id else state.pageInfo.tts_info.getOrNull(0)?.tts_id
                ttsId = ttsId?.replace("-", "_")?.replace(" ", "")
                val ttsStrId = context.resources.getIdentifier("com.lge.support.fifth.application:string/$ttsId", null, null)
                // If the id is missing or unresolved, getIdentifier gives 0 and getString throws.
                // In that case a subtitle alert popup is raised instead.
                try {
                    val ttsStr = context.resources.getString(ttsStrId)
                    Timber.i("pageInfo_tts - ttsStr($ttsStr)")
                    viewModel.updateSubtitleText(ttsStr)
                }catch (e: Exception) {
                    viewModel.receiveEvent(Event.ShowAlertPopup("subtitle", "tts getString Error"))
                }
            }
        }
    }

    BaseTTSEffect(state.pageInfo)

    LaunchedEffect(key1 = state.pageInfo) {
        //Nothing to log without a page id
        if(state.pageInfo.page_id.isBlank()) return@LaunchedEffect

        appMqtt.sendPageViewStatLog(
            pageId = state.pageInfo.page_id,
            pageName = state.pageInfo.page_name,
            pageType = state.pageInfo.page_type,
            pageTypeName = Utils.checkPageTypeName(state.pageInfo.page_type),
            pageLang = state.language,
            humanId = appMqtt.humanId,
            rankingYn = if (state.pageInfo.rank) "Y" else "N",
            disabledPersonYn = if (viewModel.disabledPerson.value) "Y" else "N"
        )

        // Any page type containing "_MOVE" counts as a move. "GUIDE_MOVE" is reported as
        // "INFO_MOVE", and other move types are passed through unchanged.
        if (state.pageInfo.page_type.contains("_MOVE")) {
            appMqtt.sendNavHistoryStatLog(
                goalId = state.pageInfo.page_id,
                goalName = state.pageInfo.page_name,
                goalType = if(state.pageInfo.page_type == "GUIDE_MOVE") "INFO_MOVE" else state.pageInfo.page_type,
                currentMoveStatus = "STATUS_MOVE",
            )
        } else if(state.pageInfo.page_type == "CHARGE_RETURN" || state.pageInfo.page_id == "move-wait-front") {
            appMqtt.sendNavHistoryStatLog(
                goalId = state.pageInfo.page_id,
                goalName = state.pageInfo.page_name,
                goalType = "CHARGE_FRONT",
                currentMoveStatus = "STATUS_MOVE",
            )
        }

        //The charging page keeps its LED during reserved charge time
        if (state.pageInfo.page_id != "charging" || !viewModel.isReserveChargeTime()) {
            // The LED comes from the first TTS entry and falls back to "Default" when the list is
            // empty.
            val led = state.pageInfo.tts_info.getOrNull(0)?.led ?: "Default"
            viewModel.setLed(led)
        }

        // The capture is requested last, after the logs and the LED change for this page.
        viewModel.receiveEvent(Event.CaptureScreen(view))
    }
}
