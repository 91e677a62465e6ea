/*
 * Reacts to a media player finishing preparation by storing its duration in a Compose int state
 * and setting the audio-available flag to true.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.media.MediaPlayer

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class AnswerExhibitPoiPreparedListener(
    private val mediaPlayer: MediaPlayer,
    private val audioDurationState: MutableIntState,
    private val isAudioAvailableState: MutableState<Boolean>
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        // The duration comes from the constructor's player, not the callback argument, and is in
        // milliseconds as MediaPlayer reports it.
        audioDurationState.intValue = mediaPlayer.duration
        isAudioAvailableState.value = true
    }
}
