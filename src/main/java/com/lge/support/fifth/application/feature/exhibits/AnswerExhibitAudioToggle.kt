/*
 * Click handler that switches audio between playing and stopped. It first stops speech through the
 * shared view model, then acts only if the prepared listener has marked audio available. Stopping
 * rewinds with stop and prepare and zeroes progress, while starting resumes the current player.
 * The playing flag is then read back from the player itself.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import android.media.MediaPlayer
import com.lge.support.fifth.application.feature.common.SharedViewModel

/**
 * 오디오 재생/정지 토글 핸들러.
 *
 * 먼저 발화를 멈추고, audio 가 available 일 때만 mediaPlayer 재생/정지를 토글한다.
 * 정지시키는 경우 [audioProgressCurPosDelegate] 를 0 으로 reset 한다.
 */
internal class AnswerExhibitAudioToggle(
    private val sharedViewModel: SharedViewModel,
    private val isAudioAvailableDelegate: MutableState<Boolean>,
    private val mediaPlayerDelegate: MutableState<MediaPlayer>,
    private val audioProgressCurPosDelegate: MutableIntState,
    private val isAudioPlayingDelegate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // Speech is stopped even when audio is unavailable, so every tap silences speech.
        sharedViewModel.stopSpeak()
        if (isAudioAvailableDelegate.value) {
            if (mediaPlayerDelegate.value.isPlaying) {
                mediaPlayerDelegate.value.stop()
                mediaPlayerDelegate.value.prepare()
                audioProgressCurPosDelegate.intValue = 0
            } else {
                mediaPlayerDelegate.value.start()
            }
            // Reading isPlaying after the branch keeps the flag matched to the player's real state
            // instead of assuming the switch worked.
            isAudioPlayingDelegate.value = mediaPlayerDelegate.value.isPlaying
        }
    }
}
