/*
 * Composes one table band: a heading cell on the left and a column holding the time rows. Both are
 * sized through the same captured ColumnScope.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.typoHeading

internal class InfoTimeHeaderLambda(
    private val column: ColumnScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TableCell(
            with(column) { Modifier.weight(1.5f) },
            stringResource(id = R.string.info_time_x15),
            typoHeading(28)
        )
        // Weights 1.5 and 3.5 sum to 5, giving 30% and 70% of the shared space. fillMaxHeight lets
        // the nested rows span the full height, and the same scope is handed down to them.
        TableColumn(
            with(column) {
                Modifier
                    .weight(3.5f)
                    .fillMaxHeight()
            },
            content = InfoTimeRowsLambda(column)
        )
    }
}
