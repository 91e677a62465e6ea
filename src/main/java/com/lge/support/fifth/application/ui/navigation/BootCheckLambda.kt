/*
 * Renders the BootCheck composable, without arguments, when navigation invokes this object with a
 * back stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.BootCheck

internal object BootCheckLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) =
        BootCheck()
}
