package com.lge.support.fifth.application.domain.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core_chatbot.data.ChatbotRepo
import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_cloi.CloiRepository
import com.example.googlecloudmanager.common.Language
import com.example.googlecloudmanager.common.Resource
import com.example.googlecloudmanager.data.GoogleCloudRepositoryImpl
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.model.CloiBaseID
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.Store
import com.lge.support.fifth.application.util.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

class MainViewModel(
    val store: Store<AppState>,
    private val googleRepository: GoogleCloudRepositoryImpl,
    private val cloiRepository: CloiRepository,
    internal val chatRepository: ChatbotRepo
) : ViewModel() {

    private var ttsJob: Job? = null
    private var sttJob: Job? = null
    private lateinit var robotId: CloiBaseID

    /**
     * With no replay or buffer, emit suspends until current collectors take the value, and values
     * emitted with no collector are lost.
     */
    private val _sttState: MutableSharedFlow<ChatState> = MutableSharedFlow(0)
    val sttState: SharedFlow<ChatState> = _sttState

    private val _sttCount: MutableSharedFlow<String> = MutableSharedFlow(0)
    val sttCount: SharedFlow<String> = _sttCount

    fun requestQuery(in_str: String, in_type: String = "text", raw_str: String = in_str, onFailure: () -> Unit = {}) {
        // A new query is dropped while the last queued item has inType "param"; onFailure is not
        // called in that case.
        var lastQ = chatbotQueue.lastOrNull()
        if (lastQ != null && lastQ.inType == "param") {
            Timber.e("LAST PARAM ignore chatbot request")
            return
        }
        viewModelScope.launch {
            // At most one query is in flight: while the pending flag is set, further requests are
            // silently dropped. The flag is set before the item is queued and the request is sent.
            if (!(store.read(pendingQueryReader) as Boolean)) {
                store.update(pendingQueryUpdater)
                chatbotQueue.addLast(ChatQueryItem(raw_str, in_str, in_type))
                // robotId is lateinit, so it must be assigned before the first query or this
                // access throws.
                var param = ChatRequestBody.ChatRequestParameter(
                    userId = robotId.chat.userId,
                    language = googleRepository.language.toLocalString(),
                    inputStr = raw_str
                )
                var query = ChatRequestBody(
                    domainId = robotId.chat.domainId,
                    inStr = in_str,
                    inType = in_type,
                    sessionId = robotId.sessionId,
                    parameter = param
                )
                store.update(rawQueryUpdater(raw_str))
                chatRepository.query(query).onEach(queryResponseCollector(this@MainViewModel, onFailure)).launchIn(viewModelScope)
            }
        }
    }

    fun cancelSTT() {
        Utils.cancelJob(sttJob)
        sttJob = null
    }

    fun cancelTTS() {
        Utils.cancelJob(ttsJob)
        ttsJob = null
    }

    fun setLanguage(lang: String) {
        // Unknown codes fall back to Korean, but the store still receives the raw lang string.
        var _lang = when (lang) {
            "ko" -> Language.Korean
            "en" -> Language.English
            "ja" -> Language.Japanese
            "zh" -> Language.Chinese
            else -> Language.Korean
        }
        googleRepository.setLanguage(_lang)
        viewModelScope.launch {
            store.update(languageUpdater(lang))
        }
    }

    fun speak(text: String, loopTime: Int, delay: Long = 5000, callback: () -> Unit = {}) {
            Timber.d("speak called")
        // The previous collector is cancelled first so only one TTS flow drives the callbacks.
        cancelTTS()
        ttsJob = googleRepository.speak(text, loopTime, delay)
            .onEach(speakCollector(delay, callback)).launchIn(viewModelScope)
    }

    fun localSpeak(filename: String, delay: Long = 5000, callback: () -> Unit = {}) {
            Timber.d("localSpeak called, $filename")
        cancelTTS()
        ttsJob = googleRepository.localSpeak(filename)
            .onEach(localSpeakCollector(delay, callback, this, filename)).launchIn(viewModelScope)
    }

    fun stopSpeak() {
        googleRepository.stop()
        cancelTTS()
    }



    fun requestSTT(delay: Boolean = true, firstTime: Boolean = true) {
        cancelSTT()
        val stt = googleRepository.requestSTT(delay)
        sttJob = stt.onEach { resource ->
            when (resource) {
                is Resource.Loading -> {
                    Timber.i("onLoading : ${resource.data}")
                    // "1", "2" and "3" are countdown ticks. "END" is also sent as a count and then
                    // switches the state to Listen. Any other loading data means loading, or
                    // reloading on a retry.
                    when (resource.data) {
                        "1", "2", "3" -> _sttCount.emit(resource.data!!)
                        "END" -> {
                            _sttCount.emit(resource.data!!)
                            _sttState.emit(ChatState.Listen)
                        }
                        else -> _sttState.emit(if (firstTime) ChatState.Loading else ChatState.ReLoading)
                    }
                }
                is Resource.Complete -> {
                    val speech = store.read(userSpeechReader) as String
                    Timber.i("onComplete speech TEXT: $speech")
                    if (speech != "") {
                        // Non-Korean speech is translated before it is sent as in_str. The
                        // untranslated text is kept as raw_str.
                        if (googleRepository.language != Language.Korean) {
                            val translated: String = googleRepository.requestTranslate(speech)
                            Timber.i("[requestSTT] translated: $translated")
                            requestQuery(in_str = translated, raw_str = speech)
                        } else {
                            requestQuery(speech)
                        }
                        // This cancels sttJob, the job running this collector, so no later STT
                        // results are handled once a query is sent.
                        cancelSTT()
                    } else _sttState.emit(ChatState.Fail)
                }
                is Resource.Listen -> {
                    Timber.i("onListen ${resource.data}")
                    store.update(listenUpdater(resource))
                }
                is Resource.Error -> {
                    Timber.e("onError speechToText")
                    store.update(errorUpdater)
                }
                else -> {
                }
            }
        }.launchIn(viewModelScope)
    }
    fun moveToGoal(poi : String) {
        cloiRepository.moveToGoal(poi, disabledPerson = disabledPerson.value)
    }

    private val _docentId = mutableStateOf( "")
    val docentId: MutableState<String> = _docentId
    val docentClass = mutableStateOf( DocentClass.Non)
    fun setDocentId( type: String ){
        _docentId.value = type
    }

    /**
     * Defaults to true, and moveToGoal always passes the current value.
     */
    private val disabledPerson = mutableStateOf(true)

}
