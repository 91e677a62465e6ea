/*
 * Renders the CollectionExhibit composable, without arguments, when navigation invokes this object
 * with a back stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.collection.CollectionExhibit

internal object CollectionExhibitLambda {
    @Composable
    operator fun invoke(it: NavBackStackEntry) =
        CollectionExhibit()
}
