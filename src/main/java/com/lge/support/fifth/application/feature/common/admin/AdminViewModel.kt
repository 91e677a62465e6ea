/*
 * Runs the admin database refresh and publishes its progress as an UpdateResult state flow.
 * updateDb downloads five resource sets over FTP, then initialises the information and
 * conversation services, moving the state from Start through Downloading percentages to Finish, or
 * to Error. cancelUpdate stops the stored job and resets the state to Idle.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.core_ftp.DownloadEvent
import com.example.core_ftp.FtpRepository
import com.lge.support.fifth.application.domain.conversation.ConversationService
import com.lge.support.fifth.application.domain.information.InformationService

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AdminViewModel @Inject constructor(
    private val ftpRepository: FtpRepository,
    private val informationService: InformationService,
    private val conversationService: ConversationService
) : ViewModel() {
    /**
     * Holds the most recently launched update so cancelUpdate can cancel it; null until updateDb
     * first runs.
     */
    var updateDbJob: Job? = null

    private val _updateDbResult = MutableStateFlow<UpdateResult>(UpdateResult.Idle)
    val updateDbResult: StateFlow<UpdateResult> = _updateDbResult.asStateFlow()

    fun cancelUpdate() {
        updateDbJob?.cancel()
        _updateDbResult.update { UpdateResult.Idle }
    }

    fun updateDb() {
        updateDbJob = viewModelScope.launch {
            _updateDbResult.update { UpdateResult.Start }

            var isError = false
            // The whole download flow is collected before errors are checked; an Error event only
            // sets the flag and the state.
            ftpRepository.downloadResources(listOf("data", "collection", "event", "tour_spot", "site_faq")).collect {
                when (it) {
                    is DownloadEvent.Start -> { }
                    is DownloadEvent.Process -> {
                        // Download progress is scaled to at most 95, leaving the rest for service
                        // init; for example, 50% gives 47 (47.5 truncated) and 100% gives 95.
                        _updateDbResult.value = UpdateResult.Downloading((it.percent * 0.95).toInt())
                    }
                    is DownloadEvent.Finish -> { }
                    is DownloadEvent.Error -> {
                        isError = true
                        _updateDbResult.update { UpdateResult.Error(Exception("Failed to download Excel DB from FTP.")) }
                    }
                }
            }
            if(isError) return@launch

            // The services are initialised one after the other, each taking only its first emitted
            // result; the second runs even if the first failed.
            val informationResult = informationService.init().first()
            val conversationResult = conversationService.init().first()

            if( informationResult.isSuccess && conversationResult.isSuccess ) { _updateDbResult.update { UpdateResult.Downloading(100) } }
            else {
                _updateDbResult.update { UpdateResult.Error(Exception("Failed to insert data into Local DB.")) }
                return@launch
            }

            // Holds the 100% state for one second before Finish.
            delay(1000)
            _updateDbResult.update { UpdateResult.Finish }
        }
    }
}
