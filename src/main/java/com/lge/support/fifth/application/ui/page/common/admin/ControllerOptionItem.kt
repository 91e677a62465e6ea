/*
 * Turns the controller-option setting into a lazy-list item that reads adminInfo from the current
 * AppState and passes it, with the view model, to ControllerOptionSetting.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.lge.support.fifth.application.domain.model.AppState
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel

class ControllerOptionItem(
    private val viewModel: MainViewModel,
    private val store: State<AppState>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Because store.value is read inside composition, a new AppState makes this item recompose
        // with fresh adminInfo.
        ControllerOptionSetting(
            store.value.adminInfo,
            viewModel)
    }

}
