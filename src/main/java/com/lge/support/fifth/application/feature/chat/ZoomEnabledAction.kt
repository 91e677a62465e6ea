/*
 * Callback that switches the shared zoom flag on; this action only ever sets it to true.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.runtime.MutableState

internal class ZoomEnabledAction(
    private val isZoomEnabled: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isZoomEnabled.value = true
    }
}
