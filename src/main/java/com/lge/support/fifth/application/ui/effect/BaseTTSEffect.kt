/*
 * Plays a page's spoken guidance whenever the shown page changes. Cases are checked in order: an
 * empty TTS list stops speech, certain navigation pages stay silent, back navigation stops speech,
 * and a chatbot answer speaks the chatbot's text. After that, an elevator ride plays only the
 * third clip, and otherwise the clips play in sequence through startTtsSequence. State comes from
 * the shared MainViewModel supplied by LocalMainViewModel.
 */
package com.lge.support.fifth.application.ui.effect

import android.speech.tts.TextToSpeech
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.example.core_db.model.PageInfoItem
import com.example.core_db.model.TtsInfoItem
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.LocalMainViewModel
import timber.log.Timber

@Composable
fun BaseTTSEffect(pageInfo: PageInfoItem) {
    val model = LocalMainViewModel.current
    val storeState by model.store.stateFlow.collectAsStateWithLifecycle()
    val isBack by model.isNavigateBack().collectAsStateWithLifecycle()

    // The effect is keyed only on pageInfo, so a change to isBack or the store alone does not
    // rerun it. Each run reads their values at launch.
    LaunchedEffect(pageInfo) {
        val ttsList = pageInfo.tts_info
        Timber.i("BaseTTSEffect, ttsList: $ttsList")
        if (ttsList.isEmpty()) {
            Timber.w("BaseTTSEffect, ttsList is EMPTY!")
            model.stopSpeak()
            return@LaunchedEffect
        }

        Timber.d("BaseTTSEffect, isBack: $isBack, pageId: ${pageInfo.page_id}")

        // Listed pages return without stopping current speech. A page id such as
        // move-docent-arrive still falls through, because it contains arrive.
        if (pageInfo.page_id == "main"
            || pageInfo.page_id == "standby"
            || pageInfo.page_id == "docent-place"
            || (pageInfo.page_id.contains("move-docent") && !pageInfo.page_id.contains("arrive"))
            || pageInfo.page_id.contains("move-interactive")
            || pageInfo.page_id.contains("move-blind-position")
            || pageInfo.page_id.contains("move-position")
        ) {
            return@LaunchedEffect
        }

        // Step 0: Back Key Check
        if (isBack && pageInfo.page_id != "chat") {
            Timber.d("BaseTTSEffect, cancel previous TTS")
            model.stopSpeak()
            return@LaunchedEffect
        }
        // Chatbot에서 수신한 tts를 재생하기 위함
        else if ((pageInfo.page_id.contains("answer_\\d".toRegex())
                || pageInfo.page_id.contains("answer-list")
                || pageInfo.page_id == storeState.chatbotData.page)
            && !pageInfo.page_id.contains("info-exhibition")
            && storeState.chatbotData.speechStr.length > 0
        ) {
            Timber.d("Chatbot-TTS: ${storeState.chatbotData.speechStr}")
            model.speak(storeState.chatbotData.speechStr, TextToSpeech.QUEUE_ADD)
            return@LaunchedEffect
        }


        // 승강기 탑승중인경우 세번째 인덱스 tts 만 재생
        val getEle = ttsList.getOrNull(2)
        if (storeState.useElevator && getEle != null) {
            model.localSpeak(filename = getEle.tts_id, delay = 0L)
            return@LaunchedEffect
        } else {
            startTtsSequence(model, ttsList.iterator())
        }
    }
}

/**
 * Plays one entry, then recurses from localSpeak's callback with the same iterator. An entry whose
 * type isn't 0 ends the sequence there.
 */
private fun startTtsSequence(
    mainViewModel: MainViewModel,
    ttsList: Iterator<TtsInfoItem>
) {
    if (ttsList.hasNext()) {
        val tts = ttsList.next()
        if (tts.type == 0) {
            mainViewModel.localSpeak(filename = tts.tts_id, delay = 200L) {
                startTtsSequence(
                    mainViewModel = mainViewModel,
                    ttsList = ttsList
                )
            }
        }
    }
}
