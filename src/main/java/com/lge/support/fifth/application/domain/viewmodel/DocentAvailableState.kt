/*
 * Copies AppState with only isDocentAvailable replaced by the flag given at construction; all
 * other fields carry over.
 */
package com.lge.support.fifth.application.domain.viewmodel

import com.lge.support.fifth.application.domain.model.AppState

class DocentAvailableState(private val isAvailable: Boolean) : (AppState) -> AppState {
    override fun invoke(it: AppState): AppState {
        return it.copy(isDocentAvailable = isAvailable)
    }
}
