/*
 * Provides one shared composable lambda that emits nothing, for slots needing empty content.
 */
package com.lge.support.fifth.application.feature.collection

import androidx.compose.runtime.Composable

/**
 * Collection 에서 사용하는 빈 composable 람다.
 */
object CollectionSingletons {
    internal val lambda_1: @Composable () -> Unit = {}
}
