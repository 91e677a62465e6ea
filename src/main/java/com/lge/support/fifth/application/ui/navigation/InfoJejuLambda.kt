/*
 * The invoke operator lets this object be called like a function, rendering InfoJeju for a back
 * stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.info.InfoJeju

internal object InfoJejuLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) =
        InfoJeju()
}
