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
fun BoxScope. ChatImagePopUpLambda4(failure: GlideImageState.Failure) {
    // The content description gives screen readers a label, and Crop fills the Box uniformly,
    // clipping any overflow.
    Image(painter = painterResource(R.drawable.collection_default),
        contentDescription = "Default Image",
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.Crop
    )
}
