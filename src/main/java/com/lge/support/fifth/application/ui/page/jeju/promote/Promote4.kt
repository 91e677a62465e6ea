/*
 * Shows a promotional image with the promote and face-detect effects running beneath it. The whole
 * image sits inside a tappable box. A tap takes the MQTT client and the main view model from the
 * composition locals and starts an "intro" chatbot exchange.
 */
package com.lge.support.fifth.application.ui.page.jeju.promote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.example.core_mqtt.data.AppMqttClient
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.PromoteEffect
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

@Composable
fun Promote4() {
    val model: MainViewModel = LocalMainViewModel.current
    val client: AppMqttClient = LocalAppMqttClient.current

    PromoteEffect()
    FaceDetectEffect()

    // On tap, the MQTT client's updateHumanID runs first, then updateObsDetectMode(0), and only
    // then is the "intro" chatbot request passed to the view model. Any tap position counts, and
    // no ripple is drawn.
    Box(modifier = Modifier.noRippleClickable {
        client.updateHumanID()
        model.updateObsDetectMode(0)
        model.receiveEvent(Event.ChatbotRequestEvent("intro", "intro"))
    }) {
        Promote4Content()
    }
}

@Composable
fun Promote4Content() {
    // ContentScale.Crop fills the bounds and trims whatever overflows, so the image is never
    // letterboxed.
    Image(
        painter = painterResource(id = R.drawable.jeju_promote_4),
        contentDescription = "promote normal img",
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun PreviewPromote() {
    Promote1Content()
}
