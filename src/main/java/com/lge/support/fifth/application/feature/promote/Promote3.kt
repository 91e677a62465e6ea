/*
 * Works like Promote2 but draws the promote_3 image instead. Promote3 reads the shared view model
 * and MQTT client, starts the promote and face-detect effects, and sends taps on a ripple-free box
 * to the intro chatbot request.
 */
package com.lge.support.fifth.application.feature.promote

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
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

@Composable
fun Promote3() {
    val model = LocalSharedViewModel.current
    val client = LocalAppMqttClient.current

    PromoteEffect()
    FaceDetectEffect()
    // a tap on the promote screen starts the intro chatbot conversation
    Box(modifier = Modifier
        .noRippleClickable {
            // Both locals are captured at composition. Each tap updates the human ID and sets
            // obstacle-detect mode 0 before it emits the intro ChatbotRequestEvent.
            client.updateHumanID()
            model.updateObsDetectMode(0)
            model.receiveEvent(Event.ChatbotRequestEvent("intro", "intro"))
        },
        contentAlignment = Alignment.TopStart
    ) {
        Promote3Content()
    }

}

/**
 * Promote3Content reads no composition locals, so it can be rendered under CLOiPreviews without a
 * view model or MQTT client.
 */
@CLOiPreviews
@Composable
fun Promote3Content() {
    Image(
        painter = painterResource(id = R.drawable.promote_3),
        contentDescription = "promote normal img",
        contentScale = ContentScale.Crop
    )
}
