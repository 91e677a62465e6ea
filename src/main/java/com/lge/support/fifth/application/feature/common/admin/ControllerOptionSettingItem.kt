/*
 * Wraps the controller-option setting as a callable lazy-list item that reads admin info from the
 * shared app state.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.feature.common.SharedViewModel

class ControllerOptionSettingItem(
    private val viewModel: SharedViewModel,
    private val store: State<AppState>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Because store.value is read here, an AppState update recomposes the setting with the new
        // adminInfo.
        ControllerOptionSetting(adminInfo = store.value.adminInfo, viewModel = viewModel)
    }
}
