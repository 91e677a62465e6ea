/*
 * When playback ends, stops the player and prepares it again synchronously, so it can be started
 * again later.
 */
package com.lge.support.fifth.application.feature.exhibits

import android.media.MediaPlayer

class AnswerExhibitPoiCompletionListener(private val mediaPlayer: MediaPlayer) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        mediaPlayer.stop()
        mediaPlayer.prepare()
    }
}
