/*
 * Creates each Google Cloud client lazily and runs one-shot synthesis and translation calls. It
 * exposes the speech client for streaming recognition. Every client's settings pass through
 * connect, which picks one of two setups. The first is a shared plaintext gRPC channel with no
 * credentials when the endpoint property is set. Otherwise it uses the scoped service-account
 * credentials read from the assets. No channel is built and no key file is opened until a client
 * or the project id is first needed.
 */
package com.example.googlecloudmanager.data.service

import android.content.Context
import com.example.googlecloudmanager.common.Constant
import com.example.googlecloudmanager.common.Language
import com.google.api.gax.core.FixedCredentialsProvider
import com.google.api.gax.core.NoCredentialsProvider
import com.google.api.gax.grpc.GrpcTransportChannel
import com.google.api.gax.rpc.ClientSettings
import com.google.api.gax.rpc.FixedTransportChannelProvider
import com.google.auth.oauth2.GoogleCredentials
import com.google.auth.oauth2.ServiceAccountCredentials
import com.google.cloud.speech.v1.SpeechClient
import com.google.cloud.speech.v1.SpeechSettings
import com.google.cloud.texttospeech.v1.AudioConfig
import com.google.cloud.texttospeech.v1.AudioEncoding
import com.google.cloud.texttospeech.v1.SynthesisInput
import com.google.cloud.texttospeech.v1.TextToSpeechClient
import com.google.cloud.texttospeech.v1.TextToSpeechSettings
import com.google.cloud.texttospeech.v1.VoiceSelectionParams
import com.google.cloud.translate.v3.TranslateTextRequest
import com.google.cloud.translate.v3.TranslationServiceClient
import com.google.cloud.translate.v3.TranslationServiceSettings
import com.google.protobuf.ByteString
import dagger.hilt.android.qualifiers.ApplicationContext
import io.grpc.ManagedChannelBuilder
import javax.inject.Inject

/**
 * Google Cloud Speech-to-Text, Text-to-Speech and Translation clients. They reach Google with the
 * service-account key in the assets, or the plain-text host:port that the "googlecloud.endpoint"
 * setting names.
 */
class GoogleCloudApiImpl @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Read once at construction. When it is set, connect gives every client the local channel and
     * no credentials.
     */
    private val localEndpoint: String? = System.getProperty("googlecloud.endpoint")

    /**
     * Parsed on first use, and the stream is closed by use right after parsing.
     */
    private val credentials: GoogleCredentials by lazy {
        context.assets.open(CREDENTIAL_FILE).use {
            GoogleCredentials.fromStream(it).createScoped(Constant.GOOGLE_SCOPE)
        }
    }

    /**
     * The googlecloud.project property wins. Otherwise the project comes from the key file, and
     * the cast throws if that key is not a service-account key.
     */
    private val projectId: String by lazy {
        System.getProperty("googlecloud.project")
            ?: (credentials as ServiceAccountCredentials).projectId
    }

    /**
     * One plaintext channel shared by all three clients. Only connect uses it, and only when
     * localEndpoint is non-null.
     */
    private val localTransport by lazy {
        FixedTransportChannelProvider.create(
            GrpcTransportChannel.create(ManagedChannelBuilder.forTarget(localEndpoint).usePlaintext().build())
        )
    }

    /**
     * Public so that the repository can open streaming recognition calls on it.
     */
    val speechClient: SpeechClient by lazy {
        SpeechClient.create(SpeechSettings.newBuilder().connect().build())
    }

    private val ttsClient: TextToSpeechClient by lazy {
        TextToSpeechClient.create(TextToSpeechSettings.newBuilder().connect().build())
    }

    private val translationClient: TranslationServiceClient by lazy {
        TranslationServiceClient.create(TranslationServiceSettings.newBuilder().connect().build())
    }

    /**
     * apply returns the same builder, so build() can follow directly.
     */
    private fun <B : ClientSettings.Builder<*, *>> B.connect(): B = apply {
        if (localEndpoint != null) {
            setTransportChannelProvider(localTransport)
            setCredentialsProvider(NoCredentialsProvider.create())
        } else {
            setCredentialsProvider(FixedCredentialsProvider.create(credentials))
        }
    }

    /** Speaks the text in the language's voice; returns WAV (LINEAR16) audio. */
    fun synthesize(text: String, language: Language): ByteString {
        // The voice is picked by both the BCP-47 code and the voice name. For example, Korean
        // sends ko-KR with ko-KR-Standard-A.
        val response = ttsClient.synthesizeSpeech(
            SynthesisInput.newBuilder().setText(text).build(),
            VoiceSelectionParams.newBuilder()
                .setLanguageCode(language.toString())
                .setName(language.voiceName)
                .build(),
            AudioConfig.newBuilder().setAudioEncoding(AudioEncoding.LINEAR16).build()
        )
        return response.audioContent
    }

    /**
     * Sends exactly one content item, so the first translation is the whole result. For example,
     * Japanese to Korean sends ja-JP to ko-KR.
     */
    fun translate(text: String, source: Language, target: Language): String {
        val response = translationClient.translateText(
            TranslateTextRequest.newBuilder()
                .setParent("projects/$projectId/locations/global")
                .setMimeType("text/plain")
                .setSourceLanguageCode(source.toString())
                .setTargetLanguageCode(target.toString())
                .addContents(text)
                .build()
        )
        return response.getTranslations(0).translatedText
    }

    companion object {
        /**
         * Asset name of the service-account key that credentials reads.
         */
        const val CREDENTIAL_FILE = "google_credential.json"
    }
}
