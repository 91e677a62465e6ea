/*
 * Shows the docking image; Docking only delegates to DockingContentImage, which stands alone so
 * the preview annotation can render it without needing a caller.
 */
package com.lge.support.fifth.application.feature.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.util.CLOiPreviews

@Composable
fun Docking() {
    DockingContentImage()
}

@CLOiPreviews
@Composable
fun DockingContentImage() {
    // ContentScale.Crop fills the bounds and clips any overflow instead of letterboxing.
    Image(
        painter = painterResource(id = R.drawable.docking),
        contentDescription = "docking img",
        contentScale = ContentScale.Crop,
    )
}
