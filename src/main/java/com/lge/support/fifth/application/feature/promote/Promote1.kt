/*
 * Shows a cropped promotional image that starts the intro chatbot request when tapped.
 * PromoteEffect and FaceDetectEffect run alongside the image. The view model and MQTT client are
 * read from composition locals, so a caller must provide both.
 */
package com.lge.support.fifth.application.feature.promote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.example.core_mqtt.data.AppMqttClient
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.PromoteEffect
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

@Composable
fun Promote1() {
    val viewModel: SharedViewModel = LocalSharedViewModel.current
    val mqttClient: AppMqttClient = LocalAppMqttClient.current

    PromoteEffect()
    FaceDetectEffect()

    /**
     * 인터랙션 발생 시 인트로 페이지로 이동
     */
    Box(
        modifier = Modifier.noRippleClickable {
            // Each tap, with no ripple, does three things in order: it updates the human ID on the
            // MQTT client, calls updateObsDetectMode with 0, and then posts the intro chatbot
            // event.
            mqttClient.updateHumanID()
            viewModel.updateObsDetectMode(0)
            viewModel.receiveEvent(Event.ChatbotRequestEvent("intro", "intro"))
        }
    ) {
        Promote1Content()
    }
}

@Composable
fun Promote1Content() {
    Image(
        painter = painterResource(id = R.drawable.promote_1),
        contentDescription = "promote normal img",
        contentScale = ContentScale.Crop
    )
}

/**
 * Renders only the image, so no effects, composition locals or click handling are needed.
 */
@Composable
private fun PreviewPromote() {
    Promote1Content()
}
