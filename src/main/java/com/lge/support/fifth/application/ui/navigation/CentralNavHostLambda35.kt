/*
 * Composes the 3D detail screen for one navigation destination, handing it the selectedButtonId
 * argument taken from the back stack entry.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.lge.support.fifth.application.ui.page.jeju.collection.ThreeDDetail
import timber.log.Timber

@Composable
fun CentralNavHostLambda35(backStackEntry: NavBackStackEntry) {
    // A missing arguments bundle or key falls back to an empty ID instead of null.
    val buttonId = backStackEntry.arguments?.getString("selectedButtonId") ?: ""
    Timber.i("3D detail ID : $buttonId")
    ThreeDDetail(buttonId)
}
