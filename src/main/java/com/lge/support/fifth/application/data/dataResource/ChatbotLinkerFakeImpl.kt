/*
 * A no-op ChatbotLinker: every request and setter returns at once, no queries are ever reported as
 * remaining, and the response stream never emits because nothing here writes to it.
 */
package com.lge.support.fifth.application.data.dataResource

import com.example.core_chatbot.model.ResponseData
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.Store
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Singleton
class ChatbotLinkerFakeImpl @Inject constructor() : ChatbotLinker {
    /**
     * The unbounded extra buffer means an emit would never suspend, but this class never emits.
     */
    private val responseDataFlow = MutableSharedFlow<ResponseData>(extraBufferCapacity = Int.MAX_VALUE)
    
    /**
     * Starts with isRequireDeviceInfo set to true, and nothing here changes it.
     */
    override val externalDataStore = Store(
        LinkerState(
            isRequireDeviceInfo = true
        ))

    /**
     * Each read returns a read-only view of the same flow.
     */
    override val sharedResponseData: SharedFlow<ResponseData>
        get() = responseDataFlow.asSharedFlow()

    override suspend fun requery() {
        
    }

    override suspend fun requestQueryParamSequential(queryItem: ChatQueryItem, paramItem: ChatQueryItem) {
        
    }

    override suspend fun connectCheck() {
        
    }

    override fun breakQuery() {
        
    }

    override fun breakQuerySequential(inStr: String, rawStr: String) {
        
    }

    /**
     * Always false, so callers never see pending queries.
     */
    override fun hasRemainingQueries() = false


    /**
     * onFailure is never invoked.
     */
    override fun requestQuery(inStr: String, inType: String, rawStr: String, onFailure: () -> Unit) {
        
    }

    override fun setChatUserAge(age: String) {
        
    }

    override fun setPageId(pageId: String) {
        
    }

    override fun setPageType(pageType: String) {
        
    }


}
