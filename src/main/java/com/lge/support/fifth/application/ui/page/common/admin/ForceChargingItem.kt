/*
 * Turns the forced-charging setting into a lazy-list item that reads adminInfo from the current
 * AppState and hands it, with the view model, to ForceChargingSetting.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class ForceChargingItem(
    private val viewModel: MainViewModel,
    private val store: State<AppState>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // store.value is read during composition, so any AppState update recomposes this item with
        // the latest adminInfo.
        ForceChargingSetting(
            store.value.adminInfo,
            viewModel)
    }
}
