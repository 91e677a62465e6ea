/*
 * Toggles exhibit audio. It first stops the shared view model's speech, then, if audio is
 * available, stops and re-prepares a playing player or starts an idle one.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.media.MediaPlayer

import androidx.compose.runtime.MutableState

import com.lge.support.fifth.application.feature.common.SharedViewModel

class AnswerExhibitPoiPlayAction(
    private val sharedViewModel: SharedViewModel,
    private val isAudioAvailableState: MutableState<Boolean>,
    private val mediaPlayerState: MutableState<MediaPlayer>,
    private val isAudioPlayingState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        sharedViewModel.stopSpeak()
        // When audio is not available, only the speech is stopped and the playing flag keeps its
        // value.
        if (isAudioAvailableState.value) {
            if (mediaPlayerState.value.isPlaying) {
                mediaPlayerState.value.stop()
                // A stopped player must be prepared before start() works, so the next tap can play
                // again.
                mediaPlayerState.value.prepare()
            } else {
                mediaPlayerState.value.start()
            }
            // The flag is read back from the player, so it shows the real state after the toggle.
            isAudioPlayingState.value = mediaPlayerState.value.isPlaying
        }
    }
}
