package com.lge.support.fifth.application.domain.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.core_chatbot.data.ChatbotRepo
import com.example.core_chatbot.model.ChatRequestBody
import com.example.core_cloi.CloiRepository
import com.example.core_db.DatabaseRepoImpl
import com.example.core_db.model.AdminInfo
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.CloiBaseID
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class MainViewModel(
    private val robotCommonRepo: DatabaseRepoImpl,
    private val cloiRepository: CloiRepository,
    private val chatRepository: ChatbotRepo,
    private val store: Store<AppState>
) : ViewModel() {

    /**
     * Must be assigned before bootCheckChatbotConnectCheck or breakChat run, or reading it throws.
     */
    private lateinit var robotId: CloiBaseID

    private val chatbotQueue = ArrayDeque<ChatQueryItem>()

    suspend fun initAdminData() {
        robotCommonRepo.insertAdminInfo(
            AdminInfo(0)
        )
    }

    fun getPoiIdByPositionNo(positionName: String): String {
        return cloiRepository.getPoiIdByPositionNo(positionName)
    }

    fun updatePageInfo(pageId: String) = viewModelScope.launch {
        // Reload only when the page changed, or when the same page is shown in exhibit answer mode
        if (getStore().read(selectPageId()) == pageId && getStore().read(selectAnswerMode()) != "answer-exhibits") return@launch
        // Only the first emission is used. An empty flow leaves the store as it is.
        robotCommonRepo.getPageInfo(pageId).firstOrNull()?.let {
            getStore().update(pageInfoUpdater(it))
        }
    }

    private fun listenAdminInfo(id: Int) {
        robotCommonRepo.getAdminPageInfo(id).onEach {
            // Null emissions leave the store and robot speed unchanged.
            if (it != null) {
                getStore().update(adminInfoUpdater(it))
                // Stored speed is a percentage, e.g. 80 becomes 0.8.
                val i = it.robotSpeed.toDouble() / 100
                setRobotSpeed(i)
            }
        }.launchIn(viewModelScope)
    }

    fun setEmotionData(emotion: String) = viewModelScope.launch {
        getStore().update(emotionUpdater(emotion))
    }

    fun updateSubtitleText(subtitleText: String) {
        viewModelScope.launch {
            getStore().update(subtitleTextUpdater(subtitleText))
        }
    }

    fun updateSubtitleState(subtitleState: Boolean) {
        viewModelScope.launch {
            getStore().update(subtitleStateUpdater(subtitleState))
        }
    }

    suspend fun bootCheckChatbotConnectCheck() {
        try {
            val body = ChatRequestBody(
                body_cp_id = robotId.chat.domainId,
                body_query = "break",
                body_session_token = robotId.sessionId,
                body_parameter = ChatRequestBody.ChatRequestParameter(
                    userId = robotId.chat.userId
                )
            )
            // waiting for response
            chatRepository.suspendQuery(body)
        } catch (e: Exception) {
            // if exception then retry
            delay(3000)
            // Retries every 3 seconds with no limit, so this call returns only after a query
            // succeeds and the state reset goes through. The return stops the reset below from
            // running again after a retry has already done it.
            bootCheckChatbotConnectCheck()
            return
        }
        // The connect state is reset only after the query has answered.
        try {
            store.update(resetChatbotConnectState())
        } catch (_: Exception) {
            delay(3000)
            bootCheckChatbotConnectCheck()
        }
    }

    fun breakChat() {
        // Queued queries are dropped before the break request is sent.
        chatbotQueue.clear()
        chatRepository.breakChat(
            ChatRequestBody(
                body_cp_id = robotId.chat.domainId,
                body_query = "break",
                body_session_token = robotId.sessionId,
                body_parameter = ChatRequestBody.ChatRequestParameter(
                    userId = robotId.chat.userId
                )
            )
        ).onEach {
            handleBreakChatResponse(it)
        }.launchIn(viewModelScope)
        // Runs without waiting for the break response.
        viewModelScope.launch {
            getStore().update(clearBreakChatState())
        }
    }
}
