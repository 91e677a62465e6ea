/*
 * Shows a full-screen cropped standby image with no state or side effects, and the preview renders
 * the same content composable directly.
 */
package com.lge.support.fifth.application.ui.page.jeju.move

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview

import com.lge.support.fifth.application.R

@Composable
fun MoveStandbyPosition() {
    // The public entry point only delegates, so the page and its preview draw identical content.
    MoveStandbyPositionContent()
}

@Composable
fun MoveStandbyPositionContent() {
    Image(
        painter = painterResource(R.drawable.move_standby_position_1),
        contentDescription = "move img",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Crop
    )
}

@Preview
@Composable
fun PreviewPMoveStandbyPosition() {

    MoveStandbyPositionContent()
}
