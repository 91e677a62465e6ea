/*
 * Supplies a navigation destination that reads the docentId argument from its back-stack entry,
 * logs it, and passes it to MoveDocent.
 */
package com.lge.support.fifth.application.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import com.lge.support.fifth.application.ui.page.jeju.move.MoveDocent

import timber.log.Timber

/**
 * A missing arguments bundle or missing key falls back to "0", so MoveDocent gets a non-null id.
 */
internal val MoveDocentDestination: @Composable (
    NavBackStackEntry
) -> Unit = { backStackEntry ->
    val docentId = backStackEntry.arguments?.getString("docentId") ?: "0"
    Timber.i("docent move ID: $docentId")
    MoveDocent(docentId)
}
