/*
 * Replaces a Glide image that failed to load with the bundled collection_default drawable, laid
 * over the whole enclosing Box.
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
fun BoxScope. ChatGuidePopUpLambda2(failure: GlideImageState.Failure){
    // Crop scales the drawable uniformly until it covers the Box, cutting off whatever overflows
    // on the longer axis.
    Image(painter = painterResource(R.drawable.collection_default),
        contentDescription = "Default Image",
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.Crop)
}
