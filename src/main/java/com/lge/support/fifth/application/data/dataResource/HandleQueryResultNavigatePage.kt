/*
 * Pops the back stack up to and including the route in result.page, using
 * HandleQueryResultPageInclusive, and then clears linker.isRequery.
 */
package com.lge.support.fifth.application.data.dataResource

import androidx.navigation.NavOptionsBuilder

import com.lge.support.fifth.application.domain.model.ResponseResult

internal class HandleQueryResultNavigatePage(
    private val result: ResponseResult,
    private val linker: ChatbotLinkerImpl,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(result.page, HandleQueryResultPageInclusive)
        // Runs only when navigation applies these options, not when the object is built.
        linker.isRequery = false
    }
}
