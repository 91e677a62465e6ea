/*
 * Holds one stored composable lambda that draws a full-width, centered line of text read from a
 * string resource in the paragraph style.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.typoParagraph

internal object DocentSelectComposables {
    /**
     * As a composable function value, it can be passed wherever a composable lambda parameter is
     * expected; stringResource reads the text on each composition.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.exhibit_docent_2f_x6),
            textAlign = TextAlign.Center,
            style = typoParagraph(40)
        )
    }
}
