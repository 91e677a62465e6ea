/*
 * Declares the docent playback contract. Read-only StateFlows expose the drive mode, docent type,
 * current entry, stored volume and voice type, and each has a setter. selectDocent takes a
 * DocentScenario, and suspend functions return the current video URI, whether neighbouring entries
 * exist and the next DocentInfo.
 */
package com.lge.support.fifth.application.domain.docent

import com.lge.support.fifth.application.domain.docent.model.DocentDriveMode
import com.lge.support.fifth.application.domain.docent.model.DocentInfo
import com.lge.support.fifth.application.domain.docent.model.DocentScenario
import com.lge.support.fifth.application.domain.model.DocentType
import kotlinx.coroutines.flow.StateFlow

interface DocentService {
    val driveMode: StateFlow<DocentDriveMode>

    val docentType: StateFlow<DocentType>

    /**
     * Typed as non-null, so an implementation must always hold some DocentInfo, even before any
     * scenario is selected.
     */
    val nowPlayingDocentInfo: StateFlow<DocentInfo>

    val originalVolume: StateFlow<Int>

    val voiceType: StateFlow<String>

    fun setDocentType(mode: DocentType)

    fun setDriveMode(mode: DocentDriveMode)

    fun setOriginalVolume(volume: Int)

    fun setVoiceType(type: String)

    fun reset()

    fun selectDocent(docentScenario: DocentScenario)

    suspend fun getNowDocentVideoURI(): String

    suspend fun hasNextDocent(): Boolean

    suspend fun hasPreviousDocent(): Boolean

    /**
     * The nullable return means callers must handle the case where there is no next entry.
     */
    suspend fun getNextDocentInfo(): DocentInfo?

    suspend fun switchToNextDocent()

    suspend fun replay()
}
