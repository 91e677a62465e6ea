/*
 * Builds a callback that requests guided movement to a position id. It reads isDocentAvailable
 * from the store each time it runs. When that is false, it shows a toast with the chat_x9 string
 * and does nothing else. When it is true, it quiets speech and STT and sends a GuideMove event.
 */
package com.lge.support.fifth.application.feature.chat

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.util.Utils

@Composable
private fun ChatGuideMoveRequested(
    sharedViewModel: SharedViewModel,
    context: Context,
    store: State<AppState>
): (String) -> Unit = { positionId ->
    if (store.value.isDocentAvailable.not()) {
        // 도슨트를 사용할 수 없는 경우 Fail Toast
        Utils.showCustomToastMessage(
            context,
            R.drawable.ic_gnb_info,
            context.getString(R.string.chat_x9),
            200
        )
    } else {
        sharedViewModel.stopSpeak()
        sharedViewModel.cancelSTT()
        sharedViewModel.updateSttState(ChatState.Success)
        // The event carries the context along with positionId.
        sharedViewModel.receiveEvent(Event.GuideMove(positionId, context))
    }
}
