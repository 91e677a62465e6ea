/*
 * Builds the body of a lazy column as a grid of circular exhibit images, three per row. Each image
 * is loaded through Glide without its disk cache. A click first raises the dialog through
 * setDialogState and then passes the exhibit's id to onButtonClicked.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.domain.model.ExhibitsType
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import unnamed.hdp

/**
 * Function object passed as a LazyListScope content block; it keeps the image list and both
 * callbacks for every invocation.
 */
internal class ButtonGridManualLazyColumnContent(
    private val imageItems: List<ExhibitImage>,
    private val setDialogState: (Pair<Boolean, String>) -> Unit,
    private val onButtonClicked: (ExhibitsType) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Rows of up to three image buttons each
        val chunkedImageItems = imageItems.chunked(3)
        // Each chunk becomes one lazy item, so 7 images give chunks of 3, 3 and 1, which makes
        // three rows.
        scope.items(chunkedImageItems) { list ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(60.hdp),
                verticalAlignment = Alignment.Top
            ) {
                list.forEach { image ->
                    GlideImage(
                        imageModel = { image.resId },
                        modifier = Modifier
                            .size(280.hdp)
                            .clip(CircleShape)
                            .soundClickable {
                                // The dialog is marked shown with this tag before onButtonClicked
                                // receives the tapped exhibit's id, and every image click does
                                // both.
                                setDialogState(true to "docent-move-popup")
                                onButtonClicked(image.id)
                            },
                        requestOptions = { RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE) },
                        imageOptions = ImageOptions(contentScale = ContentScale.Crop)
                    )
                }

                // Fill the rest of an incomplete row with blank space
                if (list.size < 3) {
                    // For a last row holding 1 image, this adds two weighted spacers, which absorb
                    // the leftover width so the image stays at the start.
                    repeat(3 - list.size) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
