/*
 * Picks a font size by measuring the text off-screen before drawing it. The candidate sizes are
 * built once for each set of size inputs. Inside BoxWithConstraints each candidate, largest first,
 * is measured against the box's width, and the first one that neither overflows nor exceeds the
 * box's height is used. The measured text and the drawn text come from the same style builder, so
 * both get the same line-height rule.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import com.lge.support.fifth.application.ui.component.SuggestedFontSizesStatus.Companion.validSuggestedFontSizes

/**
 * Text that takes the largest font size at which it fits its box within maxLines. The sizes tried
 * run down from maxTextSize (or maxFontSize, fontSize, the style's size) to minFontSize in steps of
 * stepGranularityTextSize (1 sp), or are the given suggestedFontSizes. lineSpacingRatio sets the line height as a multiple
 * of the chosen size.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = LocalTextStyle.current,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxTextSize: TextUnit = TextUnit.Unspecified,
    maxFontSize: TextUnit = TextUnit.Unspecified,
    minFontSize: TextUnit = 8.sp,
    lineSpacingRatio: Float? = null,
    suggestedFontSizes: List<TextUnit> = emptyList(),
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    alignment: Alignment = Alignment.TopStart,
    stepGranularityTextSize: TextUnit = 1.sp,
) {
    val measurer = rememberTextMeasurer()
    // The size inputs are tried in this order, and the first specified one is the top size; if
    // none is specified, the top size is 14 sp.
    val largest = listOf(maxTextSize, maxFontSize, fontSize, style.fontSize).firstOrNull { it.isSpecified } ?: 14.sp
    val sizes = remember(suggestedFontSizes, largest, minFontSize, stepGranularityTextSize) {
        // When the valid suggested sizes are non-null, they are used reversed instead of a
        // generated run. The run with a top of 20 sp, a minimum of 8 sp and a step of 1 sp is 20,
        // 19, …, 8, which is 13 sizes. A top below the minimum gives an empty run, so the top
        // alone is tried.
        suggestedFontSizes.validSuggestedFontSizes?.reversed()
            ?: generateSequence(largest.value) { it - stepGranularityTextSize.value }.takeWhile { it >= minFontSize.value }.map { it.sp }.toList()
                .ifEmpty { listOf(largest) }
    }
    BoxWithConstraints(modifier = modifier, contentAlignment = alignment) {
        // The style is built for each candidate so that, with lineSpacingRatio set, line height
        // scales with the size: a ratio of 1.2 at 20 sp gives 24 sp lines. Without a ratio,
        // lineHeight is passed on as given.
        fun styleOf(size: TextUnit) = style.merge(
            TextStyle(
                color = color,
                fontSize = size,
                lineHeight = lineSpacingRatio?.let { (size.value * it).sp } ?: lineHeight,
            )
        )
        // An unbounded side becomes Constraints.Infinity, so in an unbounded parent that side
        // never rejects a size.
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else Constraints.Infinity
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else Constraints.Infinity
        // Only the width is given to the measurer. The height is checked separately against the
        // box, so a layout that is too tall is rejected even when maxLines lets it through. When
        // no candidate fits, the last and smallest one is used.
        val chosen = sizes.firstOrNull { size ->
            val result = measurer.measure(text, styleOf(size), overflow, maxLines = maxLines, constraints = Constraints(maxWidth = width))
            !result.hasVisualOverflow && result.size.height <= height
        } ?: sizes.last()
        // The text is drawn with exactly the style that won the measurement, so it lays out the
        // same way it was measured.
        Text(text = text, style = styleOf(chosen), maxLines = maxLines, overflow = overflow)
    }
}
