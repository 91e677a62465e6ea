/*
 * Shows the undocking image cropped to fill its bounds. Undocking only delegates to the content
 * composable, which alone carries the preview annotation.
 */
package com.lge.support.fifth.application.feature.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.util.CLOiPreviews

@Composable
fun Undocking() {
    UndockingImageContent()
}

@CLOiPreviews
@Composable
fun UndockingImageContent() {
    Image(
        painter = painterResource(id = R.drawable.undocking),
        contentDescription = "undocking img",
        contentScale = ContentScale.Crop
    )
}
