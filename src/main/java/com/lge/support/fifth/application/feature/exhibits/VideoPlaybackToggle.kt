/*
 * Pauses or resumes a VideoView according to the app's docent pause flag, and does nothing once
 * the video has completed.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.widget.VideoView

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.lge.support.fifth.application.domain.model.AppState

class VideoPlaybackToggle(
    private val videoComplete: MutableState<Boolean>,
    private val store: State<AppState>
) : (VideoView) -> Unit {

    override fun invoke(it: VideoView) {
        try {
            if (videoComplete.value.not()) {
                if (store.value.isDocentPause) it.pause()
                else it.start()
            }
        } catch (e: Exception) {
            // Player errors are printed and swallowed, so the caller never sees them.
            e.printStackTrace()
        }
    }
}
