/*
 * Turns the battery-mode setting into a lazy-list item that reads adminInfo from the current
 * AppState and hands it, with the view model, to BatteryModeSetting.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class BatteryModeItem(
    private val viewModel: MainViewModel,
    private val store: State<AppState>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading store.value here, during composition, makes the item recompose whenever the
        // AppState changes.
        BatteryModeSetting(
            store.value.adminInfo,
            viewModel)
    }
}
