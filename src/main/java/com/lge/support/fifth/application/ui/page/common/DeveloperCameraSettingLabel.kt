/*
 * Shows a fixed camera-settings caption; its RowScope receiver means it can only be called inside
 * a Row.
 */
package com.lge.support.fifth.application.ui.page.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

@Composable
fun RowScope.DeveloperCameraSettingLabel() {
    Text(
        text = "Show camera Setting Page",
    )
}
