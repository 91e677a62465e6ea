/*
 * Plays one stored mp3 for the current language on the repository's shared MediaPlayer and reports
 * its progress into a producer channel. It sends Loading, checks the file, sets error and
 * completion listeners, starts playback, then sends Listen. The listeners later send Error or
 * Complete, and awaitClose keeps the producer suspended until the channel closes.
 */
package com.example.googlecloudmanager.data

import android.media.MediaPlayer
import com.example.googlecloudmanager.common.Constant
import com.example.googlecloudmanager.common.Resource
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.runBlocking
import timber.log.Timber

internal class LocalSpeakFlow(
    private val filename: String,
    private val repo: GoogleCloudRepositoryImpl,
) {
    suspend operator fun invoke(scope: ProducerScope<Resource<Boolean>>) {
        Timber.d("TTS-Local start $filename")
        val languagePath = repo.language.toLocalString()

        try {
            // loading state
            scope.send(Resource.Loading(true))

            // The path is TTS_PATH/<language local string>/<filename>.mp3, so filename "hello"
            // gives .../hello.mp3.
            val file = File(Constant.TTS_PATH + "/" + languagePath, "$filename.mp3")
            if (!file.exists()) {
                Timber.e("TTS-Local fileNotFoundException")
                scope.send(Resource.Error("TTS-Local fileNotFoundException", false))
                scope.channel.close()
                // This return skips the awaitClose below; the channel is already closed, so the
                // flow ends here.
                return
            }


            repo.mp.setOnErrorListener { mp, what, extra ->
                Timber.e("media player error, what : $what, extra : $extra")
                // -1010 is MediaPlayer's unsupported-media code. The player is released and
                // replaced with a new instance, and the error is sent with true without closing
                // the channel.
                if (extra == -1010) {
                    Timber.e("Error UNSUPPORTED $what, $extra")
                    repo.mp.release()
                    repo.mp = MediaPlayer()

                    runBlocking {
                        scope.trySend(Resource.Error("MEDIA_ERROR_UNSUPPORTED", true))
                            .onFailure {
                                Timber.e("localSpeak flow send failed. exception message : ${it?.message}")
                            }
                    }
                } else {
                    scope.trySend(Resource.Error("MEDIA_ERROR $what, $extra", false))
                    scope.close()
                }

                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }

            repo.mp.setOnCompletionListener {
                Timber.i("speak onComplete")
                // This prevents sending after the error listener has already closed the channel.
                if (scope.channel.isClosedForSend.not()) {
                    scope.trySend(Resource.Complete(false))
                    scope.close()
                }
            }

            // The returned index is ignored here; only the multi-file loop uses it.
            repo.playTTS(file, 0)

            // listen state
            scope.send(Resource.Listen(true))

        } catch (e: Exception) {
            (e.message ?: e.toString()).let {
                Timber.e(it)
                // Cancelling the scope ends the flow with the failure instead of emitting an
                // Error.
                scope.cancel("cancel by: $it")
            }
        }

        scope.awaitClose {
            // runs when the channel is closed or the flow collection is cancelled
            Timber.i("localSpeak(single)::callback flow finish.")

            // Reset puts the shared player back to idle for the next request.
            repo.mp.reset()
        }
    }
}
