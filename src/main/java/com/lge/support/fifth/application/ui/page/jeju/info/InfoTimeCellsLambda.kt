/*
 * Composes a band of three cells, all on the primary colour with white text and each labelled from
 * a string resource. An instance can be passed wherever a composable lambda is expected.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite

internal class InfoTimeCellsLambda(
    private val column: ColumnScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Weight can only be called with a ColumnScope receiver, hence with(column). Weights 3, 1
        // and 1 sum to 5, so this cell takes 3/5 of the shared space and the next two take 1/5
        // each.
        TableCell(
            with(column) { Modifier.weight(3f) },
            stringResource(id = R.string.info_time_x12),
            backgroundColor = primary,
            textColor = pureWhite
        )
        TableCell(
            with(column) { Modifier.weight(1f) },
            stringResource(id = R.string.info_time_x13),
            backgroundColor = primary,
            textColor = pureWhite
        )
        TableCell(
            with(column) { Modifier.weight(1f) },
            stringResource(id = R.string.info_time_x14),
            backgroundColor = primary,
            textColor = pureWhite
        )
    }
}
