/*
 * Substitutes the bundled collection_default drawable for a Glide image that failed to load,
 * covering the enclosing Box.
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
fun BoxScope.ChatLambda4(failure: GlideImageState.Failure){
    // ContentScale.Crop scales uniformly to cover the whole Box, so parts of the drawable beyond
    // the Box are cut off.
    Image(painter = painterResource(R.drawable.collection_default),
        contentDescription = "Default Image",
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.Crop)
}
