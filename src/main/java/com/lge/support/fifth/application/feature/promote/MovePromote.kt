/*
 * Shows a full-screen promotional image while FaceDetectEffect runs. The image is split into its
 * own composable so the preview can draw it without starting the effect.
 */
package com.lge.support.fifth.application.feature.promote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.util.CLOiPreviews

@Composable
fun MovePromote() {
    FaceDetectEffect()
    MovePromoteContent()
}

@Composable
fun MovePromoteContent() {
    // The image fills all available space, and no content scale is set, so the default scaling
    // applies.
    Image(
        painter = painterResource(id = R.drawable.move_promote),
        contentDescription = "promote-normal-img",
        modifier = Modifier.fillMaxSize()
    )
}

@CLOiPreviews
@Composable
fun PreviewPromoteNormal() {
    MovePromoteContent()
}
