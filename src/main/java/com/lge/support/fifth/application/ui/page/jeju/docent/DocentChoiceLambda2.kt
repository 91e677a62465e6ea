/*
 * Renders a single full-width docent selection prompt using the paragraph style at size 40.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.typoParagraph

@Composable
internal fun DocentChoiceLambda2() {
    // Same layout as its sibling choice texts; only the string resource differs.
    Text(stringResource(R.string.docent_select_x5), modifier = Modifier.fillMaxWidth(), style = typoParagraph(40))
}
