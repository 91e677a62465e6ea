package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

/**
 * Replaces only disabledPerson; every other AppState field stays unchanged.
 */
class DisabledPersonState(private val value: Boolean) : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(disabledPerson = value)
    }
}
