/*
 * Stacks rows one, two and three in call order. It passes its ColumnScope down so that every
 * cell's weight resolves against that same scope.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class InfoTimeRowsLambda(
    private val column: ColumnScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TableRow(content = InfoTimeRowOneLambda(column))
        TableRow(content = InfoTimeRowTwoLambda(column))
        TableRow(content = InfoTimeRowThreeLambda(column))
    }
}
