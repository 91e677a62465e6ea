/*
 * Renders one room entry as a horizontal row: a small black badge showing the room number in
 * white, then the room title. It holds no state and is driven only by its three parameters, with
 * the title's heading size chosen from the language code.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.advancedShadow

import unnamed.hdp

// A room button: a shadowed number badge next to the room title.
@Composable
fun RoomButton(
    roomNumber: Int,
    roomTitle: String,
    language: String,
) {
    // Top alignment keeps the badge level with the title's first line when the title wraps onto a
    // second line.
    Row (
        horizontalArrangement = Arrangement.spacedBy(14.hdp),
        verticalAlignment = Alignment.Top
    ){
        Box(
            contentAlignment = Alignment.TopCenter
        ){
            // Modifier order matters here: the shadow comes first so it is drawn beneath the black
            // fill, and padding placed after the fixed 16 by 24 size shrinks the inner area
            // instead of enlarging the badge.
            Box(
                Modifier
                    .advancedShadow(alpha = 0.65f, offsetY = 4.hdp, shadowBlurRadius = 4.hdp)
                    .background(pureBlack)
                    .size(width = 16.hdp, height = 24.hdp)
                    .padding(horizontal = 4.5.hdp, vertical = 2.hdp),
                contentAlignment = Alignment.Center
            ){
                // The digits get only the width left after horizontal padding, 16 minus 2 × 4.5,
                // which is 7.
                Text(
                    text = roomNumber.toString(),
                    style = typoHeading(16).copy(color = pureWhite),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Only the exact value "en" gets size 16, and any other value, such as "ko", gets 20; text
        // past two lines is cut off.
        Text(
            text = roomTitle,
            maxLines = 2,
            style = typoHeading(if(language == "en") 16 else 20),
        )
    }
}
