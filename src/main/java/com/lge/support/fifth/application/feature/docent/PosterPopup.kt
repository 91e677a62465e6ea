/*
 * Shows a modal poster popup for an exhibition room: a close icon, a fixed label, the room title,
 * the poster image, the exhibition title and a description, stacked top to bottom. The composable
 * holds no state of its own. Every way out goes through the single onDismiss callback, whether
 * from the dialog's own dismiss request or from tapping the close icon. The caller must therefore
 * stop composing it when onDismiss fires, or the popup stays on screen.
 */
package com.lge.support.fifth.application.feature.docent

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoDisplayMain
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable

import unnamed.hdp

@Composable
fun PosterPopup(
    roomTitle: String,
    posterImg: Painter,
    exhibitionTitle: String,
    description: String,
    onDismiss: () -> Unit,
) {
    // With the default DialogProperties, a back press or a tap outside the dialog triggers
    // onDismissRequest, so both reach the same callback as the close icon.
    Dialog(
        onDismissRequest = {
            onDismiss()
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The Surface itself is transparent and clips its content to the rounded shape. The white
        // panel comes from the Column's background, and its corners are rounded by this clip.
        Surface(
            modifier = Modifier
                .width(776.hdp),
            shape = RoundedCornerShape(16.hdp),
            color = Color.Transparent,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(pureWhite)
                    .padding(
                        horizontal = 48.hdp,
                        vertical = 24.hdp,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close_black),
                    contentDescription = null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .soundClickable(
                            onClick = {
                                onDismiss()
                            },
                        ),
                )
                Text(
                    text = stringResource(id = R.string.poster_popup_x1),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = typoLabel(28),
                )
                Spacer(modifier = Modifier.height(8.hdp))
                Text(
                    text = roomTitle,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = typoDisplayMain(48),
                )
                Spacer(modifier = Modifier.height(24.hdp))
                // The poster spans the content width, 776 minus 2 × 48 horizontal padding. Its
                // height follows from the painter's intrinsic size under Image's default
                // ContentScale.Fit.
                Image(
                    painter = posterImg,
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(modifier = Modifier.height(24.hdp))
                Text(
                    text = exhibitionTitle,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = typoHeading(48),
                )
                Spacer(modifier = Modifier.height(8.hdp))
                Text(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = text2,
                    textAlign = TextAlign.Center,
                    style = typoParagraph(28),
                )

                // This trailing spacer adds to the 24.hdp bottom padding, leaving 90.hdp of empty
                // space below the description.
                Spacer(modifier = Modifier.height(66.hdp))
            }
        }
    }
}
