/*
 * Completion callback that rewinds the MediaPlayer so it can play again, and clears the playing
 * flag and progress position held in shared Compose state.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * 재생 완료 콜백.
 *
 * 재생이 끝나면 [MediaPlayer.stop] + [MediaPlayer.prepare] 로 다시 재생할 수 있게 하고,
 * 재생 상태와 progress 를 초기화한다.
 */
internal class AudioCompletionListener(
    private val mediaPlayer: MediaPlayer,
    private val isAudioPlayingDelegate: MutableState<Boolean>,
    private val audioProgressCurPosDelegate: MutableIntState,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(player: MediaPlayer?) {
        // After stop the player cannot start again until prepare runs, and prepare here runs
        // synchronously on the calling thread.
        mediaPlayer.stop()
        mediaPlayer.prepare()
        isAudioPlayingDelegate.value = false
        // Resetting to 0 makes the progress display return to the beginning once playback ends.
        audioProgressCurPosDelegate.intValue = 0
    }
}
