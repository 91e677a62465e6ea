/*
 * Holds one shared composable lambda that draws BackwardButton with the modifier and selected flag
 * its caller passes in.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

internal val ComposableSingletonsInfoJejuAttractionKt1 =
    composableLambdaInstance(
        564589159,
        false,
        @Composable {
            // Both arguments go through unchanged, so the caller alone decides layout and
            // selection state.
            modifier: Modifier,
            selected: Boolean ->
            BackwardButton(
                modifier = modifier,
                selected = selected,
            )
        },
    )
