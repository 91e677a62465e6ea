/*
 * Draws a chat title as a single line of text in a rounded, tinted, fixed-height box that fills
 * the available width. The default title lets the composable render with no arguments.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.hdp

@CLOiPreviews @Composable
fun ChatTitle(title: String = "사용자 STT 입력 내용") {
    // The corner radius and height are in hdp, while the text padding below is in plain dp.
    Box(
        Modifier
            .background(background2, RoundedCornerShape(24.hdp))
            .fillMaxWidth()
            .height(135.hdp),
        Alignment.TopStart
    ) {
        // maxLines = 1 keeps a long title on one line instead of letting it wrap past the box
        // height.
        Text(
            text = title,
            Modifier.padding(horizontal = 20.dp, vertical = 21.dp),
            textAlign = TextAlign.Left,
            maxLines = 1,
            style = typoLabel(44)
        )
    }
}
