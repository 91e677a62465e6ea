/*
 * Declares the chatbot link that callers use to send queries and follow their results, with
 * responses arriving through sharedResponseData and linker state held in externalDataStore.
 */
package com.lge.support.fifth.application.data.dataResource

import com.example.core_chatbot.model.ResponseData
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.Store
import kotlinx.coroutines.flow.SharedFlow

interface ChatbotLinker {
    val externalDataStore: Store<LinkerState>

    val sharedResponseData : SharedFlow<ResponseData>

    /**
     * inType defaults to "query", rawStr to empty and onFailure to a no-op, so a caller may pass
     * only the text.
     */
    fun requestQuery(
        inStr: String,
        inType: String = "query",
        rawStr: String = "",
        onFailure: () -> Unit = {}
    )

    suspend fun requestQueryParamSequential(queryItem : ChatQueryItem, paramItem : ChatQueryItem)

    suspend fun requery()

    fun breakQuerySequential(inStr: String, rawStr: String = "")

    fun breakQuery()

    fun hasRemainingQueries(): Boolean

    suspend fun connectCheck()

    fun setChatUserAge(age: String)

    fun setPageType(pageType: String)

    fun setPageId(pageId: String)

}
