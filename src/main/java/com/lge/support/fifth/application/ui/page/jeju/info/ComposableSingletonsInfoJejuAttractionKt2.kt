/*
 * Holds one shared composable lambda that draws ForwardButton with the modifier and selected flag
 * its caller passes in.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal val ComposableSingletonsInfoJejuAttractionKt2 =
    composableLambdaInstance(
        1158077830,
        false,
        @Composable {
            // Both arguments go through unchanged, so the caller alone decides layout and
            // selection state.
            modifier: Modifier,
            selected: Boolean ->
            ForwardButton(
                modifier = modifier,
                selected = selected,
            )
        },
    )
