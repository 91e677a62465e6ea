/*
 * Draws a wrapping grid of fixed-size cards, one per dialog button, each with an image loaded
 * through Glide above a text caption, and reports a tap on a card to the caller. Whether a card is
 * selected comes only from its state flag: a selected card gets a thicker border and a blue border
 * and caption. No selection is kept here, so the caller must pass a new list to change it. When
 * the speak guide is enabled, a looping animation follows the last card.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.bumptech.glide.request.RequestOptions
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.getBackground2
import com.lge.support.fifth.application.ui.component.theme.getBackground3
import com.lge.support.fifth.application.ui.component.theme.getChatBlue
import com.lge.support.fifth.application.ui.component.theme.getText1
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage
import unnamed.getHdp

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ImageButtonListContent(
    imageButtons: List<ChatViewModel.DialogButtonData>,
    onButtonClicked: (ChatViewModel.DialogButtonData) -> Unit,
    isSpeakGuideEnable: Boolean,
    speakGuideComposition: LottieComposition?
) {
    // An empty list returns before the FlowRow is built, so the speak guide animation is not shown
    // either, even when it is enabled.
    if (imageButtons.isEmpty()) {
        return
    }

    // Setting maxItemsInEachRow to Int.MAX_VALUE means only the width decides where rows wrap.
    // Each card is 425 wide with 10 between cards, so two cards in one row need 860 scaled units.
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(getHdp(10)),
        verticalArrangement = Arrangement.spacedBy(getHdp(10)),
        maxItemsInEachRow = Int.MAX_VALUE
    ) {
        imageButtons.forEach { imageButtonData ->
            Column(
                modifier = Modifier
                    .size(getHdp(425), getHdp(320))
                    .clip(RoundedCornerShape(getHdp(32)))
                    .soundClickable {
                        // The whole card is the tap target. The clip comes before soundClickable,
                        // so the touch feedback is drawn inside the rounded corners.
                        onButtonClicked(imageButtonData)
                    }
                    .border(
                        if (imageButtonData.state) getHdp(6) else getHdp(2),
                        if (imageButtonData.state) getChatBlue() else getBackground3(),
                        RoundedCornerShape(getHdp(32))
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The same default drawable is used for the preview, while loading and on failure,
                // so a card is never left blank. ContentScale.Fit keeps the whole picture visible
                // inside the 232-high area, with empty bands where the aspect ratio differs.
                GlideImage(
                    imageModel = { imageButtonData.data.image },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getHdp(232)),
                    requestOptions = { RequestOptions() },
                    imageOptions = ImageOptions(
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit
                    ),
                    previewPlaceholder = R.drawable.collection_default,
                    loading = {
                        Image(
                            painter = painterResource(R.drawable.collection_default),
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Fit
                        )
                    },
                    failure = {
                        Image(
                            painter = painterResource(R.drawable.collection_default),
                            contentDescription = null,
                            modifier = Modifier.matchParentSize(),
                            contentScale = ContentScale.Fit
                        )
                    }
                )
                // The image height of 232 plus this band's 88 equals the card's 320, so the two
                // fill the card exactly. Changing one height without the other leaves a gap or
                // cuts off the bottom of the caption.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getHdp(88))
                        .background(getBackground2())
                        .padding(horizontal = getHdp(16)),
                    contentAlignment = Alignment.Center
                ) {
                    // A caption longer than two lines is cut short with an ellipsis. Its color
                    // follows the same state flag as the border, so the caption and border always
                    // change together.
                    Text(
                        text = imageButtonData.data.text,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = typoLabel(28).copy(
                            color = if (imageButtonData.state) getChatBlue() else getText1()
                        )
                    )
                }
            }
        }
        // The animation is a child of the FlowRow placed after the cards, so it wraps like a card
        // and sits at the bottom of whatever row it lands in. Its size of 88 matches the height of
        // the caption band.
        if (isSpeakGuideEnable) {
            LottieAnimation(
                composition = speakGuideComposition,
                modifier = Modifier
                    .size(getHdp(88))
                    .align(Alignment.Bottom),
                iterations = LottieConstants.IterateForever,
            )
        }
    }
}
