/*
 * Turns face detection on or off in response to the view model's obstacle event. When an obstacle
 * event is active and detection is on, it closes detection, sets the detect mode to 0, stops
 * movement, clears navigation and updates the human ID over MQTT. When detection is off, it opens
 * detection instead. The effect reruns on any change to either flow.
 */
package com.lge.support.fifth.application.ui.effect

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.util.LocalAppMqttClient
import com.lge.support.fifth.application.util.LocalMainViewModel
import timber.log.Timber

/**
 * Face Detect Effect
 * */
@Composable
fun FaceDetectEffect() {
    val devmqtt = LocalAppMqttClient.current
    val viewModel = LocalMainViewModel.current
    val fdState by viewModel.isFaceDetect.collectAsStateWithLifecycle(false)

    val obsEvent by viewModel.obsEvent.collectAsStateWithLifecycle(false)

    // Any change to either key first runs the previous onDispose, which closes face detection, and
    // then runs this body again.
    DisposableEffect(fdState, obsEvent) {
        Timber.i("HC FaceDetectEffect OBS value $obsEvent")

        // The mode is set to 1 on every run, even when obsEvent is false; the fdState branch then
        // sets it back to 0.
        viewModel.updateObsDetectMode(1)
        if(obsEvent){
            when {
                fdState -> {
                    viewModel.closeFaceDetect()
                    viewModel.updateObsDetectMode(0)
                    viewModel.receiveEvent(Event.StopMove)
                    viewModel.receiveEvent(Event.NavigateClear)
                    devmqtt.updateHumanID()

                }

                else -> {
                    Timber.i("faceDetect Started")
                    viewModel.openfaceDetect()
                }
            }
        }
        onDispose {
            viewModel.closeFaceDetect()
        }
    }
}
