/*
 * Plays stored mp3 files in order and reports progress on a producer channel. It sends Loading
 * while playing and Complete(false) after the last file. The first file is started directly. Each
 * later one is started from the repository MediaPlayer's completion listener after speakDelay, and
 * a shared counter picks the file. An exception cancels the scope.
 */
package com.example.googlecloudmanager.data

import android.media.MediaPlayer
import com.example.googlecloudmanager.common.Constant
import com.example.googlecloudmanager.common.Resource
import java.io.File
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import timber.log.Timber

suspend fun ProducerScope<Resource<Boolean>>.localSpeakProducer(
    filenames: List<String>,
    repository: GoogleCloudRepositoryImpl,
    speakDelay: Long
) {
    try {
        Timber.d("TTS-Local start")
        send(Resource.Loading(true))
        // Shared by the body and the completion callbacks. It holds the value playTTS last
        // returned, which is used as the index of the next file.
        val currentLoopCount = Ref.IntRef()

        val files = filenames.map { filename ->
            File(Constant.TTS_PATH, "$filename.mp3").also { file ->
                if (!file.exists()) {
                    Timber.e("TTS-Local fileNotFoundException")
                    send(Resource.Error("TTS-Local fileNotFoundException", false))
                    cancel()
                }
            }
        }

        // The completion callback is not a suspend function, so a coroutine is launched to call
        // delay and send here.
        repository.mp.setOnCompletionListener {
            Timber.i("speak ${currentLoopCount.element} onComplete")
            /**
             * ループ終了判定
             */
            launch {
                delay(speakDelay)

                // For example, with two filenames, if playTTS has returned 2, this check passes
                // and the flow finishes instead of indexing past the list.
                if (filenames.size == currentLoopCount.element) {

                    /**
                     *  最後の音声終了時に強制的にfalse
                     */
                    send(Resource.Complete(data = false))
                    close()
                } else {
                    send(
                        Resource.Loading(
                            data = true
                        )
                    )
                    currentLoopCount.element =
                        repository.playTTS(files[currentLoopCount.element], currentLoopCount.element)

                }
            }
        }

        currentLoopCount.element = repository.playTTS(files[currentLoopCount.element], currentLoopCount.element)
    } catch (e: Exception) {
        (e.message ?: e.toString()).let { msg ->
            Timber.e(msg)
            cancel("cancel by: $msg")
        }
    }

    // Suspends until the channel is closed or cancelled, then runs the close callback.
    awaitClose(MultiSpeakCloseCallback(repo = repository))
}
