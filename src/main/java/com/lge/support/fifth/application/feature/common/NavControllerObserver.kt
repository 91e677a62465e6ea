/*
 * Suspends the caller until the store state reports navigation as available, or until the emulator
 * check passes.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.util.Utils
import kotlinx.coroutines.flow.first

internal class NavControllerObserver(private val model: SharedViewModel){
    suspend fun observe() {
        model.store.stateFlow.first { state ->
            state.isNavigationAvailable || Utils.isUseEmulator()
        }
    }
}
