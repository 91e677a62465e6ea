/*
 * Draws a full-width panel with rounded corners, a background color and inner padding, and stacks
 * the caller's content in a horizontally centered column with even gaps between children. When
 * `enabled` is false, the panel and everything in it are drawn at a quarter of full opacity. This
 * only changes how the panel looks and does not block input to the content.
 */
package com.lge.support.fifth.application.ui.component.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer

import com.lge.support.fifth.application.ui.component.theme.background2

import unnamed.hdp

@Composable
fun AdminRoundedBox(
    enabled: Boolean = true,
    spacedBy: Int = 24,
    paddingValues: PaddingValues = PaddingValues(horizontal = 36.hdp, vertical = 24.hdp),
    background: Color = background2,
    content: @Composable () -> Unit = {}
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(48.hdp))
            .graphicsLayer(alpha = if (enabled) 1f else .25f)
            .background(background)
            .padding(paddingValues),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(spacedBy.hdp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
    }
}
