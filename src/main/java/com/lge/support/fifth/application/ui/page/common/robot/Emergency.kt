/*
 * Shows the emergency screen and reacts when the robot leaves its emergency state. On first
 * composition it switches the locale and language to Korean, clears the disabled-person setting
 * and sends the zoom event if zoom is enabled. It collects the store state, the cromsStatus flow
 * and the MQTT connection flag as lifecycle-aware states. When the robot state becomes
 * EMERGENCY_RELEASE, it sends a recovery event and then picks the next route from those three
 * sources. EmergencyImageContent only draws a full-screen image with a battery percentage pill
 * near the bottom.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.example.core_cloi.RobotState
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.theme.positive
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils

import unnamed.hdp

@Composable
fun Emergency() {

    val model = LocalMainViewModel.current
    val context = LocalContext.current
    val appClient = LocalAppMqttClient.current

    // Effects read these states through .value, so each effect sees the values current at the
    // moment it runs, not those captured at first composition.
    val state = model.store.stateFlow.collectAsStateWithLifecycle()

    val cromsStatus = appClient.cromsStatus.collectAsStateWithLifecycle()
    val mqttConnection = appClient.isConnect.collectAsStateWithLifecycle()


    // Keyed on Unit, so this runs once each time the screen enters composition, and recomposition
    // does not repeat it.
    LaunchedEffect(Unit) {
        Utils.changeLocale("ko", context)
        model.setLanguage("ko")
        model.setDisabledPerson(false)
        // The zoom event is sent only when uiZoom reports enabled, so nothing is sent when zoom is
        // already off.
        if(state.value.uiZoom.isEnable()) {
            model.receiveEvent(Event.ZoomToggleEvent)
        }
    }

    // Keyed on cloiState, so this re-runs on every state change. Any state other than
    // EMERGENCY_RELEASE does nothing.
    LaunchedEffect(key1 = state.value.cloiState) {
        if(state.value.cloiState == RobotState.EMERGENCY_RELEASE) {
            model.receiveEvent(Event.RecoveryEmergency)
            // The checks run in priority order. A "monitoring" status wins even when the
            // connection checks would pass, and the route pair ServerControl and Main is passed to
            // Navigate.
            if (cromsStatus.value == "monitoring") {
                model.receiveEvent(
                    Event.Navigate(
                        NavRoute.ServerControl, NavRoute.Main
                    )
                )
            } else if (mqttConnection.value && state.value.networkConnection && state.value.isFaceDetectReady()) {
                // All three conditions must hold. For example, if MQTT is connected but face
                // detection is not ready, control falls through to BootCheck.
                model.receiveEvent(Event.NavigateClear)
            } else {
                model.receiveEvent(Event.Navigate(NavRoute.BootCheck))
            }
        }
    }


    // SOC is turned into text here. The pill then appends the percent sign, so a value of 85 shows
    // as 85%.
    EmergencyImageContent(state.value.battery.SOC.toString())

}

@Composable
fun EmergencyImageContent(battery : String) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.jeju_emergency),
            contentDescription = "emergency img",
            contentScale = ContentScale.Crop
        )
        // Bottom arrangement plus 48 of bottom padding places the pill centred near the lower
        // edge, on top of the cropped image.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 48.hdp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Clip comes before background, so the black fill takes the rounded shape. The inner
            // padding is applied after both, so it shrinks only the text area.
            Box(
                modifier = Modifier
                    .size(404.hdp, 108.hdp)
                    .clip(RoundedCornerShape(80.hdp))
                    .background(color = pureBlack)
                    .padding(horizontal = 48.hdp, vertical = 24.hdp),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = "배터리 : ",
                            color = textWhite,
                            style = typoHeading(fontSize = 48)
                        )
                        Text(
                            text = "${battery}%",
                            color = positive,
                            style = typoHeading(fontSize = 48)
                        )
                    }
                }
            }
        }

    }

}
