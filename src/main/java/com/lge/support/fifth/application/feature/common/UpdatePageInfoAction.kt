/*
 * Records the page id and page type on the external linker, then loads the page record from the
 * repository into the store unless that page is already cached.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.navigator.NavRoute

import kotlinx.coroutines.flow.firstOrNull

class UpdatePageInfoAction(private val pageId: String, private val model: SharedViewModel) {
    suspend fun run() {
        model.externalDataLinker.setPageType(when(pageId) {
            // 대화 페이지로 국한 (intro-chat, exhibit-docent-chat: the other version's pages, not in NavRoute)
            NavRoute.Chat.route, "intro-chat", "exhibit-docent-chat" -> "speech"
            // 그 외 페이지
            else -> "standard"
        })
        model.externalDataLinker.setPageId(pageId)

        // Only these two routes push UpdatePageInfoReducer into the external data store, and
        // they do so before the cache check, even when the page is cached.
        if (pageId in listOf("exhibit-docent-play", "intro-chat")) {
            model.externalDataStore.update(UpdatePageInfoReducer)
        }

        // 이미 캐싱된 것과 같은 페이지를 질의하는 처리 차단
        val pageIdCached = model.store.read(PageIdOfAppState)
        if (pageIdCached == pageId) {
            // "answer-exhibits" 페이지는 예외로 다시 조회한다
            if (model.store.read(PageIdOfAppStateRecheck) != "answer-exhibits")
            {
                return
            }
        }

        // Only the first emitted value is taken, and an empty flow gives null, which leaves the
        // store unchanged.
        val item = model.robotCommonRepo.getPageInfo(pageId).firstOrNull() // 현재 페이지의 정보를 가져온다.
        item?.let {
            // 새로운 페이지에 들렀으므로 이 페이지로 갱신한다.
            model.store.update(PageInfoStateUpdate(it))
        }
    }
}
