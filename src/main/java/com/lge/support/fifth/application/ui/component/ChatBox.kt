/*
 * Shows a list of composable items in a rounded, tinted box that scrolls vertically and gets a
 * custom scrollbar. One ScrollState is shared by the scrolling Column, the scrollbar and a
 * one-time launch effect. The effect moves the scroll position by one pixel, the scrollbar reads
 * the same state to place its thumb, and each item is drawn in list order with a fixed gap.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.util.magnifier.fitSize

import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable

@Composable
fun ChatBox(
    contents: List<@Composable () -> Unit>,
    background: Color = background2,
    height: Dp = 0.dp,
    space: Dp = 28.dp
) {
    // nudge the scroll position once on first composition
    val listState = rememberScrollState()
    // Keyed on Unit, so it runs once each time ChatBox enters composition. Because ScrollState
    // clamps to its maximum, content that fits leaves the position at 0.
    LaunchedEffect(Unit) {
        listState.animateScrollTo(1)
    }

    // Vertical padding insets the scroll area from the rounded top and bottom. The horizontal
    // padding is zero, so the scrollbar runs to the box edge.
    Box(Modifier
        .fillMaxWidth()
        .fitSize(height)
        .background(background, RoundedCornerShape(12.dp))
        .padding(vertical = 20.5.dp, horizontal = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The scrollbar is enabled only when the content overflows. 600000 ms keeps the thumb
        // shown for ten minutes after scrolling stops.
        ColumnScrollbar(
            enabled = listState.canScrollForward || listState.canScrollBackward,
            thickness = 8.dp,
            padding = 8.dp,
            state = listState,
            selectionActionable = ScrollbarSelectionActionable.WhenVisible,
            thumbColor = pureWhite.copy(alpha = 0.6f),
            thumbSelectedColor = pureWhite.copy(alpha = 0.2f),
            hideDelayMillis = 600000
        ) {
            // Uses the same state the scrollbar reads. With the default space of 28dp, three items
            // get two 28dp gaps, with none before the first item or after the last.
            Column(
                Modifier
                    .verticalScroll(listState)
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.spacedBy(space),
                horizontalAlignment = Alignment.Start
            ) {
                // An empty list gives an empty but still padded box.
                contents.forEach {
                    it()
                }
            }
        }
    }
}
