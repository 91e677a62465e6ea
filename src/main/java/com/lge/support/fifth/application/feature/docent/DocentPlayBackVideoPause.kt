/*
 * Keeps a VideoView in step with the app state's isDocentPause flag each time it runs. A true flag
 * pauses the video and a false flag starts or resumes it.
 */
package com.lge.support.fifth.application.feature.docent

import android.widget.VideoView

import androidx.compose.runtime.State

import com.lge.support.fifth.application.domain.model.AppState

internal class DocentPlayBackVideoPause(
    private val storeState: State<AppState>
) : (VideoView) -> Unit {
    override fun invoke(view: VideoView) {
        try {
            if (storeState.value.isDocentPause) view.pause()
            else view.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
