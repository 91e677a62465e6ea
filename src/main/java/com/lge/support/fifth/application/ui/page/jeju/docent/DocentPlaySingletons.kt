/*
 * Keeps two button content lambdas as singletons so they are created once and reused.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Button labels for the docent playback seek controls.
 */
object DocentPlaySingletons {
    /**
     * Typed as RowScope extensions so each can be passed directly as a Button content slot.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = @Composable {
        Text("10초 앞으로")
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = @Composable {
        Text("종료 직전으로")
    }
}
