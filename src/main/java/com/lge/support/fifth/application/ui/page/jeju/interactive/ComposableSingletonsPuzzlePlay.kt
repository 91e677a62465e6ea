/*
 * Exposes one composable lambda, created once on first access to this object, that shows the
 * puzzle_play_x9 string in typoParagraph(40) style.
 */
package com.lge.support.fifth.application.ui.page.jeju.interactive

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.typoParagraph

object `ComposableSingletons$PuzzlePlayKt` {
    /**
     * The cast is unchecked, and its warning suppressed, because composableLambdaInstance returns
     * a ComposableLambda that is stored as a plain Function2 of Composer and Int.
     */
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -2077400337,
            false,
            @Composable {
                Text(
                    stringResource(R.string.puzzle_play_x9),
                    style = typoParagraph(40),
                )
            },
        ) as Function2<Composer, Int, Unit>
}
