/*
 * Displays a promotional image that, when tapped, switches to the intro chatbot. Promote2 pulls
 * the shared view model and MQTT client from composition locals, launches the promote and
 * face-detect effects, and wraps the dependency-free Promote2Content in a clickable box that shows
 * no ripple.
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
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

@Composable
fun Promote2() {
    val model = LocalSharedViewModel.current
    val client = LocalAppMqttClient.current

    PromoteEffect()
    FaceDetectEffect()
    // a tap on the promote screen starts the intro chatbot conversation
    Box(modifier = Modifier
        .noRippleClickable {
            // The handler runs these three steps in order on every tap, so the chatbot request is
            // sent only after the human ID and obstacle-detect mode are updated.
            client.updateHumanID()
            model.updateObsDetectMode(0)
            model.receiveEvent(Event.ChatbotRequestEvent("intro", "intro"))
        },
        contentAlignment = Alignment.TopStart
    ) {
        Promote2Content()
    }

}

@Composable
fun Promote2Content() {
    Image(
        painter = painterResource(id = R.drawable.promote_2),
        contentDescription = "promote normal img",
        contentScale = ContentScale.Crop
    )
}

@Composable
private fun PreviewPromote() {
    // Renders only the image, so no view model, MQTT client or effect is needed here.
    Promote2Content()
}
