/*
 * Starts a guided move to the selected position when a docent is available, and otherwise shows an
 * info toast. The class is itself a () -> Unit, so it can be passed directly as a click callback.
 */
package com.lge.support.fifth.application.feature.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.util.Utils

internal class ChatGuideMoveAction(
    private val sharedViewModel: SharedViewModel,
    private val selectedPositionData: MutableState<ChatViewModel.PositionData>,
    private val context: Context,
    private val store: State<AppState>,
) : () -> Unit {
    override fun invoke() {
        // The store and the selection are read when the action is invoked, not when it is built,
        // so each click sees the latest state.
        if (store.value.isDocentAvailable) {
            sharedViewModel.receiveEvent(
                Event.GuideMove(
                    id = selectedPositionData.value.id,
                    context = context
                )
            )
        } else {
            Utils.showCustomToastMessage(
                context,
                R.drawable.ic_gnb_info,
                context.getString(R.string.chat_x9),
                200
            )
        }
    }
}
