package com.lge.support.fifth.application.ui.page.jeju.info

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import unnamed.hdp

/**
 * Emits the image and the row as siblings, so the caller's layout decides whether the text
 * overlays the picture. The preview uses a Box, which stacks them.
 */
@Composable
fun JejuInfoBanner(image: Painter, text: String) {
    // A null contentDescription marks the image as decorative, so accessibility services skip it.
    Image(painter = image, contentDescription = null)
    // The 252.hdp top padding pushes the text and the logo down over the lower part of the image.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 60.hdp, top = 252.hdp, end = 60.hdp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the text all the width the logo leaves. The shadow is black at 0x80
        // alpha (about 50%), offset 4 pixels downward, with a blur radius of 10.
        Text(
            modifier = Modifier.weight(1f),
            text = text,
            style = typoHeading(48).copy(shadow = Shadow(Color(0x80000000), Offset(0f, 4f), 10f))
        )
        Image(painter = painterResource(id = R.drawable.logo_kto), contentDescription = null)
    }
}

@CLOiPreviews
@Composable
fun JejuInfoBannerPreview() {
    // TopStart aligns both the image and the row to the same corner, so they overlap as they would
    // on the real page.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(background1),
        contentAlignment = Alignment.TopStart
    ) {
        JejuInfoBanner(
            image = painterResource(id = R.drawable.info_jeju_attraction_1),
            text = stringResource(R.string.info_jeju_attraction_x1),
        )
    }
}
