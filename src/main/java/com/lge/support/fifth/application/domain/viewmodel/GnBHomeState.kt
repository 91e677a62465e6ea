/*
 * Copies AppState with isGnBHome set to the constructor flag; every other field is kept.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

class GnBHomeState(private val value: Boolean) : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(isGnBHome = value)
    }
}
