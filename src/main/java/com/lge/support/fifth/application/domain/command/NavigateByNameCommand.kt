/*
 * Turns a NavigateByName event into a navigator call that uses the event's raw route string. Any
 * other event throws an Error.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.AppComposeNavigator

class NavigateByNameCommand(private val navigator: AppComposeNavigator):Command {
    override fun execute(event: Event) {
        if (event is Event.NavigateByName){
            // With popupTo set, entries above that route are popped, and the route itself too when
            // inclusive is true. Without it, a plain navigate is done.
            if (event.popupTo!= null)
            navigator.navigate(event.route){
                popUpTo(event.popupTo){
                    inclusive = event.inclusive
                }
                // Here the destination is always single-top, whatever the event says.
                launchSingleTop = true
            }
            else
                navigator.navigate(event.route)
        }
        else
            throw Error("Not Matching Event and Command")
    }
}
