/*
 * Shows a promotional screen with a background image and the monthly history panel, while the
 * promote and face-detect effects run. A tap updates the MQTT client's human ID, sets the shared
 * view model's obs-detect mode to 0, and then sends an intro chatbot request event.
 */
package com.lge.support.fifth.application.feature.promote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.HistoryMonthly
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.PromoteEffect
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

import unnamed.hdp

// Tapping anywhere on the screen starts the intro chatbot flow.
@Composable
fun Promote4() {
    val model = LocalSharedViewModel.current
    val client = LocalAppMqttClient.current

    // Both effects are called on every composition of this screen, before the clickable layout is
    // built.
    PromoteEffect()
    FaceDetectEffect()

    Box(
        modifier = Modifier
            .noRippleClickable {
                // The human ID update comes first, so the chatbot request below is sent only after
                // it.
                client.updateHumanID()
                model.updateObsDetectMode(0) // OBS_mode 다시 끈다.
                model.receiveEvent(Event.ChatbotRequestEvent("intro", "intro"))
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The content has no click handling or effects of its own; those stay in Promote4.
        Promote4Content()
    }
}

@CLOiPreviews
@Composable
fun Promote4Content() {
    // The null content description leaves this image out of accessibility services. It is drawn
    // first, so the history panel paints over it.
    Image(
        painter = painterResource(id = R.drawable.intro_background),
        contentDescription = null
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 335.hdp),
        contentAlignment = Alignment.TopCenter
    ) {
        HistoryMonthly()
    }
}
