/*
 * Wraps each chunk of audio bytes in a streaming recognize request and sends it on the
 * repository's request stream. Only the request that finds isFirstRequest still true also carries
 * the recognition config.
 */
package com.example.googlecloudmanager.data

import com.google.cloud.speech.v1.RecognitionConfig
import com.google.cloud.speech.v1.SpeechContext
import com.google.cloud.speech.v1.StreamingRecognitionConfig
import com.google.cloud.speech.v1.StreamingRecognizeRequest
import com.google.protobuf.ByteString
import java.util.concurrent.atomic.AtomicBoolean

class SttRequestSender(
    val isFirstRequest: AtomicBoolean,
    val repository: GoogleCloudRepositoryImpl
) : (ByteString) -> Unit {
    override fun invoke(bytes: ByteString) {
        val builder = StreamingRecognizeRequest.newBuilder()
        builder.audioContent = bytes
        // getAndSet reads and clears the flag in one atomic step. Because of this, only one caller
        // sees true until the flag is set again elsewhere.
        if (isFirstRequest.getAndSet(false)) {
            val speechContext = SpeechContext.newBuilder()
                .addAllPhrases(repository.vocaData).build()
            // The config sets 16000 Hz LINEAR16 audio, the repository vocabulary as phrase hints,
            // interim results, and single utterance, so recognition ends after one utterance.
            builder.streamingConfig = StreamingRecognitionConfig.newBuilder()
                .setConfig(
                    RecognitionConfig.newBuilder()
                        .setLanguageCode(repository.language.toString())
                        .setEncoding(RecognitionConfig.AudioEncoding.LINEAR16)
                        .addSpeechContexts(speechContext)
                        .setSampleRateHertz(16000)
                        .build()
                )
                .setInterimResults(true)
                .setSingleUtterance(true)
                .build()
        }
        repository.requestStream.send(builder.build())
    }
}
