// Stands in for the Google Cloud Speech-to-Text, Text-to-Speech and Translation servers: a gRPC server on 127.0.0.1.
package com.example.googlecloudmanager.standin

import com.google.cloud.speech.v1.SpeechGrpc
import com.google.cloud.speech.v1.SpeechRecognitionAlternative
import com.google.cloud.speech.v1.StreamingRecognitionResult
import com.google.cloud.speech.v1.StreamingRecognizeRequest
import com.google.cloud.speech.v1.StreamingRecognizeResponse
import com.google.cloud.texttospeech.v1.AudioEncoding
import com.google.cloud.texttospeech.v1.SynthesizeSpeechRequest
import com.google.cloud.texttospeech.v1.SynthesizeSpeechResponse
import com.google.cloud.texttospeech.v1.TextToSpeechGrpc
import com.google.cloud.texttospeech.v1.VoiceSelectionParams
import com.google.cloud.translate.v3.TranslateTextRequest
import com.google.cloud.translate.v3.TranslateTextResponse
import com.google.cloud.translate.v3.Translation
import com.google.cloud.translate.v3.TranslationServiceGrpc
import com.google.protobuf.ByteString
import com.squareup.moshi.Moshi
import io.grpc.Server
import io.grpc.Status
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder
import io.grpc.stub.StreamObserver
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.PI
import kotlin.math.sin

object GoogleCloudServerStandIn {
    /** What the user says into the microphone next; recognition hears it once 0.2 s of audio came. */
    @Volatile
    var userSpeech: String = ""

    /**
     * Known translations, keyed by [phraseKey]; text without one comes back as it was sent. [start] fills it
     * from the resource /chatbot/translations.json (a JSON object of phraseKey to text), beside the chatbot
     * stand-in's replies.
     */
    val phrases = ConcurrentHashMap<String, String>()

    /** The voice of the last synthesis request. */
    @Volatile
    var lastVoice: VoiceSelectionParams? = null

    /** The text of the last synthesis request. */
    @Volatile
    var lastText: String? = null

    private var server: Server? = null

    fun phraseKey(source: String, target: String, text: String) = "$source>$target:$text"

    /** Starts on a free port of 127.0.0.1, points the "googlecloud.endpoint" setting at it and loads the phrases. */
    @Synchronized
    fun start(): Int {
        server?.let { return it.port }
        val started = NettyServerBuilder.forAddress(InetSocketAddress("127.0.0.1", 0))
            .addService(Speech())
            .addService(TextToSpeech())
            .addService(Translate())
            .build()
            .start()
        server = started
        javaClass.getResource("/chatbot/translations.json")?.let {
            @Suppress("UNCHECKED_CAST")
            phrases.putAll(Moshi.Builder().build().adapter(Any::class.java).fromJson(it.readText()) as Map<String, String>)
        }
        System.setProperty("googlecloud.endpoint", "127.0.0.1:${started.port}")
        System.setProperty("googlecloud.project", "stand-in")
        return started.port
    }

    @Synchronized
    fun stop() {
        server?.shutdownNow()
        server = null
    }

    private class Speech : SpeechGrpc.SpeechImplBase() {
        override fun streamingRecognize(
            responses: StreamObserver<StreamingRecognizeResponse>
        ): StreamObserver<StreamingRecognizeRequest> = object : StreamObserver<StreamingRecognizeRequest> {
            var sampleRate = 16000
            var interim = false
            var audioBytes = 0L
            var answered = false

            override fun onNext(request: StreamingRecognizeRequest) {
                if (request.hasStreamingConfig()) {
                    sampleRate = request.streamingConfig.config.sampleRateHertz.takeIf { it > 0 } ?: sampleRate
                    interim = request.streamingConfig.interimResults
                }
                audioBytes += request.audioContent.size()
                // LINEAR16: two bytes a sample
                if (!answered && audioBytes >= sampleRate * 2 / 5) {
                    answered = true
                    recognize()
                }
            }

            private fun recognize() {
                // The audio's content is never looked at: the transcript is taken from userSpeech,
                // unlike Google's Speech-to-Text, which transcribes the audio it receives; an
                // empty userSpeech gives only the end-of-utterance event.
                val words = userSpeech.split(" ").filter { it.isNotEmpty() }
                if (interim) {
                    for (n in 1 until words.size) {
                        responses.onNext(result(words.take(n).joinToString(" "), false))
                    }
                }
                if (words.isNotEmpty()) responses.onNext(result(words.joinToString(" "), true))
                responses.onNext(
                    StreamingRecognizeResponse.newBuilder()
                        .setSpeechEventType(StreamingRecognizeResponse.SpeechEventType.END_OF_SINGLE_UTTERANCE)
                        .build()
                )
                responses.onCompleted()
            }

            private fun result(text: String, final: Boolean) = StreamingRecognizeResponse.newBuilder()
                .addResults(
                    StreamingRecognitionResult.newBuilder()
                        .setIsFinal(final)
                        .addAlternatives(
                            SpeechRecognitionAlternative.newBuilder().setTranscript(text).setConfidence(0.9f)
                        )
                )
                .build()

            override fun onError(t: Throwable) {}

            override fun onCompleted() {
                if (!answered) {
                    answered = true
                    responses.onCompleted()
                }
            }
        }
    }

    private class TextToSpeech : TextToSpeechGrpc.TextToSpeechImplBase() {
        override fun synthesizeSpeech(
            request: SynthesizeSpeechRequest,
            responses: StreamObserver<SynthesizeSpeechResponse>
        ) {
            if (request.audioConfig.audioEncoding != AudioEncoding.LINEAR16) {
                responses.onError(Status.INVALID_ARGUMENT.withDescription("only LINEAR16 here").asRuntimeException())
                return
            }
            lastVoice = request.voice
            lastText = request.input.text
            val sampleRate = request.audioConfig.sampleRateHertz.takeIf { it > 0 } ?: 24000
            // a tone of 60 ms a character
            val samples = sampleRate * (request.input.text.length.coerceAtLeast(3) * 60) / 1000
            responses.onNext(
                SynthesizeSpeechResponse.newBuilder()
                    .setAudioContent(ByteString.copyFrom(wav(sampleRate, samples)))
                    .build()
            )
            responses.onCompleted()
        }

        private fun wav(sampleRate: Int, samples: Int): ByteArray {
            val data = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN)
            for (i in 0 until samples) {
                // The audio is a sine tone whose length follows the text, not spoken words as
                // Google's service returns.
                data.putShort((8000 * sin(2 * PI * 440 * i / sampleRate)).toInt().toShort())
            }
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray()); putInt(36 + samples * 2); put("WAVE".toByteArray())
                put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1)
                putInt(sampleRate); putInt(sampleRate * 2); putShort(2); putShort(16)
                put("data".toByteArray()); putInt(samples * 2)
            }
            return ByteArrayOutputStream().apply { write(header.array()); write(data.array()) }.toByteArray()
        }
    }

    private class Translate : TranslationServiceGrpc.TranslationServiceImplBase() {
        override fun translateText(
            request: TranslateTextRequest,
            responses: StreamObserver<TranslateTextResponse>
        ) {
            val response = TranslateTextResponse.newBuilder()
            for (text in request.contentsList) {
                val key = phraseKey(request.sourceLanguageCode, request.targetLanguageCode, text)
                // A phrase with no entry in phrases comes back unchanged, where Google's
                // Translation would return translated text.
                response.addTranslations(Translation.newBuilder().setTranslatedText(phrases[key] ?: text))
            }
            responses.onNext(response.build())
            responses.onCompleted()
        }
    }
}
