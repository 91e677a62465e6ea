/*
 * Renders the Vr1 composable, without arguments, when navigation invokes this object with a back
 * stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.collection.Vr1

internal object Vr1Lambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) =
        Vr1()
}
