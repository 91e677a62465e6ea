/*
 * Shows the bundled collection_default drawable in place of a Glide image whose load failed,
 * filling the enclosing Box.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.skydoves.landscapist.glide.GlideImageState

@Composable
fun BoxScope. ChatImagePopUpLambda1(failure: GlideImageState.Failure) {
    // With ContentScale.Crop the aspect ratio is kept and the picture covers the full Box, so any
    // overflow is clipped.
    Image(painter = painterResource(R.drawable.collection_default),
        contentDescription = "Default Image",
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.Crop
    )
}
