package com.lge.support.fifth.application.feature.collection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.pureWhite

import unnamed.getHdp

/**
 * Vr1 에서 사용하는 닫기 아이콘 람다.
 */
object Vr1Singletons {
    // 흰색으로 칠한 닫기 아이콘
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.padding(getHdp(24)),
            colorFilter = ColorFilter.tint(pureWhite)
        )
    }
}
