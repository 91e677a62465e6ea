package com.lge.support.fifth.application.util

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * @title Preview 확인시 context null 이여서 exception 때문
 */
@Composable
fun getContextOrNull(): Context? {
    val isPreview = LocalInspectionMode.current
    // LocalContext is not read in inspection mode, so callers must handle null in previews.
    val context = if (isPreview) null else LocalContext.current
    return context
}

/**
 * The same as getContextOrNull(), read as a property.
 */
val contextOrNull: Context?
    @JvmName("contextOrNullValue") @Composable get() = getContextOrNull()
