/*
 * Handles NavigateClear by navigating to the Main route and clearing the back stack. Any other
 * event throws an Error.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator
import com.lge.support.fifth.application.domain.navigator.NavRoute

class NavigateClearCommand(private val navigator: AppComposeNavigator) : Command {
    override fun execute(event: Event) {
        if (event is Event.NavigateClear){
            // The target is fixed, so any data on the event plays no part.
            navigator.navigateAndClearBackStack(NavRoute.Main.route)
        }
        else
            throw Error("Not Matching Event and Command")
    }
}
