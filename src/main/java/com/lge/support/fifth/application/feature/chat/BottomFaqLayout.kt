/*
 * Draws a full-screen layer whose only visible part is a rounded gradient tab pinned to the
 * bottom-right, holding an icon and a label. Tapping the tab calls the supplied callback, which
 * does nothing by default.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.component.theme.chatTeal
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable

import unnamed.hdp

@Composable
fun BottomFaqLayout(
    onButtonClicked: () -> Unit = {}
) {
    // The outer box fills its parent only so the tab can be aligned to the bottom-right corner.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Modifier order matters here: the bottom padding sits outside the clip, so the tab floats
        // above the edge, and clipping before the background keeps the gradient inside the rounded
        // shape. Only the start corners are rounded, so the tab stays flush with the right edge.
        Box(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = 48.hdp)
                .clip(RoundedCornerShape(topStart = 16.hdp, bottomStart = 16.hdp))
                .height(96.hdp)
                .wrapContentWidth()
                .background(Brush.horizontalGradient(listOf(chatBlue, chatTeal)))
                .soundClickable { onButtonClicked() },
            contentAlignment = Alignment.Center
        ) {
            // The tab's width comes from this padding plus the icon and text, because both the tab
            // and the row wrap their content.
            Row(
                modifier = Modifier.wrapContentWidth().padding(horizontal = 54.hdp, vertical = 24.hdp),
                horizontalArrangement = Arrangement.spacedBy(16.hdp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description leaves the icon out of accessibility, so the text
                // alone carries the meaning.
                Image(
                    painter = painterResource(id = R.drawable.message_question_square),
                    contentDescription = null,
                    modifier = Modifier.size(48.hdp)
                )
                Text(
                    text = stringResource(id = R.string.chat_b1),
                    style = typoHeading(32).copy(color = pureWhite)
                )
            }
        }
    }
}
