/*
 * Sets up a single VideoView and hands it back for any context, ignoring the context given. The
 * path is read once, the duration is stored on prepare, and finishing playback sets the completion
 * flag.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.content.Context
import android.view.ViewGroup
import android.widget.VideoView

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class VideoViewFactory(
    private val videoView: VideoView,
    private val mediaPath: MutableState<String>,
    private val duration: MutableIntState,
    private val videoComplete: MutableState<Boolean>
) : (Context) -> VideoView {

    override fun invoke(p1: Context): VideoView {
        videoView.apply {
            // This size is in raw pixels, not density-independent units.
            layoutParams = ViewGroup.LayoutParams(
                1080,
                1500
            )
            setVideoPath(mediaPath.value)
            setOnPreparedListener { mediaPlayer ->
                this@VideoViewFactory.duration.intValue = mediaPlayer.duration
                // The video plays muted and starts as soon as it is prepared, without a separate
                // start call.
                mediaPlayer.setVolume(0f, 0f)
                mediaPlayer.start()
            }
            setOnCompletionListener {
                videoComplete.value = true
            }
        }
        return videoView
    }
}
