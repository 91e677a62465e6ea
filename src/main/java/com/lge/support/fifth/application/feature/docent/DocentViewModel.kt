/*
 * Thin ViewModel over DocentService and InformationService. Every action delegates straight to one
 * service, and every exposed StateFlow is read from them, so the services own the drive mode,
 * docent type, voice type, now-playing info and volume. This class holds only the video URI flow.
 * The suspend functions for replaying and stepping through docents must be called from a
 * coroutine. reset clears both services together, and fetchCollectionDataGroup starts a load whose
 * result appears on collectionListByGroup.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.lifecycle.ViewModel

import com.lge.support.fifth.application.data.model.CollectionDataGroup
import com.lge.support.fifth.application.domain.docent.DocentService
import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.docent.model.DocentInfo
import com.lge.support.fifth.application.domain.docent.model.DocentScenario
import com.lge.support.fifth.application.domain.information.InformationService
import com.lge.support.fifth.application.domain.model.DocentType

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import timber.log.Timber

class DocentViewModel @Inject constructor(
    private val docentService: DocentService,
    private val informationService: InformationService
) : ViewModel() {
    /**
     * Private mutable backing flow; outside code sees only the read-only videoUri view.
     */
    private val _videoUri = MutableStateFlow("")
    val videoUri: StateFlow<String> = _videoUri.asStateFlow()

    /**
     * Read once at construction, unlike the get() properties below, which re-read the service's
     * flow on every access.
     */
    val originalVolume: StateFlow<Int> = docentService.originalVolume

    init {
        Timber.i("DocentService : $docentService")
    }

    /**
     * Resets the docent service first, then the information service.
     */
    fun reset() {
        docentService.reset()
        informationService.reset()
    }

    suspend fun replay() {
        docentService.replay()
    }

    fun selectDocentScenario(scenario: DocentScenario) =
        docentService.selectDocent(scenario)

    fun setDocentOriginalVolume(volume: Int) =
        docentService.setOriginalVolume(volume)

    fun setVoiceType(type: String) = docentService.setVoiceType(type)
    val voiceType: StateFlow<String> get() = docentService.voiceType

    fun setDriveMode(mode: DocentDriveMode) = docentService.setDriveMode(mode)
    val driveMode: StateFlow<DocentDriveMode> get() = docentService.driveMode

    fun setDocentType(mode: DocentType) = docentService.setDocentType(mode)
    val docentType: StateFlow<DocentType> get() = docentService.docentType

    suspend fun hasNextDocent() = docentService.hasNextDocent()
    suspend fun hasPreviousDocent() = docentService.hasPreviousDocent()

    suspend fun getNextDocentInfo() = docentService.getNextDocentInfo()
    val nowPlayingDocentInfo: StateFlow<DocentInfo> get() = docentService.nowPlayingDocentInfo

    suspend fun switchToNextDocent() {
        docentService.switchToNextDocent()
    }

    fun fetchCollectionDataGroup() = informationService.fetchCollectionDataGroup()

    val collectionListByGroup: StateFlow<CollectionDataGroup> get() = informationService.getCollectionDataGroup()
}
