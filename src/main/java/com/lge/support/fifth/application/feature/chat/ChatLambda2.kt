/*
 * Shows the bundled collection_default drawable, sized to the enclosing Box, whenever a Glide
 * image fails to load.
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
fun BoxScope.ChatLambda2(failure: GlideImageState.Failure){
    // Crop keeps the drawable's aspect ratio and scales it up until both sides cover the Box,
    // clipping the excess.
    Image(painter = painterResource(R.drawable.collection_default),
        contentDescription = "Default Image",
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.Crop)
}
