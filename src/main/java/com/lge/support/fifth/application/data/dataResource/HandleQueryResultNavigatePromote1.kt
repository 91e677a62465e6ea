/*
 * Pops the back stack up to and including the Promote1 route, using
 * HandleQueryResultPopUpInclusive, and then clears the linker's isRequery flag.
 */
package com.lge.support.fifth.application.data.dataResource

import androidx.navigation.NavOptionsBuilder

import com.lge.support.fifth.application.domain.navigator.NavRoute

internal class HandleQueryResultNavigatePromote1(
    private val linker: ChatbotLinkerImpl,
) : (NavOptionsBuilder) -> Unit {
    override fun invoke(navigate: NavOptionsBuilder) {
        navigate.popUpTo(NavRoute.Promote1.route, HandleQueryResultPopUpInclusive)
        // Runs only when the navigation options are applied, not when this object is built.
        linker.isRequery = false
    }
}
