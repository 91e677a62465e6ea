/*
 * Runs one step of a repeated playback. When the counter reaches loopTime, it completes and closes
 * the scope. Otherwise it emits Listen(true) and replays the file, storing playTTS's result as the
 * new count.
 */
package com.example.googlecloudmanager.data

import com.example.googlecloudmanager.common.Resource
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

suspend fun speakLoopStep(
    loopTime: Int,
    currentLoopCount: Ref.IntRef,
    scope: ProducerScope<Resource<Boolean>>,
    repository: GoogleCloudRepositoryImpl,
    file: File
) {
    if (loopTime == currentLoopCount.element) {
        // Skips the send when the channel is already closed for sending.
        if (!scope.channel.isClosedForSend) {
            scope.send(Resource.Complete(false))
            scope.close()
        }
    } else {
        scope.send(Resource.Listen(true))
        currentLoopCount.element =
            repository.playTTS(file, currentLoopCount.element)
    }
}
