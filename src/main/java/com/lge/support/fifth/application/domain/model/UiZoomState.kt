/*
 * Pairs an Offset with a flag; its JVM getter is named enabled.
 */
package com.lge.support.fifth.application.domain.model

import androidx.compose.ui.geometry.Offset

data class UiZoomState(val offset: Offset, @get:JvmName("enabled") val isEnable: Boolean) {
    fun isEnable() = isEnable
}
