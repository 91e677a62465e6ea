/*
 * Keeps composable lambdas in singleton objects, so Compose reuses one instance instead of
 * building a new one on each composition.
 */
package com.lge.support.fifth.application.ui.ar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.lge.support.fifth.application.R

/**
 * Composable 객체 생성시 Compose 내부에서 캐싱을 하기위한 구조
 */
@Suppress("ktlint")
object ComposableSingletons {

    object ArScreenKt {
        /**
         * Draws one line of 16 sp text from the move_normal_b1 string resource inside a RowScope.
         */
        internal val lambda_1: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(R.string.move_normal_b1), fontSize = 16.sp, maxLines = 1)
        }
    }

}
