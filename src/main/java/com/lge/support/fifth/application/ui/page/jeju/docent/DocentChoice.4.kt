/*
 * Renders a docent selection section: a header label followed by a vertical stack of three large
 * image cards, each representing a docent type. DocentTotalGrid builds the stack and hands each
 * card a click lambda that reports back through three caller-supplied setters. DocentTotalButton
 * draws one card: a background image, a gradient strip and a right-aligned text column whose
 * optional lines depend on which string ids are present. No state is held here; the caller owns
 * the dialog state, docent type and index that the clicks update.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.ui.component.theme.bg
import com.lge.support.fifth.application.ui.component.theme.primary500
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoBodyBold
import com.lge.support.fifth.application.ui.component.theme.typoBodyRegular
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import unnamed.hdp

@Composable
private fun DocentTotalButton(image: Int, info: Triple<Int, Int?, Int?>, onClick: () -> Unit = {}) {
    val (totalTextId, numberTextId, roomTextId) = info

    // Clipping comes before clickable, so the touch ripple is also confined to the 30.dp rounded
    // corners.
    Box(
        modifier = Modifier
            .height(SdpHeight)
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .clickable { onClick() }
    ) {
        // matchParentSize lets the image fill the box without affecting the box's measured size,
        // and FillBounds stretches it to that size regardless of the image's aspect ratio.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.matchParentSize()
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer takes all leftover width, pushing the gradient strip and the
            // text column against the right edge.
            Spacer(Modifier.weight(1f))

            // The strip fades from fully transparent bg to 40% bg from left to right, ending where
            // the text column begins.
            Box(
                modifier = Modifier
                    .width(350.hdp)
                    .fillMaxHeight()
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                bg.copy(0f),
                                bg.copy(0.4f)
                            )
                        )
                    )
            )

            // With no width modifier, the column is only as wide as its widest child, so the Row's
            // remaining space goes to the weighted spacer.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(55.hdp))

                Text(
                    stringResource(totalTextId),
                    style = typoBodyBold(60),
                    color = Color.White
                )

                // The hyphen divider and the second line appear together, so a card never shows
                // the divider without text beneath it.
                if (numberTextId != null) {
                    Image(
                        painter = painterResource(R.drawable.hyphen),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(vertical = 28.dp)
                            .height(8.hdp)
                            .width(150.hdp)
                    )

                    Text(
                        stringResource(numberTextId),
                        style = typoBodyBold(60),
                        color = Color.White
                    )
                }

                if (roomTextId != null) {
                    // The pill is laid out only when a label id exists; the spacer sits inside the
                    // check, so a card without a pill gets no trailing gap.
                    Spacer(Modifier.height(54.dp))

                    Row(
                        modifier = Modifier
                            .height(72.hdp)
                            .clip(CircleShape)
                            .background(primary500)
                            .padding(40.hdp, 0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "${stringResource(roomTextId)}  ",
                            style = typoBodyRegular(40),
                            color = Color.White
                        )

                        Image(
                            painter = painterResource(R.drawable.arrow_right),
                            contentDescription = null,
                            modifier = Modifier
                                .height(20.hdp)
                                .width(16.hdp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * The header and the card column are emitted straight into whatever layout scope the caller
 * provides. Each card's click calls the three setters in the same order: open the dialog, then set
 * the type, then set the index.
 */
@Composable
private fun DocentTotalGrid(
    setDialogState: (Pair<Boolean, String>) -> Unit,
    setDocentType: (DocentType) -> Unit,
    setDocentIndex: (String) -> Unit,
) {
    Text(
        text = stringResource(R.string.docent_choice_x2),
        modifier = Modifier.fillMaxWidth(),
        style = typoLabel(44).copy(color = text2)
    )

    Spacer(Modifier.size(48.hdp))

    Column(
        modifier = Modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.spacedBy(40.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        DocentTotalButton(
            R.drawable.docent_choice_total1,
            Triple(
                R.string.docent_choice_x3,
                R.string.docent_choice_x4,
                R.string.docent_choice_x5,
            ),
            {
                // The popup key is the same string for all three cards; only the DocentType and
                // the index string differ between them, with "1", "8" and "11" used for AirHall,
                // AirForce and Engine respectively.
                setDialogState(Pair(true, "docent-move-popup"))
                setDocentType(DocentType.AirHall)
                setDocentIndex("1")
            },
        )
        DocentTotalButton(
            R.drawable.docent_choice_total2,
            Triple(R.string.docent_choice_x6, R.string.docent_choice_x7, R.string.docent_choice_x8),
            {
                setDialogState(Pair(true, "docent-move-popup"))
                setDocentType(DocentType.AirForce)
                setDocentIndex("8")
            },
        )
        DocentTotalButton(
            R.drawable.docent_choice_total3,
            Triple(R.string.docent_choice_x9, R.string.docent_choice_x10, R.string.docent_choice_x11),
            {
                setDialogState(Pair(true, "docent-move-popup"))
                setDocentType(DocentType.Engine)
                setDocentIndex("11")
            },
        )
    }
}
