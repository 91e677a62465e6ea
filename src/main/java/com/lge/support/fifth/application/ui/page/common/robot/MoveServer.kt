/*
 * Shows one cropped image. MoveServer forwards to MoveServerImageContent, and a private preview
 * renders that same content without any caller.
 */
package com.lge.support.fifth.application.ui.page.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.lge.support.fifth.application.R

@Composable
fun MoveServer() {
    MoveServerImageContent()
}

@Composable
fun MoveServerImageContent() {
    Image(
        painter = painterResource(id = R.drawable.jeju_move_server),
        contentDescription = "move-charge img",
        contentScale = ContentScale.Crop
    )
}

/**
 * The preview calls the content function directly, so the IDE shows the same image that MoveServer
 * renders.
 */
@Preview @Composable
private fun PreviewMoveServer() {
    MoveServerImageContent()
}
