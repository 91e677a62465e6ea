/*
 * Composes the second row that InfoTimeRowsLambda emits: a heading-styled label from info_time_x19
 * and two paragraph-styled values from x20 and x21 on the background3 fill. All three are sized
 * through the captured ColumnScope.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph

internal class InfoTimeRowTwoLambda(
    private val column: ColumnScope,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Weights 1.5, 1 and 1 sum to 3.5, giving the label about 43% and each value about 29%.
        // Without a fill argument, this cell keeps TableCell's default background.
        TableCell(
            with(column) { Modifier.weight(1.5f) },
            stringResource(id = R.string.info_time_x19),
            typoHeading(28)
        )
        TableCell(
            with(column) { Modifier.weight(1f) },
            stringResource(id = R.string.info_time_x20),
            typoParagraph(32),
            background3
        )
        TableCell(
            with(column) { Modifier.weight(1f) },
            stringResource(id = R.string.info_time_x21),
            typoParagraph(32),
            background3
        )
    }
}
