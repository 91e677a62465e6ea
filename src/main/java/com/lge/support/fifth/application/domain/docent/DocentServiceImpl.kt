/*
 * Holds docent playback state in state flows: the selected scenario, the info item playing within
 * it, and the drive mode, docent type, voice type and saved volume. A collector started at
 * construction selects a scenario whenever a chatbot response carries a position id containing
 * "exhibit". Selecting starts at the scenario's first info. The next and previous checks ask the
 * scenario for the neighbour of the playing info, and advancing also passes the new info's poi to
 * the AR service.
 */
package com.lge.support.fifth.application.domain.docent

import com.lge.support.fifth.application.data.dataResource.ChatbotLinker
import com.lge.support.fifth.application.domain.ar.ArService
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.docent.model.DocentInfo
import com.lge.support.fifth.application.domain.docent.model.DocentScenario
import com.lge.support.fifth.application.domain.model.DocentType

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@Singleton
class DocentServiceImpl @Inject constructor(
    private val arService: ArService,
    private val chatbotLinker: ChatbotLinker
) : DocentService {

    private val selectedDocentScenario = MutableStateFlow(DocentScenario())
    private val _nowPlayingDocentInfo = MutableStateFlow(DocentInfo())
    private val _driveMode = MutableStateFlow(DocentDriveMode.MOVING)
    private val docentTypeMode = MutableStateFlow(DocentType.Total1)
    private val _voiceType = MutableStateFlow("Normal")
    private val _originalVolume = MutableStateFlow(0)
    /**
     * Backs the chatbot collector; it lives as long as this singleton, and nothing here cancels
     * it.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    init {
        // select the docent scenario of an exhibit position reported by the chatbot
        scope.launch {
            chatbotLinker.sharedResponseData.collect { response ->
                response?.customCode?.let { customCode ->
                    customCode.position_id?.let {
                        if (it.contains("exhibit")) {
                            // A position id missing from the map, such as one reading "exhibit_x",
                            // falls back to docent_2f_1.
                            selectDocent(DocentScenarioList.individual_docent_map[it] ?: DocentScenarioList.docent_2f_1)
                        }
                    }
                }
            }
        }
    }

    override fun selectDocent(docentScenario: DocentScenario) {
        selectedDocentScenario.value = docentScenario
        // For a scenario with no infos, the scenario is still stored, but the playing info keeps
        // its previous value because the return skips the assignment.
        _nowPlayingDocentInfo.value = docentScenario.infoList.firstOrNull() ?: return
    }

    override suspend fun switchToNextDocent() {
        if (hasNextDocent()) {
            // This repeats the lookup done in hasNextDocent, so the null check covers a state
            // change between the two reads.
            val nextDocentInfo = selectedDocentScenario.first().getNext(_nowPlayingDocentInfo.first())
            _nowPlayingDocentInfo.value = nextDocentInfo ?: return

            // set poi location
            arService.setPoiLocationInfo(nextDocentInfo.poi)
        }
    }

    override suspend fun getNowDocentVideoURI(): String {
        return _nowPlayingDocentInfo.first().videoUri
    }

    override fun reset() {
        // Only the scenario is cleared; the playing info keeps its last value until selectDocent
        // or replay replaces it.
        selectedDocentScenario.value = DocentScenario()
    }

    override suspend fun replay() {
        // Restarts from the first info; an empty scenario leaves the playing info unchanged.
        _nowPlayingDocentInfo.value = selectedDocentScenario.first().infoList.firstOrNull() ?: return
    }

    override suspend fun hasNextDocent(): Boolean {
        // first() on a StateFlow returns its current value without waiting.
        return selectedDocentScenario.first().getNext(_nowPlayingDocentInfo.first()) != null
    }

    override suspend fun hasPreviousDocent(): Boolean {
        return selectedDocentScenario.first().getPrevious(_nowPlayingDocentInfo.first()) != null
    }

    override suspend fun getNextDocentInfo(): DocentInfo? {
        return selectedDocentScenario.first().getNext(_nowPlayingDocentInfo.first())
    }

    override val nowPlayingDocentInfo: StateFlow<DocentInfo> get() {
        return _nowPlayingDocentInfo.asStateFlow()
    }

    override fun setDriveMode(mode: DocentDriveMode) {
        _driveMode.value = mode
    }

    override val driveMode: StateFlow<DocentDriveMode> get() {
        // Returns the mutable flow itself, typed as StateFlow, unlike the asStateFlow wrappers.
        return _driveMode
    }

    override fun setDocentType(mode: DocentType) {
        docentTypeMode.value = mode
    }

    override val docentType: StateFlow<DocentType> get() {
        return docentTypeMode
    }

    override fun setVoiceType(type: String) {
        _voiceType.value = type
    }

    override val voiceType: StateFlow<String> get() {
        return _voiceType
    }

    override fun setOriginalVolume(volume: Int) {
        _originalVolume.value = volume
    }

    override val originalVolume: StateFlow<Int> get() {
        return _originalVolume.asStateFlow()
    }
}
