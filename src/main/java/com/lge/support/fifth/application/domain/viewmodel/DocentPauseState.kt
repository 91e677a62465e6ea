/*
 * Copies AppState with isDocentPause set to the constructor flag, leaving the other fields
 * unchanged.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

class DocentPauseState(private val isPause: Boolean) : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(isDocentPause = isPause)
    }
}
