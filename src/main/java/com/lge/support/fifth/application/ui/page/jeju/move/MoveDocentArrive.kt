package com.lge.support.fifth.application.ui.page.jeju.move

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading

/**
 * Row-scoped button label, forced to white regardless of the surrounding content color.
 */
val btns: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.move_docent_arrive_b1),
        color = textWhite,
        textAlign = TextAlign.Center,
        style = typoHeading(40),
    )
}

/**
 * No color is passed here, so the text takes the style's color or, failing that, the surrounding
 * content color instead of white.
 */
val btns1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.move_docent_arrive_b2),
        textAlign = TextAlign.Center,
        style = typoHeading(40),
    )
}
