/*
 * Handles any event by calling resume on the robot repository and ignores the event itself.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event

class RobotResumeCommand(
    val repo: CloiRepository
) : Command {
    override fun execute(event: Event) {
        repo.resume()
    }
}
