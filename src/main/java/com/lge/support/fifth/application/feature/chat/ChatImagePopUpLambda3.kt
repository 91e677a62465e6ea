/*
 * Draws the bundled collection_default drawable when a Glide image load fails, so the Box is never
 * left blank.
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
fun BoxScope. ChatImagePopUpLambda3(failure: GlideImageState.Failure) {
    // The fallback fills the Box via matchParentSize, and Crop keeps its proportions by trimming
    // the edges that spill over.
    Image(painter = painterResource(R.drawable.collection_default),
        contentDescription = "Default Image",
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.Crop
    )
}
