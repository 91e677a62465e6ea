/*
 * Composes the docent selection page: local Compose state holds the chosen docent id, type, voice,
 * guide text and popup state, and keyed effects copy those choices into the main view model
 * whenever they change. Availability comes from the store's state flow and is mirrored into local
 * state. The state and its setters go to DocentSelectContent along with three callbacks that close
 * the docent or service-area popup or reset the docent class.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.DocentVoice
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.util.localMainViewModel
import timber.log.Timber

const val DOCENT_POPUP = "docent-move-popup"

private const val MIN_THUMB_WIDTH = 32 * 2
const val SERVICE_POPUP = "service-area-move-popup"

private const val TRACK_PADDING = 4 * 2
private const val TRACK_WIDTH = 162 * 2

@Composable
fun DocentChoice() {
    val mainViewModel = localMainViewModel.current
    val store by mainViewModel.store.stateFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()
    val docentAvailable = remember {
        mutableStateOf(store.isDocentAvailable) }
    val (value, onValueChanged) = remember { mutableStateOf(DocentVoice.Normal) }
    // First is whether a popup shows, second is which one, DOCENT_POPUP or SERVICE_POPUP; closing
    // keeps the key.
    val (dialog, setDialog) = remember { mutableStateOf(false to DOCENT_POPUP) }
    val (docentId, setDocentId) = remember { mutableStateOf("1") }
    val (docentType, setDocentType) = remember { mutableStateOf(DocentType.Default) }

    val (guideTTS, setGuideTTS) = remember {
        mutableStateOf("")
    }

    // Speaks the guide text whenever it changes to a non-empty value
    LaunchedEffect(guideTTS) {
        // An empty string is skipped, and repeating the same text does not restart the effect
        // because its key is unchanged.
        if (guideTTS != ""){
            mainViewModel.localSpeak(guideTTS, 0L)
        }
    }

    LaunchedEffect(Unit) {
        mainViewModel.setDocentType(DocentType.Default)
        mainViewModel.setDocentClass(DocentClass.Move)
        mainViewModel.setDocentVoice(DocentVoice.Normal)
    }
    // Also runs on first composition, so id "1" and the default type and voice reach the view
    // model then; docentClass is only logged here, never set.
    LaunchedEffect(docentType, docentId, value) {
        mainViewModel.setDocentId(docentId)
        mainViewModel.setDocentType(docentType)
        mainViewModel.setDocentVoice(value)
        Timber.i("현재 도슨트 번호: ${mainViewModel.docentId.value}")
        Timber.i("현재 도슨트 타입: ${mainViewModel.docentType.value}")
        Timber.i("현재 도슨트 모드: ${mainViewModel.docentClass.value}")
    }
    // The local copy follows the store only through this effect, starting from the value seen when
    // it was first remembered.
    LaunchedEffect(store.isDocentAvailable) {
        docentAvailable.value = store.isDocentAvailable
        Timber.i("현재 도슨트 가능여부: ${store.isDocentAvailable}")
    }

    BasePageTemplate() {
        DocentSelectContent(
            dialog,
            setDialog,
            setDocentId,
            value,
            onValueChanged,
            setDocentType,
            docentAvailable.value,
            {
                mainViewModel.setDocentId(docentId)
                setDialog(false to DOCENT_POPUP)
            },
            {
                mainViewModel.setDocentId(docentId)
                setDialog(false to SERVICE_POPUP)
            },
            {
                mainViewModel.setDocentClass(DocentClass.Move)
            },
            setGuideTTS
        )
    }
}
