/*
 * Adapts MediaPlayer's completion callback to speakOnCompletion. It passes along the loop target,
 * shared counter, producer scope, repository and file captured at construction.
 */
package com.example.googlecloudmanager.data

import android.media.MediaPlayer
import com.example.googlecloudmanager.common.Resource
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope

class SpeakCompletionListener(
    val loopTime: Int,
    val currentLoopCount: Ref.IntRef,
    val scope: ProducerScope<Resource<Boolean>>,
    val repository: GoogleCloudRepositoryImpl,
    val file: File
) : MediaPlayer.OnCompletionListener {
    /**
     * The finished player is passed along as well.
     */
    override fun onCompletion(mp: MediaPlayer) {
        speakOnCompletion(loopTime, currentLoopCount, scope, repository, file, mp)
    }
}
