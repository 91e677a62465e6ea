/*
 * Builds a header row with a title on the left and a pair of identical pill-shaped buttons on the
 * right. FloorTitleLayout arranges the row and passes each button's label and click callback
 * straight to FloorButton, which draws the button and calls back through soundClickable. No state
 * is kept here, so the caller supplies any new title or labels on recomposition.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import unnamed.hdp
import unnamed.hsp

// Places a floor title beside two floor buttons.
@Composable
private fun FloorTitleLayout(
    title: String = "",
    leftButtonText: String = "",
    rightButtonText: String = "",
    onClickLeftButton: () -> Unit = {},
    onClickRightButton: () -> Unit = {},
) {
    // SpaceBetween pushes the title to the start and the button pair to the end, and
    // CenterVertically centres both inside the fixed 140-unit height.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.hdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A fixed width and at most two lines keep a long title in its own area beside the
        // buttons.
        AutoSizeText(
            modifier = Modifier.width(650.hdp),
            text = title,
            alignment = Alignment.CenterStart,
            style = typoHeading(56),
            fontSize = 56.hsp,
            maxLines = 2,
        )
        // This inner row is only as wide as its two buttons and keeps them 10 units apart.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(10.hdp),
            verticalAlignment = Alignment.Top
        ) {
            // The two buttons differ only in label and callback, and the empty defaults give a
            // blank label and a click that does nothing.
            FloorButton(text = leftButtonText, onClick = onClickLeftButton)
            FloorButton(text = rightButtonText, onClick = onClickRightButton)
        }
    }
}

/**
 * Draws one fixed-size 142 by 66 button whose label is followed by an arrow.
 */
@Composable
private fun FloorButton(text: String, onClick: () -> Unit) {
    // Clipping to CircleShape before background and soundClickable makes the fill and the click
    // feedback follow the rounded shape.
    Row(
        modifier = Modifier
            .size(142.hdp, 66.hdp)
            .clip(CircleShape)
            .background(primary)
            .soundClickable { onClick() },
        horizontalArrangement = Arrangement.spacedBy(8.hdp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // White text is set over the primary fill so the label stays readable.
        Text(
            text = text,
            style = typoHeading(32).copy(color = Color.White)
        )
        // The arrow is decorative, so its null contentDescription keeps screen readers from
        // announcing it.
        Image(
            painter = painterResource(R.drawable.exhibit_room_right_arrow),
            contentDescription = null,
        )
    }
}
