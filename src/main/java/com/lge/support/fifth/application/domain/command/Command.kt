/*
 * Contract for handlers that react to a single Event via execute.
 */
package com.lge.support.fifth.application.domain.command

import com.lge.support.fifth.application.domain.event.Event

interface Command {
    fun execute(event: Event)
}
