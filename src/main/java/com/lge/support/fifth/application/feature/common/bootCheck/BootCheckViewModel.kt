/*
 * Reports whether the app is ready to boot. On construction it loads information and conversation
 * data, and it also exposes the SLAM status and the chatbot link state as flows. Loading runs once
 * on the IO dispatcher. A private flag becomes true only when both inits succeed, and callers see
 * it only through a read-only view.
 */
package com.lge.support.fifth.application.feature.common.bootCheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.core_cloi.CloiRepository
import com.lge.robot.platform.data.SLAM3DPos
import com.lge.support.fifth.application.data.dataResource.ChatbotLinker
import com.lge.support.fifth.application.data.dataResource.LinkerState
import com.lge.support.fifth.application.domain.conversation.ConversationService
import com.lge.support.fifth.application.domain.information.InformationService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

class BootCheckViewModel @Inject constructor(
    cloiRepository: CloiRepository,
    private val informationService: InformationService,
    private val conversationService: ConversationService,
    private val chatbotLinker: ChatbotLinker,
) : ViewModel()  {

    /**
     * Only ever set to true, and only when both services report success; a failure leaves it false
     * permanently.
     */
    private val dbLoadState = MutableStateFlow(false)

    /**
     * Runs after dbLoadState is initialised, which loadDbData writes from its coroutine.
     */
    init {
        loadDbData()
    }

    /**
     * Reads INITIALIZING until the repository emits; the upstream is collected only while there
     * are subscribers.
     */
    val slamStatus: StateFlow<SLAM3DPos.SLAMStatus> = cloiRepository.getSlamStatus()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = SLAM3DPos.SLAMStatus.SLAM_STATUS_INITIALIZING
        )

    private fun loadDbData() {
        Timber.d("Start loadDbData")
        viewModelScope.launch(Dispatchers.IO) {
            val informationResult = informationService.init().first()
            // Starts only after information init emits its first result, so the two inits run one
            // after the other.
            val conversationResult = conversationService.init().first()
            if ( informationResult.isSuccess && conversationResult.isSuccess) {
                dbLoadState.value = true
                Timber.d("loadDbData Done.")
            }
        }
    }

    fun getDbDataLoadResult(): StateFlow<Boolean> {
        return dbLoadState.asStateFlow()
    }

    fun getChatbotState(): StateFlow<LinkerState> {
        return chatbotLinker.externalDataStore.stateFlow
    }
}
