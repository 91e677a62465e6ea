/*
 * Prepared callback that copies the player's duration into shared Compose state and marks audio
 * available, which the toggle handler checks before starting playback.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * mediaPlayer 가 prepare 된 직후 재생 길이를 저장하고 오디오를 사용 가능 상태로 표시한다.
 */
internal class AudioPreparedListener(
    private val mediaPlayer: MediaPlayer,
    private val audioDurationDelegate: MutableIntState,
    private val isAudioAvailableDelegate: MutableState<Boolean>,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(player: MediaPlayer?) {
        // Reads the constructor's player rather than the callback argument; MediaPlayer reports
        // duration in milliseconds.
        audioDurationDelegate.intValue = mediaPlayer.duration
        isAudioAvailableDelegate.value = true
    }
}
