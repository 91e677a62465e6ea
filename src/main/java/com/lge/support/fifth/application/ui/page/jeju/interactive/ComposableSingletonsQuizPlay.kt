/*
 * Exposes one composable lambda, created once on first access to this object, that shows the
 * quiz_play_x4 string in typoParagraph(40) style.
 */
package com.lge.support.fifth.application.ui.page.jeju.interactive

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.typoParagraph

object `ComposableSingletons$QuizPlayKt` {
    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            -1279318769,
            false,
            @Composable {
                // stringResource reads the string from the current resources during composition,
                // so a configuration change such as a new locale shows the matching text when this
                // recomposes.
                Text(
                    stringResource(R.string.quiz_play_x4),
                    style = typoParagraph(40),
                )
            },
        ) as Function2<Composer, Int, Unit>
}
