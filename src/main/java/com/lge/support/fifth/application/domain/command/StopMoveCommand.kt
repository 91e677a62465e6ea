/*
 * Ignores its event and asks the repository to stop the robot.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event

class StopMoveCommand( val repo: CloiRepository): Command {
    override fun execute(event: Event) {
        repo.stop()
    }
}
