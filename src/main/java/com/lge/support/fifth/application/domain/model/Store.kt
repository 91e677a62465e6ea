/*
 * Holds a state that can be observed through stateFlow and runs every update and read under one
 * mutex, so each update block starts from the previous update's result instead of a stale value.
 */
package com.lge.support.fifth.application.domain.model

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Store<T>(initialState: T) {

    private val _stateFlow = MutableStateFlow(initialState)
    val stateFlow: StateFlow<T> = _stateFlow

    private val mutex: Mutex = Mutex()

    suspend fun update(updateBlock: (previousState: T) -> T) {
        mutex.withLock {
            _stateFlow.value = updateBlock(_stateFlow.value)
        }
    }

    suspend fun <S> read(readBlock: (previousState: T) -> S): S {
        return mutex.withLock {
            readBlock(_stateFlow.value)
        }
    }
}
