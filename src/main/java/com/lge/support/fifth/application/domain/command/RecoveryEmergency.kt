/*
 * Handles any event by calling activation on the robot repository and ignores the event's
 * contents.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event

class RecoveryEmergency(
    val repo: CloiRepository
) : Command {
    override fun execute(event: Event) {
        repo.activation()
    }

}
