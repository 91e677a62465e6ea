/*
 * Handles a Navigate event that carries NavRoute objects, and passes their route strings to the
 * navigator. Any other event throws an Error.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator

class NavigateCommand(private val navigator: AppComposeNavigator) : Command {
    override fun execute(event: Event) {
        if (event is Event.Navigate){
            if (event.popupTo!= null)
            navigator.navigate(event.route.route){
                popUpTo(event.popupTo.route){
                    inclusive = event.inclusive
                }
                // Single-top follows event.singleTop and only applies when popupTo is set, because
                // the plain branch passes no options.
                launchSingleTop = event.singleTop
            }
            else
                navigator.navigate(event.route.route)
        }
        else
            throw Error("Not Matching Event and Command")
    }
}
