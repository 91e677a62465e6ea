/*
 * A command that ignores the incoming event and only calls gkr on the Cloi repository.
 */
package com.lge.support.fifth.application.domain.command

import com.example.core_cloi.CloiRepository
import com.lge.support.fifth.application.domain.event.Event

class GkrCommand(val repo: CloiRepository) : Command {
    override fun execute(event: Event) {
        repo.gkr()
    }
}
