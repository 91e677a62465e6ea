/*
 * Wraps the force-charging setting as a callable lazy-list item, so an item block can render it by
 * invoking it with its item scope.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.feature.common.SharedViewModel

class ForceChargingSettingItem(
    private val viewModel: SharedViewModel,
    private val store: State<AppState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Reading store.value during composition means the setting recomposes with fresh adminInfo
        // whenever AppState changes.
        ForceChargingSetting(adminInfo = store.value.adminInfo, viewModel = viewModel)
    }
}
