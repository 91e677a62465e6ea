/*
 * Draws one full-width clickable card for the docent choice screen: a cropped picture with a label
 * laid over it, a title and description beside it, and an arrow at the end. The picture and the
 * three strings come in as resource ids, with defaults so the preview annotation can render the
 * card with no arguments, and a tap anywhere on the card runs onClick.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.Text1
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import unnamed.hdp

/**
 * Draws the total-choice button, with its image, its three strings and
 * its click handler.
 */
@CLOiPreviews
@Composable
private fun DocentTotalButton(
    imageRes: Int = R.drawable.docent_choice_total2,
    stringRes: Triple<Int, Int, Int> =
        Triple(R.string.docent_choice_x3, R.string.docent_choice_x4, R.string.docent_choice_x5),
    onClick: () -> Unit = {},
) {
    // Modifier order matters here: clip comes before background so the translucent fill follows
    // the rounded corners, and padding comes last so the click area still covers the whole card
    // while the content sits 24 in.
    Row(
        modifier = Modifier
            .fillMaxWidth().wrapContentHeight()
            .clip(RoundedCornerShape(24.hdp))
            .background(PureWhite.copy(0.15f))
            .soundClickable(onClick = onClick)
            .padding(24.hdp),
        horizontalArrangement = Arrangement.spacedBy(24.hdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box stacks the label over the picture, and clipping before sizing rounds the corners
        // of the fixed 270 by 186 area.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.hdp))
                .size(270.hdp, 186.hdp)
        ) {
            // Crop fills the box and keeps the aspect ratio, cutting off whatever overflows; the
            // null description leaves it out of accessibility readout.
            Image(
                painterResource(imageRes), null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
            )
            // The outer 12 padding sets the badge in from the Box's top-start corner, and the
            // inner 16 padding sits inside the 60% black pill.
            Text(
                stringResource(stringRes.first),
                style = typoHeading(24),
                color = PureWhite,
                modifier = Modifier
                    .padding(12.hdp)
                    .clip(RoundedCornerShape(36.hdp))
                    .background(PureBlack.copy(0.6f))
                    .padding(16.hdp)
            )
        }
        // weight(1f) gives this column all the width left after the fixed picture and the arrow,
        // which pushes the arrow to the end.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.hdp),
            modifier = Modifier.weight(1f)
        ) {
            Text(
                stringResource(stringRes.second),
                style = typoHeading(36),
                color = Text1
            )
            Text(
                stringResource(stringRes.third),
                style = typoParagraph(24),
                color = Text1
            )
        }
        // The arrow has no content description, so accessibility services pass over it.
        Image(
            painterResource(R.drawable.ic_right_arrow_blue), null,
        )
    }

}
