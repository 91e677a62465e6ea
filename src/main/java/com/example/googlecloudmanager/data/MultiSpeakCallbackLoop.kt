/*
 * Runs one step of multi-file playback. When the shared index equals the list size, it sends
 * Complete and closes the channel. Otherwise it waits speakDelay, sends Listen and plays the file
 * at that index.
 */
package com.example.googlecloudmanager.data

import com.example.googlecloudmanager.common.Resource
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope

internal class MultiSpeakCallbackLoop(
    private val filenames: List<String>,
    private val currentFileIndex: Ref.IntRef,
    private val speakDelay: Long,
    private val scope: ProducerScope<Resource<Boolean>>,
    private val repo: GoogleCloudRepositoryImpl,
    private val files: List<File>,
) {
    suspend operator fun invoke() {
        if (filenames.size == currentFileIndex.element) {
            if (scope.channel.isClosedForSend.not()) {
                scope.send(Resource.Complete(false))
                scope.close()
            }
            return
        }

        delay(speakDelay)

        scope.send(Resource.Listen(true))

        // IntRef shares the index, so the next invocation sees the value playTTS returns.
        currentFileIndex.element = repo.playTTS(
            files[currentFileIndex.element],
            currentFileIndex.element,
        )
    }
}
