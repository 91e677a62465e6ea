/*
 * Builds a Compose information page that stacks three icon-and-title cards and a four-column,
 * four-row table inside a padded column. InfoTime hands InfoTimeContent to BasePageTemplate.
 * InfoTimeContent lays out the cards through InfoTimeCard and InfoTimeCardTitle, then the table
 * through TableColumn, TableRow and TableCell. All text comes from string resources and all sizes
 * go through getHdp or getHsp, so no state is held here. The table keeps its grid aligned through
 * intrinsic heights: each row takes the height of its tallest cell, and every cell stretches to
 * fill it.
 */
package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.zIndex

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.Background1
import com.lge.support.fifth.application.ui.component.theme.Primary
import com.lge.support.fifth.application.ui.component.theme.typoBody
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.getHdp
import unnamed.getHsp

/**
 * Entry composable for the page; it passes only the Background1 colour and the content, leaving
 * the other BasePageTemplate parameters at their defaults.
 */
@Composable
fun InfoTime() {
    BasePageTemplate(
        backgroundColor = Background1,
        content = {
            InfoTimeContent()
        }
    )
}

@Composable
fun InfoTimeContent() {
    // Padding comes before fillMaxSize, so the column fills the available space and the padding
    // sits inside it; every child, card or table, is separated by the same getHdp(48) gap.
    Column(
        modifier = Modifier
            .padding(
                start = getHdp(60),
                top = getHdp(87),
                end = getHdp(60),
                bottom = getHdp(10)
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(getHdp(48))
    ) {
        InfoTimeCard(
            icon = painterResource(id = R.drawable.info_time_1),
            title = stringResource(id = R.string.info_time_x1),
            content = {
                AutoSizeText(
                    text = stringResource(id = R.string.info_time_description_1),
                    style = typoBody(32)
                )
            }
        )

        InfoTimeCard(
            icon = painterResource(id = R.drawable.info_time_2),
            title = stringResource(id = R.string.info_time_x4),
            content = {
                AutoSizeText(
                    text = stringResource(id = R.string.info_time_description_2),
                    style = typoBody(32)
                )
            }
        )

        // This card's content slot is empty, and the table follows it directly as a sibling; its
        // titleSpace and contentSpace act only inside the card, while the gap down to the table is
        // the parent column's getHdp(48).
        InfoTimeCard(
            icon = painterResource(id = R.drawable.info_time_3),
            title = stringResource(id = R.string.info_time_x7),
            titleSpace = getHdp(32),
            contentSpace = getHdp(0),
            content = {}
        )

        // Cell weights resolve against the enclosing Column's scope
        TableColumn {
            // zIndex(2f) puts the header later in drawing order than its sibling rows, so it is
            // drawn on top wherever it overlaps them. The weights sum to 3.8 + 3 × 4.9 = 18.5,
            // which gives the label column about 20.5% of the width and each value column about
            // 26.5%; every row repeats these weights so the columns line up.
            TableRow(
                modifier = Modifier.zIndex(2f),
                content = {
                    TableCell(
                        modifier = Modifier.weight(3.8f),
                        text = "",
                        style = typoHeading(32),
                        backgroundColor = Color.Transparent,
                        borderColor = Primary
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_key_1),
                        style = typoHeading(32),
                        borderColor = Primary
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_key_2),
                        style = typoHeading(32),
                        borderColor = Primary
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_key_3),
                        style = typoHeading(32),
                        borderColor = Primary
                    )
                }
            )

            // Each body row starts with a typoLabel label cell, followed by three cells that each
            // show one of the two shared value strings; rows one and two use the same pattern.
            TableRow(
                content = {
                    TableCell(
                        modifier = Modifier.weight(3.8f),
                        text = stringResource(id = R.string.info_time_table_row_1),
                        style = typoLabel(32)
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_value_x),
                        style = typoBody(32)
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_value_o),
                        style = typoBody(32)
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_value_o),
                        style = typoBody(32)
                    )
                }
            )

            TableRow(
                content = {
                    TableCell(
                        modifier = Modifier.weight(3.8f),
                        text = stringResource(id = R.string.info_time_table_row_2),
                        style = typoLabel(32)
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_value_x),
                        style = typoBody(32)
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_value_o),
                        style = typoBody(32)
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_value_o),
                        style = typoBody(32)
                    )
                }
            )

            // The caller's IntrinsicSize.Min height sits ahead of the IntrinsicSize.Max height,
            // because TableRow chains its own height after the modifier it receives.
            TableRow(
                modifier = Modifier.height(IntrinsicSize.Min),
                content = {
                    TableCell(
                        modifier = Modifier.weight(3.8f),
                        text = stringResource(id = R.string.info_time_table_row_3),
                        style = typoLabel(32)
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_value_x),
                        style = typoBody(32)
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_value_x),
                        style = typoBody(32)
                    )
                    TableCell(
                        modifier = Modifier.weight(4.9f),
                        text = stringResource(id = R.string.info_time_table_value_o),
                        style = typoBody(32)
                    )
                }
            )
        }
    }
}

/**
 * titleSpace is the gap between the title row and the slot, and contentSpace is the gap between
 * items the slot emits, so contentSpace has no effect when the slot emits one item or none.
 */
@Composable
private fun InfoTimeCard(
    icon: Painter,
    title: String,
    titleSpace: Dp = getHdp(22),
    contentSpace: Dp = getHdp(8),
    content: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(titleSpace)
    ) {
        InfoTimeCardTitle(
            icon = icon,
            title = title
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(contentSpace)
        ) {
            content()
        }
    }
}

/**
 * The icon keeps its own size and is centred vertically against the title, with getHdp(24) between
 * them.
 */
@Composable
private fun InfoTimeCardTitle(
    icon: Painter,
    title: String
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(getHdp(24)),
        modifier = Modifier.fillMaxWidth()
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the title.
        Image(
            painter = icon,
            contentDescription = null
        )
        // The title is held to one line, with its size capped at getHsp(48).
        AutoSizeText(
            text = title,
            maxTextSize = getHsp(48),
            maxLines = 1,
            style = typoHeading(48)
        )
    }
}

/**
 * Sets the column's height to the largest intrinsic height of its rows.
 */
@Composable
internal fun TableColumn(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Column(
        modifier = modifier.height(IntrinsicSize.Max)
    ) {
        content()
    }
}

/**
 * Sizing the row to its tallest child's intrinsic height gives each TableCell's fillMaxHeight a
 * concrete height to stretch to. For example, a cell that wraps to two lines sets the height for
 * all four cells in its row.
 */
@Composable
internal fun TableRow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Row(
        modifier = modifier.height(IntrinsicSize.Max)
    ) {
        content()
    }
}

/**
 * modifier has no default, so every caller must pass one; the callers shown use it to pass a
 * RowScope weight.
 */
@Composable
fun TableCell(
    modifier: Modifier,
    text: String,
    style: TextStyle = typoHeading(32),
    backgroundColor: Color = Color.Transparent,
    borderColor: Color = Primary
) {
    // background and border come before padding in the chain, so both cover the whole cell
    // including the padding, while the text sits inside the getHdp(8) by getHdp(12) inset; each
    // cell draws its own getHdp(1) border on all four sides.
    Box (
        modifier = modifier
            .background(color = backgroundColor)
            .border(getHdp(1), borderColor)
            .fillMaxHeight()
            .padding(horizontal = getHdp(8), vertical = getHdp(12)),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            style = style,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders the content through BasePageTemplate without passing Background1, so the preview uses
 * the template's default background rather than the page's.
 */
@CLOiPreviews
@Composable
fun PreviewInfoTime() {
    BasePageTemplate(
        content = {
            InfoTimeContent()
        }
    )
}
