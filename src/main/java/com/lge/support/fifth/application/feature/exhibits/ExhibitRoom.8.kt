/*
 * Draws two exhibit-screen pieces in Compose: a round arrow button whose opacity reflects an
 * enabled flag, and a private card that shows a remote image above a caption and runs a callback
 * when tapped. The card loads its image with Glide through Landscapist. While the image loads it
 * shows a dark gradient with a spinner, and if loading fails it shows a gray box with a default
 * picture. All sizes are given in hdp units.
 */
package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.gray6
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import unnamed.hdp

/**
 * The enabled flag only changes opacity, so a disabled button still reacts to any click the caller
 * puts in the modifier, which is chained after the circle styling.
 */
@Composable
fun ForwardButton(modifier: Modifier, isEnabled: Boolean) {
    // A disabled button is drawn at 40 percent opacity.
    val alpha = if (isEnabled) 1.0f else 0.4f
    Box(
        modifier = Modifier
            .size(96.hdp)
            .background(primary, CircleShape)
            .clip(CircleShape)
            .alpha(alpha)
            .then(modifier),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_right_arrow),
            contentDescription = null
        )
    }
}

/**
 * The card is 314 by 270 with 16 of padding on every side, which leaves 282 by 238 inside. The 282
 * width matches the image box exactly, and the height is filled by the 170 image, the 8 spacing
 * and the 60 caption area (170 + 8 + 60 = 238).
 */
@Composable
private fun ItemLayout(imageUri: String, name: String, onClick: () -> Unit) {
    // The clip comes before soundClickable, so the touch area follows the rounded corners instead
    // of the square bounds.
    Column(
        modifier = Modifier
            .size(314.hdp, 270.hdp)
            .clip(RoundedCornerShape(24.hdp))
            .soundClickable(onClick = onClick)
            .background(pureWhite.copy(alpha = 0.5f))
            .padding(16.hdp),
        verticalArrangement = Arrangement.spacedBy(8.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.size(282.hdp, 170.hdp),
            contentAlignment = Alignment.Center
        ) {
            // FillBounds stretches the image to fill 282 by 170 without keeping its aspect ratio,
            // and the placeholder is only used in previews.
            GlideImage(
                imageModel = { imageUri },
                modifier = Modifier.fillMaxSize(),
                requestOptions = { RequestOptions() },
                imageOptions = ImageOptions(contentScale = ContentScale.FillBounds),
                previewPlaceholder = R.drawable.collection_default,
                loading = {
                    val gradient = Brush.linearGradient(
                        colors = listOf(
                            pureBlack,
                            pureBlack.copy(alpha = 0.7f),
                        ),
                        start = Offset(0.0f, Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY, 0.0f)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(gradient),
                        contentAlignment = Alignment.Center
                    ) {
                        // The spinner is centered over the dark diagonal gradient, which runs from
                        // the bottom-left corner to the top-right corner.
                        ResponsiveCircularProgressIndicator(
                            size = 60.hdp,
                            width = 4.hdp,
                        )
                    }
                },
                failure = {
                    val gradient = Brush.linearGradient(
                        colors = listOf(
                            gray6,
                            gray6,
                        ),
                        start = Offset(0.0f, Float.POSITIVE_INFINITY),
                        end = Offset(Float.POSITIVE_INFINITY, 0.0f)
                    )
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(gradient),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.collection_default),
                            contentDescription = null
                        )
                    }
                }
            )
        }

        // The caption box has a fixed height of 60 so that every card keeps the same layout. Names
        // longer than three lines end with an ellipsis.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.hdp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = name,
                style = typoLabel(16),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3
            )
        }
    }
}
