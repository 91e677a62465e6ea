/*
 * Renders InfoProgramDetail with the fixed argument 3 when navigation invokes this object with a
 * back stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.info.InfoProgramDetail

internal object InfoProgramDetail3Lambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) =
        InfoProgramDetail(
            3,
        )
}
