/*
 * Holds a reusable composable lambda that calls GnB with no arguments.
 */
package com.lge.support.fifth.application.feature.common.gnb

import androidx.compose.runtime.Composable

object `ComposableSingletons$GnBKt` {
    internal val lambda_1: @Composable () -> Unit = {
        GnB()
    }
}
