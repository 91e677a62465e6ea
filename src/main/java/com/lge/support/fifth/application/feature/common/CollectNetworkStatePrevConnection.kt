/*
 * Reads the stored network connection flag from an AppState and passes a null value through to
 * callers.
 */
package com.lge.support.fifth.application.feature.common

import com.lge.support.fifth.application.domain.model.AppState

internal object CollectNetworkStatePrevConnection :
    (AppState) -> Boolean? {
    override fun invoke(state: AppState): Boolean? =
        state.networkConnection
}
