/*
 * Shows the promote_2 image full screen and sends the chatbot intro request when it is tapped.
 * Promote2 takes the view model and MQTT client from composition locals, runs PromoteEffect and
 * FaceDetectEffect, and places Promote2Content in a Box that has a ripple-free click handler.
 */
package com.lge.support.fifth.application.ui.page.jeju.promote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.PromoteEffect
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

@Composable
fun Promote2(){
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
        Promote2Content()
    }
}
@Composable
fun Promote2Content(){
    // Crop scales the image to fill its bounds, keeps the aspect ratio and trims any overflow.
    Image(
        painter = painterResource(R.drawable.promote_2),
        contentDescription = "promote normal img",
        contentScale = ContentScale.Crop
    )
}
