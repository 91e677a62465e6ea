package com.lge.support.fifth.application.util

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.lge.support.fifth.application.feature.common.SharedViewModel

/**
 * The feature screens' SharedViewModel, as LocalMainViewModel in LocalComposition.kt; reading it
 * outside a provider throws IllegalStateException.
 */
val LocalSharedViewModel: ProvidableCompositionLocal<SharedViewModel> =
    staticCompositionLocalOf<SharedViewModel> { error("No LocalSharedViewModel") }

@get:JvmName("lowerLocalSharedViewModel")
val localSharedViewModel get() = LocalSharedViewModel
