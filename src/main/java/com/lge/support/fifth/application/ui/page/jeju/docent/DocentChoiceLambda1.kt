/*
 * Shows one full-width line of docent selection text in the paragraph style at size 40.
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
internal fun DocentChoiceLambda1() {
    // The text comes from stringResource, so it follows the current locale's resources.
    Text(stringResource(R.string.docent_select_x4), modifier = Modifier.fillMaxWidth(), style = typoParagraph(40))
}
