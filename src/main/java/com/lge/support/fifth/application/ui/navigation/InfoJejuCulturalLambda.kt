/*
 * The invoke operator lets this object be called like a function, rendering InfoJejuCultural for a
 * back stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.info.InfoJejuCultural

internal object InfoJejuCulturalLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) =
        InfoJejuCultural()
}
