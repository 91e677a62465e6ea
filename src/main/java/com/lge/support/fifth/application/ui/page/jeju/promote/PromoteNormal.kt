/*
 * Shows a full-size promotional image while FaceDetectEffect runs. Unlike Promote4, it has no tap
 * handling, so it starts no chatbot request.
 */
package com.lge.support.fifth.application.ui.page.jeju.promote

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.effect.FaceDetectEffect
import com.lge.support.fifth.application.util.CLOiPreviews

@Composable
fun PromoteNormal() {
    FaceDetectEffect()
    PromoteNormalContent()
}

@Composable
fun PromoteNormalContent() {
    Image(
        painter = painterResource(id = R.drawable.promote_normal),
        contentDescription = "promote-normal-img",
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * The preview renders only the content, so FaceDetectEffect never runs in it.
 */
@CLOiPreviews
@Composable
fun PreviewPromoteNormal() {
    PromoteNormalContent()
}
