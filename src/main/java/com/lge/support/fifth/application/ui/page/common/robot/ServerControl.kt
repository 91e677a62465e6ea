/*
 * Renders one fixed drawable as a non-interactive image. ServerControl only delegates to
 * ServerControlImageContent, which scales the drawable with Crop.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R

@Composable
fun ServerControl() {
    ServerControlImageContent()
}

@Composable
fun ServerControlImageContent() {
    // Crop keeps the aspect ratio and clips any overflow so the image fills its bounds.
    Image(
        painter = painterResource(id = R.drawable.jeju_server_control),
        contentDescription = "server control img",
        contentScale = ContentScale.Crop
    )
}
