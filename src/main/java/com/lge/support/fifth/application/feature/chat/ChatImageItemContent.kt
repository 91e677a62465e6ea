/*
 * Draws one thumbnail of a lazy image strip for the index that the list passes in. Tapping it,
 * with a click sound, stores that index in the shared selected state. The entry whose index
 * matches that state gets a chatBlue border, so the highlight moves between thumbnails through
 * recomposition. The image string is loaded through Glide with disk caching off, and the logo
 * drawable stands in while loading or after a failure.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import unnamed.hdp

/**
 * One instance serves every index of the list; the objects each item needs are remembered inside
 * invoke.
 */
internal class ChatImageItemContent(
    private val items: List<String>,
    private val selectedImageIndex: MutableIntState,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside items, so the lazy list's item count has to match this list.
        val image = items[index]
        // Keyed on the state and the index, so the click action is rebuilt only when either
        // changes and the modifier's callback stays stable across recompositions.
        val onImageClick = remember(selectedImageIndex, index) { SelectImageAction(index, selectedImageIndex) }

        Column(
            modifier =
                Modifier
                    .soundClickable(onClick = onImageClick)
                    .let { modifier ->
                        // The selected thumbnail gets a highlight border
                        if (index == selectedImageIndex.intValue) {
                            modifier.border(8.hdp, chatBlue)
                        } else {
                            modifier
                        }
                    },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The URL provider is recreated only when the image string changes.
            val imageUrl = remember(image) { ImageUrlProvider(image) }
            GlideImage(
                imageModel = imageUrl,
                modifier =
                    Modifier
                        .height(144.hdp)
                        .width(230.hdp),
                requestOptions = { ChatImageItemRequestOptions() },
                imageOptions =
                    ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.FillWidth,
                    ),
                previewPlaceholder = R.drawable.gnb_logo,
                loading = {
                    Image(
                        painter = painterResource(R.drawable.gnb_logo),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                    )
                },
                failure = {
                    Image(
                        painter = painterResource(R.drawable.gnb_logo),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center),
                    )
                },
            )
        }
    }
}
