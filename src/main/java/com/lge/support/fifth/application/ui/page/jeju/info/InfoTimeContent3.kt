/*
 * Builds a composable lambda for one block of the info-time table: a heading cell followed by a
 * column of three stacked rows. The caller's ColumnScope is captured so the lambda can apply
 * weights when it is later invoked. The two nested row builders receive that same scope.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.component.theme.background3

// All weights, including those of the nested rows, are taken from the enclosing column scope.
internal fun InfoTimeContent3(thisColumn: ColumnScope): @Composable () -> Unit = {
    with(thisColumn) {
        // With weights 1.5 and 3.5, the heading gets 30% of the weighted space and the stacked
        // column 70%, provided these two are the only weighted children.
        TableCell(
            modifier = Modifier.weight(1.5f),
            text = stringResource(R.string.info_time_x25),
            style = typoHeading(28),
        )
        TableColumn(
            modifier = Modifier
                .weight(3.5f)
                .fillMaxHeight()
        ) {
            // This row has no modifier, while the next row carries weight 1f.
            TableRow(
                content = InfoTimeRowFourLambda(thisColumn),
            )
            TableRow(
                modifier = Modifier.weight(1f),
                content = InfoTimeRowFiveLambda(thisColumn),
            )
            // The weights 1.5, 1 and 1 add up to 3.5 units, so the heading gets about 43% and each
            // shaded cell about 29%.
            TableRow {
                TableCell(
                    modifier = Modifier.weight(1.5f),
                    text = stringResource(R.string.info_time_x32),
                    style = typoHeading(28),
                )
                TableCell(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.info_time_x33),
                    style = typoParagraph(32),
                    backgroundColor = background3,
                )
                TableCell(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.info_time_x34),
                    style = typoParagraph(32),
                    backgroundColor = background3,
                )
            }
        }
    }
}
