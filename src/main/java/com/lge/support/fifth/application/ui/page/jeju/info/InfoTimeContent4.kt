/*
 * Returns a composable lambda that, when run inside the supplied ColumnScope, emits a heading cell
 * and a shaded heading cell weighted 3 to 2. This gives them 60% and 40% of the weighted space.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.background3

internal fun InfoTimeContent4(thisColumn: ColumnScope): @Composable () -> Unit = {
    with(thisColumn) {
        TableCell(
            modifier = Modifier.weight(3f),
            text = stringResource(R.string.info_time_x35),
            style = typoHeading(28),
        )
        TableCell(
            modifier = Modifier.weight(2f),
            text = stringResource(R.string.info_time_x36),
            style = typoHeading(28),
            backgroundColor = background3,
        )
    }
}
