/*
 * Renders a promotion page whose whole area starts a chatbot intro when tapped. Promote3 reads the
 * view model and MQTT client from composition locals, starts two effects and wraps Promote3Content
 * in a tappable Box. The content reads no locals, so the preview can draw it alone.
 */
package com.lge.support.fifth.application.ui.page.jeju.promote

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.example.core_mqtt.data.AppMqttClient
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.ui.effect.PromoteEffect
import com.lge.support.fifth.application.ui.page.jeju.info.InfoTimeContent
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

import unnamed.hdp

@Composable
fun Promote3(

) {
    val model: MainViewModel = LocalMainViewModel.current
    val client: AppMqttClient = LocalAppMqttClient.current

    // Both effects are called outside the Box, so they run as part of the page whether or not it
    // is tapped.
    PromoteEffect()
    FaceDetectEffect()

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.noRippleClickable {

            // The tap handler issues its three calls in this order, so the chatbot request goes
            // out after the client update and the mode change.
            client.updateHumanID()

            model.updateObsDetectMode(0)

            // Both inType and inStr are "intro", and the view model receives the request as an
            // event.
            model.receiveEvent(
                Event.ChatbotRequestEvent(
                    inType = "intro",
                    inStr = "intro"
                )
            )

        }
    ) {
        Promote3Content(
        )
    }
}

@Composable
fun Promote3Content(

) {
    Column(
        modifier = Modifier
            .background(background1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 64 hdp gap keeps the logo below the top edge, and the column centers each child
        // horizontally.
        Spacer(modifier = Modifier.size(64.hdp))

        Image(
            painterResource(R.drawable.promote_logo),
            "promote logo"
        )

        InfoTimeContent(

        )
    }
}

@CLOiPreviews
@Composable
private fun PreviewPromote() {

    // Only the content is previewed, because it needs neither the view model nor the MQTT client.
    Promote3Content(

    )
}
