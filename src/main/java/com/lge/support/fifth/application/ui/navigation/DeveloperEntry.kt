/*
 * Invoking this object like a composable draws the Developer screen; the passed back stack entry
 * is ignored.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.common.Developer

object DeveloperEntry {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        Developer()
    }
}
