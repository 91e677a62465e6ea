/*
 * Displays one docent selection line stretched to full width, styled as a size 40 paragraph.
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
internal fun DocentChoiceLambda3() {
    // The width modifier lets the text span its parent, so its alignment stays consistent with the
    // other choice lines.
    Text(stringResource(R.string.docent_select_x6), modifier = Modifier.fillMaxWidth(), style = typoParagraph(40))
}
