/*
 * Hosts a Compose tree inside a classic View so it can be added to an ordinary view hierarchy such
 * as a presentation window. It collects the view model's store as lifecycle-aware state, plays a
 * looping face video chosen by the store's emotion, and turns a double tap into view model events.
 */
package com.lge.support.fifth.application

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.widget.VideoView
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import timber.log.Timber

@Suppress("Deprecation")
class BaseComposeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    private val viewModel: MainViewModel,
) :
    AbstractComposeView(context, attrs) {

    @Composable
    override fun Content() {
        val store by viewModel.store.stateFlow.collectAsStateWithLifecycle()
        var currentEmotion by remember { mutableStateOf("") }

        Box(
            modifier = Modifier.pointerInput(Unit) {
                detectTapGestures(
                    onDoubleTap = {
                        Timber.i("Head, onDoubleTabed")
                        if (!store.pageInfo.ignore_hi) {
                            viewModel.setDisabledPerson(true)
                            // Sent only while useElevator is false, so a double tap never issues
                            // the toggle when elevator use is already on.
                            if (!store.useElevator) {
                                viewModel.receiveEvent(Event.ToggleUseElevator)
                            }
                            viewModel.receiveEvent(Event.Navigate(NavRoute.Chat))
                        }
                    },
                )
            },
        ) {
            AndroidView(
                factory = { context -> VideoView(context) },
                update = { videoView ->
                    if (currentEmotion != store.emotion) {
                        videoView.setVideoPath("file://${ROBOT_RES_PATH}/face/${store.emotion}.mp4")
                        videoView.setOnPreparedListener {
                            it.setLooping(true)
                        }
                        // Playback requests no audio focus, so the face video does not take focus
                        // from other audio.
                        videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
                        videoView.start()
                        currentEmotion = store.emotion
                    }
                },
            )
        }
    }
}
