package com.lge.support.fifth.application.ui.page.jeju.chat

import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Click handler that launches a coroutine in the given scope and sends a move event for the first
 * custom relic's position, together with the view model's current disabledPerson value.
 */
class RelicMoveClick(
    private val scope: CoroutineScope,
    private val storeState: State<AppState>,
    private val mainVM: MainViewModel
) : () -> Unit {

    override fun invoke() {
        scope.launch {
            // State is read inside the coroutine, so the relic used is the one present when it
            // runs; an empty list or a null positionNo sends nothing.
            storeState.value.chatbotData.customRelic.getOrNull(0)?.let { result ->
                result.positionNo?.let { positionNo ->
                    mainVM.receiveEvent(
                        Event.RelicMove(
                            positionNo,
                            mainVM.disabledPerson.value
                        )
                    )
                }
            }
        }
    }

}
