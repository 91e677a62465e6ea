/*
 * Draws the docent voice picker: a heading on the left and, on the right, a rounded track holding
 * two fixed-size buttons. The selection is not kept here. The caller passes the current
 * DocentVoice in and receives each choice through setVoiceType, so the highlight moves only when
 * the caller recomposes with the new value. Each click then passes a sound key to setSound.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.lge.support.fifth.application.domain.model.DocentVoice
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import unnamed.hdp

// Title plus a pill-shaped toggle with the normal and children voice buttons.
@Composable
private fun SelectVoice(
    voice: DocentVoice = DocentVoice.Normal,
    setVoiceType: (DocentVoice) -> Unit = {},
    setSound: (String) -> Unit,
) {
    // SpaceBetween pushes the heading to the start and the toggle to the far end of the full
    // width.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = "\uc804\uc2dc\ud574\uc124 \ubaa9\uc18c\ub9ac \uc120\ud0dd",
            style = typoParagraph(40),
        )

        // The sizes interlock: 350 wide minus 8 padding per side leaves 334, which is exactly 165
        // + 4 + 165; 66 tall minus 16 leaves 50, the button height. Clip comes before background
        // so the fill takes the rounded shape, and padding after it insets only the buttons.
        Box(
            modifier =
                Modifier
                    .size(350.hdp, 66.hdp)
                    .clip(RoundedCornerShape(40.hdp))
                    .background(background2)
                    .padding(8.hdp),
            contentAlignment = Alignment.TopStart,
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                // The unselected button uses background2 so it blends into the track. Zero content
                // padding lets the label fit the 50-tall button. The voice change is reported
                // before the sound key.
                Button(
                    onClick = {
                        setVoiceType(DocentVoice.Normal)
                        setSound("docent-select_b1")
                    },
                    modifier = Modifier.size(165.hdp, 50.hdp),
                    shape = CircleShape,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = if (voice == DocentVoice.Normal) primary else background2,
                        ),
                    contentPadding = PaddingValues(0.hdp),
                ) {
                    // copy keeps the size-24 heading style and overrides only the color, white on
                    // the primary fill and text1 otherwise.
                    Text(
                        text = "\uc77c\ubc18",
                        modifier = Modifier.wrapContentSize(),
                        style =
                            typoHeading(24).copy(
                                color = if (voice == DocentVoice.Normal) textWhite else text1,
                            ),
                    )
                }

                // Inside a Row only the width of this square spacer matters, giving the 4-unit gap
                // between the buttons.
                Spacer(modifier = Modifier.size(4.hdp))

                // Mirrors the first button for Children with its own sound key; since both test
                // voice with ==, at most one button is highlighted at a time.
                Button(
                    onClick = {
                        setVoiceType(DocentVoice.Children)
                        setSound("docent-select_b2")
                    },
                    modifier = Modifier.size(165.hdp, 50.hdp),
                    shape = CircleShape,
                    colors =
                        ButtonDefaults.buttonColors(
                            containerColor = if (voice == DocentVoice.Children) primary else background2,
                        ),
                    contentPadding = PaddingValues(0.hdp),
                ) {
                    // The same color rule as the first label, keyed on Children.
                    Text(
                        text = "\uc5b4\ub9b0\uc774",
                        modifier = Modifier.wrapContentSize(),
                        style =
                            typoHeading(24).copy(
                                color = if (voice == DocentVoice.Children) textWhite else text1,
                            ),
                    )
                }
            }
        }
    }
}
