package com.lge.support.fifth.application.start

import android.media.MediaPlayer
import android.net.Uri
import android.widget.VideoView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowVideoView

/**
 * The robot's screens as Robolectric's VideoView sees them: as VideoView does, a MediaPlayer opens the
 * video's file, prepares it (the prepared listener hears so), plays it for the file's length
 * ([MediaLength]) and completes (the completion listener hears so). Robolectric's own shadow only
 * records the calls.
 */
@Implements(VideoView::class)
class PlayingVideoView : ShadowVideoView() {
    private var player: MediaPlayer? = null
    private var prepared = false
    private var wantPlay = false
    private var looping = false

    @Implementation
    override fun setVideoPath(path: String) {
        super.setVideoPath(path)
        open(path)
    }

    @Implementation
    override fun setVideoURI(uri: Uri) {
        super.setVideoURI(uri)
        open(uri.toString())
    }

    private fun open(source: String) {
        close()
        player = MediaPlayer().apply {
            setOnPreparedListener { mp ->
                prepared = true
                onPreparedListener?.onPrepared(mp)
                // the view restarts a looping clip itself (Robolectric's player restarts it twice over at each end)
                looping = mp.isLooping
                mp.isLooping = false
                if (wantPlay && !mp.isPlaying) mp.start()
            }
            setOnCompletionListener { mp ->
                if (looping) return@setOnCompletionListener mp.start()
                wantPlay = false
                onCompletionListener?.onCompletion(mp)
            }
            setOnErrorListener { mp, what, extra -> onErrorListener?.onError(mp, what, extra) ?: true }
            runCatching {
                setDataSource(source.removePrefix("file://"))
                prepareAsync()
            }.onFailure { onErrorListener?.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO) }
        }
    }

    private fun close() {
        player?.let { p -> if (Shadows.shadowOf(p).state != ShadowMediaPlayer.State.END) p.release() }
        player = null
        prepared = false
    }

    @Implementation
    override fun start() {
        super.start()
        wantPlay = true
        val p = player?.takeIf { prepared } ?: return
        // as on the robot: the app may have released the player (on completion); starting it then fails
        check(Shadows.shadowOf(p).state != ShadowMediaPlayer.State.END) { "start() on a released MediaPlayer" }
        if (!p.isPlaying) p.start()
    }

    @Implementation
    override fun pause() {
        super.pause()
        wantPlay = false
        if (prepared) runCatching { player?.takeIf { it.isPlaying }?.pause() }
    }

    @Implementation
    override fun stopPlayback() {
        super.stopPlayback()
        wantPlay = false
        close()
    }

    @Implementation
    override fun isPlaying(): Boolean = prepared && runCatching { player?.isPlaying == true }.getOrDefault(false)

    @Implementation
    override fun getCurrentPosition(): Int = if (prepared) runCatching { player?.currentPosition ?: 0 }.getOrDefault(0) else 0

    @Implementation
    override fun getDuration(): Int = if (prepared) runCatching { player?.duration ?: -1 }.getOrDefault(-1) else -1
}
