/*
 * Runs GoogleCloudRepositoryImpl against GoogleCloudServerStandIn under Robolectric, with every
 * MediaPlayer file lasting 300 ms. Each test turns a repository call into its flow of Resource
 * states through collect and checks the order of the states. Because the player's callbacks arrive
 * on the main looper, collect collects on an IO thread while it keeps advancing that looper. The
 * server is started before each test and stopped after it. Tests set its userSpeech and phrases
 * and read lastVoice, the voice of the last synthesis request.
 */
package com.example.googlecloudmanager

import android.app.Application
import android.os.Looper
import com.example.googlecloudmanager.common.Constant
import com.example.googlecloudmanager.common.Language
import com.example.googlecloudmanager.common.Resource
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.example.googlecloudmanager.data.service.AudioEmitter
import com.example.googlecloudmanager.data.service.GoogleCloudApiImpl
import com.example.googlecloudmanager.standin.GoogleCloudServerStandIn
import java.io.File
import java.time.Duration
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleCloudRepositoryImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var repository: GoogleCloudRepositoryImpl

    @Before
    fun setUp() {
        // The server starts before the repository is built, so the API client meets a running
        // server on its first call.
        GoogleCloudServerStandIn.start()
        // the shadow player "plays" every file for 300 ms
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        // A new repository per test starts with the default language. localSpeak and
        // languageSwitch rely on that before they call setLanguage.
        repository = GoogleCloudRepositoryImpl(context, GoogleCloudApiImpl(context), AudioEmitter())
    }

    @After
    fun tearDown() {
        GoogleCloudServerStandIn.stop()
    }

    /** Collects the flow off the main thread while the main looper (the player's callbacks) runs. */
    private fun <T> collect(flow: Flow<Resource<T>>): List<Resource<T>> {
        // The list is synchronized because the IO coroutine appends to it while the test thread
        // reads it after cancel.
        val items = Collections.synchronizedList(mutableListOf<Resource<T>>())
        // If the flow were collected on the test thread, it would block the main looper that has
        // to deliver the player's completion callbacks.
        val job = CoroutineScope(Dispatchers.IO).launch { flow.toList(items) }
        val deadline = System.currentTimeMillis() + 20_000
        while (!job.isCompleted && System.currentTimeMillis() < deadline) {
            // Each pass advances the paused main looper by 50 ms of clock time, so a 300 ms
            // playback finishes after about six passes. The loop stops after 20 s even if the flow
            // never completes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // Cancelling stops a flow that is still open at the deadline. The test then sees only the
        // states gathered so far.
        job.cancel()
        return items.toList()
    }

    @Test
    fun speakPlaysTheSynthesizedAudioLoopTimesThenCompletes() {
        // The second argument is 2, and the test expects two Listen states, one per play of the
        // synthesized file.
        val states = collect(repository.speak("안녕하세요", 2, 0))

        assertTrue(states.first() is Resource.Loading)
        assertEquals(2, states.count { it is Resource.Listen })
        assertTrue(states.last() is Resource.Complete)
        // The synthesized audio is saved under cacheDir as TTS_FILE, and the file must start with
        // the RIFF header.
        val audio = File(context.cacheDir, GoogleCloudRepositoryImpl.TTS_FILE).readBytes()
        assertEquals("RIFF", String(audio, 0, 4))
    }

    @Test
    fun localSpeakPlaysTheRecordedFileOfTheCurrentLanguage() {
        // The recording exists only under the EN folder, so it can be found only once the language
        // is English.
        File(Constant.TTS_PATH, "EN").apply { mkdirs() }.resolve("greeting.mp3").writeBytes(ByteArray(64))

        val korean = collect(repository.localSpeak("greeting"))
        repository.setLanguage(Language.English)
        val english = collect(repository.localSpeak("greeting"))

        // With the default language the file is not found. The second state is an Error with this
        // exact message, and no Complete follows.
        assertEquals("TTS-Local fileNotFoundException", (korean[1] as Resource.Error).message)
        assertTrue(korean.none { it is Resource.Complete })
        assertTrue(english.last() is Resource.Complete)
    }

    @Test
    fun localSpeakOfSeveralFilesPlaysEachThenCompletes() {
        // These two files sit directly in TTS_PATH, not in a language folder, and each gets one
        // Loading state.
        File(Constant.TTS_PATH).apply { mkdirs() }.let { dir -> listOf("a_t1", "a_t2").forEach { dir.resolve("$it.mp3").writeBytes(ByteArray(64)) } }

        val states = collect(repository.localSpeak(listOf("a_t1", "a_t2"), 0))

        assertEquals(2, states.count { it is Resource.Loading })
        assertTrue(states.last() is Resource.Complete)
    }

    @Test
    fun sttStreamsTheUsersSentenceThenCompletes() {
        // The server answers the recognition request with this sentence as the user's speech.
        GoogleCloudServerStandIn.userSpeech = "where is the museum shop"

        val states = collect(repository.requestSTT(false))

        // Loading carries an empty string when listening starts and "END" when it stops. Listen
        // states carry the recognized text, and the last one holds the full sentence.
        assertEquals(listOf("", "END"), states.filterIsInstance<Resource.Loading<String>>().map { it.data })
        assertEquals("where is the museum shop", states.filterIsInstance<Resource.Listen<String>>().last().data)
        assertTrue(states.last() is Resource.Complete)
    }

    @Test
    fun languageSwitchChangesTheVoiceAndTheTranslationSource() {
        collect(repository.speak("안녕하세요", 1, 0))
        // lastVoice holds the voice of the most recent synthesis request. Korean maps to ko-KR
        // here, and English to en-US after setLanguage.
        assertEquals("ko-KR", GoogleCloudServerStandIn.lastVoice!!.languageCode)

        repository.setLanguage(Language.English)
        collect(repository.speak("Hello", 1, 0))
        assertEquals("en-US", GoogleCloudServerStandIn.lastVoice!!.languageCode)

        // phraseKey builds the key from the source code, target code and text. The entry only
        // matches when English text is translated from en-US into ko-KR, which shows that the
        // language switch also moves the translation source.
        GoogleCloudServerStandIn.phrases[GoogleCloudServerStandIn.phraseKey("en-US", "ko-KR", "Where is the toilet?")] =
            "화장실은 어디에 있나요?"
        assertEquals("화장실은 어디에 있나요?", repository.requestTranslate("Where is the toilet?"))
    }
}
