package com.lge.support.fifth.application.domain.model

/**
 * Progress of the chatbot query queue while a sequential break query or a requery runs.
 */
sealed class CLOIState {
    object InitState : CLOIState()
    object ReQueryPending : CLOIState()
    data class Finish(val item: ChatQueryItem) : CLOIState()
    data class ReQueryFinish(val item: ChatQueryItem) : CLOIState()
}
