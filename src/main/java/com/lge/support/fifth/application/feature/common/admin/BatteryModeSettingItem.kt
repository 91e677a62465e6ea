/*
 * Wraps the battery-mode setting as a callable lazy-list item backed by the shared app state.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.feature.common.SharedViewModel

class BatteryModeSettingItem(
    private val viewModel: SharedViewModel,
    private val store: State<AppState>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // adminInfo is read from store during composition, so AppState changes recompose this
        // setting.
        BatteryModeSetting(store.value.adminInfo, viewModel)
    }
}
