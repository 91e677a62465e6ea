/*
 * Shows a full-screen promotional image and, on a tap anywhere on it, hands off to the chatbot
 * intro. Promote1 reads the view model and MQTT client from composition locals, runs PromoteEffect
 * and FaceDetectEffect, and wraps Promote1Content in a ripple-free clickable Box. The preview
 * draws only the image, so it needs neither local.
 */
package com.lge.support.fifth.application.ui.page.jeju.promote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.PromoteEffect
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

@Composable
fun Promote1(){
    val model = LocalMainViewModel.current
    val mqttClient = LocalAppMqttClient.current
    PromoteEffect()
    FaceDetectEffect()

    Box(modifier = Modifier
        .noRippleClickable {
            mqttClient.updateHumanID()
            model.updateObsDetectMode(0)
            model.receiveEvent(Event.ChatbotRequestEvent("intro", "intro"))
        }, contentAlignment = Alignment.TopStart) {
        Promote1Content()
    }
}
@Composable
fun Promote1Content(){
    Image(
        painter = painterResource(R.drawable.promote_1),
        contentDescription = "promote normal img",
        contentScale = ContentScale.Crop
    )
}
@Preview(showBackground = true)
@Composable
private fun PreviewPromote() {
    Promote1Content()
}
