package com.example.googlecloudmanager.data

import android.content.Context
import android.media.MediaPlayer
import com.example.googlecloudmanager.common.Language
import com.example.googlecloudmanager.common.Resource
import com.example.googlecloudmanager.data.service.AudioEmitter
import com.example.googlecloudmanager.data.service.GoogleCloudApiImpl
import com.google.api.gax.rpc.ClientStream
import com.google.cloud.speech.v1.StreamingRecognizeRequest
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Speaks by Google Cloud TTS or local mp3 files through one shared MediaPlayer, listens by Google
 * Cloud streaming speech recognition and translates the user's speech to Korean, all in the
 * current language.
 */
@Singleton
class GoogleCloudRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: GoogleCloudApiImpl,
    val audioEmitter: AudioEmitter,
) : GoogleCloudRepository {
    var mp = MediaPlayer()
    var language: Language = Language.Korean
        @JvmName("language") get
        @JvmName("language") set

    /** Phrase hints for the recognizer. */
    val vocaData = arrayListOf<String>()
    lateinit var requestStream: ClientStream<StreamingRecognizeRequest>
    var isRecoding = false

    /** Pause between the repeats of one speak call. */
    var speakDelay = 0L

    fun getLanguage(): Language = language

    fun setLanguage(language: Language) {
        Timber.i("setLanguage $language")
        this.language = language
    }

    /** Plays the file from the start on the shared player and returns the next play count. */
    fun playTTS(file: File, count: Int): Int {
        mp.reset()
        mp.setDataSource(file.path)
        mp.prepare()
        mp.start()
        return count + 1
    }

    override fun speak(text: String, loopTime: Int, delay: Long): Flow<Resource<Boolean>> = callbackFlow {
        Timber.d("TTS start $text")
        send(Resource.Loading(true))
        speakDelay = delay
        val audio = withContext(Dispatchers.IO) { api.synthesize(text, language) }
        val file = File(context.cacheDir, TTS_FILE)
        file.writeBytes(audio.toByteArray())

        val currentLoopCount = Ref.IntRef()
        mp.setOnCompletionListener(
            SpeakCompletionListener(loopTime, currentLoopCount, this, this@GoogleCloudRepositoryImpl, file)
        )
        currentLoopCount.element = playTTS(file, currentLoopCount.element)
        send(Resource.Listen(true))

        awaitClose(SpeakFinishAction(this@GoogleCloudRepositoryImpl))
    }.catch {
        Timber.e(it, "Error on speak")
        emit(Resource.Error(it.message ?: "TTS error", false))
    }

    override fun localSpeak(filename: String): Flow<Resource<Boolean>> = callbackFlow {
        LocalSpeakFlow(filename, this@GoogleCloudRepositoryImpl)(this)
    }.catch { LocalSpeakErrorHandler()(this, it) }

    override fun localSpeak(filenames: List<String>, speakDelay: Long): Flow<Resource<Boolean>> = callbackFlow {
        localSpeakProducer(filenames, this@GoogleCloudRepositoryImpl, speakDelay)
    }.catch { logLocalSpeakError(it) }

    /**
     * Loading "" while starting, then (withDelay) the countdown "3", "2", "1", then "END" when the
     * microphone opens; Listen carries the recognized text so far, Complete ends the listening time.
     */
    override fun requestSTT(withDelay: Boolean): Flow<Resource<String>> = callbackFlow {
        send(Resource.Loading(""))
        if (withDelay) {
            for (count in listOf("3", "2", "1")) {
                send(Resource.Loading(count))
                delay(1000)
            }
        }
        requestStream = api.speechClient.streamingRecognizeCallable().splitCall(SttResponseObserver(this))
        isRecoding = true
        audioEmitter.start(subscriber = SttRequestSender(AtomicBoolean(true), this@GoogleCloudRepositoryImpl))
        send(Resource.Loading("END"))

        delay(STT_LISTEN_TIME)
        send(Resource.Complete(""))
        close()

        awaitClose(SttStreamCloser(this@GoogleCloudRepositoryImpl))
    }.catch {
        logSttException(it)
        emit(Resource.Error(it.message ?: "STT error"))
    }

    override fun stop() {
        if (mp.isPlaying) mp.stop()
    }

    /** Translates the user's speech from the current language to Korean. */
    override fun requestTranslate(text: String): String =
        api.translate(text, language, Language.Korean)

    companion object {
        const val TTS_FILE = "tts.wav"
        const val STT_LISTEN_TIME = 5000L
    }
}

/**
 * After each play of a speak call: repeats the file after the pause until loopTime plays are done,
 * then completes.
 */
fun speakOnCompletion(
    loopTime: Int,
    currentLoopCount: Ref.IntRef,
    scope: ProducerScope<Resource<Boolean>>,
    repository: GoogleCloudRepositoryImpl,
    file: File,
    mp: MediaPlayer
) {
    Timber.i("speak ${currentLoopCount.element} onComplete")
    scope.launch {
        if (loopTime != currentLoopCount.element) delay(repository.speakDelay)
        speakLoopStep(loopTime, currentLoopCount, scope, repository, file)
    }
}
