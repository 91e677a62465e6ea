/*
 * Shows a fixed download caption in white; because it extends RowScope, it can only be called
 * inside a Row.
 */
package com.lge.support.fifth.application.ui.page.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.DeveloperCurrentFilesLabel() {
    Text(
        text = "current files download",
        color = Color.White
    )
}
