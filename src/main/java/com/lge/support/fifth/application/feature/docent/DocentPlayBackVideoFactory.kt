/*
 * Builds and configures the single VideoView passed in, so it can serve as a view factory taking a
 * Context. It loads the current media path and starts playback muted once the video is prepared.
 * It then reports the duration and completion through the given Compose states.
 */
package com.lge.support.fifth.application.feature.docent

import android.content.Context
import android.view.ViewGroup
import android.widget.VideoView

import androidx.compose.runtime.MutableState

internal class DocentPlayBackVideoFactory (
    private val videoView: VideoView,
    private val mediaPathState: MutableState<String>,
    private val durationState: MutableState<Int>,
    private val isVideoCompleteState: MutableState<Boolean>
    ) : (Context) -> VideoView {
    override fun invoke(context: Context): VideoView {
        // The size is set in pixels at 1080 wide by 1500 high.
        videoView.layoutParams = ViewGroup.LayoutParams(1080, 1500)
        videoView.setVideoPath(mediaPathState.value)
        videoView.setOnPreparedListener {
            // Both channels are set to zero, so playback is silent.
            it.setVolume(0f, 0f)
            it.start()
            // The duration is in milliseconds and is only available after preparation.
            durationState.value = it.duration
        }
        videoView.setOnCompletionListener {
            // This flag is set to true here and is never reset in this class.
            isVideoCompleteState.value = true
        }
        return videoView
    }
}
