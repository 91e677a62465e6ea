/*
 * Shows a full-screen image, cropped to fill the screen, for the move to the standby position. The
 * screen entry only delegates to the content composable, so the private preview renders exactly
 * the same image.
 */
package com.lge.support.fifth.application.feature.move

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.util.CLOiPreviews

@Composable
fun MoveStandbyPosition() {
    MoveStandbyPositionContent()
}

@Composable
fun MoveStandbyPositionContent() {
    Image(painter = painterResource(id = R.drawable.move_standby_position), contentDescription = "move img", modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
}

@CLOiPreviews
@Composable
private fun PreviewMoveStandbyPosition() {
    MoveStandbyPositionContent()
}
