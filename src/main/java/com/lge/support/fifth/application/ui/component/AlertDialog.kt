/*
 * Shows an AlertState as a DocentPopUp with its title, its message and a single right-hand button,
 * and shows nothing when the state is hidden. In preview tooling the button does nothing and no
 * view model is read. At runtime the button first sends HideAlertPopup to the main view model and
 * then runs the state's own onClick.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.model.AlertState
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.page.jeju.docent.DocentPopUp
import com.lge.support.fifth.application.util.LocalMainViewModel

@Composable
fun AlertDialog(state: AlertState) {
    // A hidden state returns before anything is composed.
    if (!state.visible) return
    // LocalInspectionMode is true in preview tooling; this branch reads no view model, so a
    // preview needs only the AlertState.
    if (LocalInspectionMode.current) {
        DocentPopUp(
            onDismiss = {},
            false,
            popupTitle = state.title,
            false,
            contents = {
                Text(
                    text = state.message,
                    modifier = Modifier.fillMaxWidth(),
                    style = typoLabel(fontSize = 40)
                )
            },
            btnTextRight = "확인",
            clickRBtn = {}
        )
    } else {
        val viewModel = LocalMainViewModel.current
        // onDismiss is a no-op, so the button's clickRBtn is the only path here that sends
        // HideAlertPopup. The hide event goes out before state.onClick runs.
        DocentPopUp(
            onDismiss = {},
            false,
            popupTitle = state.title,
            false,
            contents = {
                Text(
                    text = state.message,
                    modifier = Modifier.fillMaxWidth(),
                    style = typoLabel(fontSize = 40)
                )
            },
            btnTextRight = "확인",
            clickRBtn = {
                viewModel.receiveEvent(Event.HideAlertPopup)
                state.onClick()
            }
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewAlertDialog() {
    // visible must be true here, or the early return would leave the preview empty.
    AlertDialog(
        state = AlertState(
            visible = true,
            title = "hi",
            message = "hi this is message long long long",
            onClick = {}
        )
    )
}
