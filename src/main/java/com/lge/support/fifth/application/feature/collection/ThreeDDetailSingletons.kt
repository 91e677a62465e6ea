package com.lge.support.fifth.application.feature.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex

import com.lge.support.fifth.application.ui.component.theme.background1

/**
 * ThreeDDetail 에서 사용하는 배경 Box 람다.
 */
object ThreeDDetailSingletons {
    // 배경색 Box 를 다른 요소 위(zIndex 2)에 그린다.
    internal val lambda_1: @Composable () -> Unit = {
        Box(Modifier.background(background1).zIndex(2f))
    }
}
