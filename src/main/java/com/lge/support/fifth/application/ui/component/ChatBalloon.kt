/*
 * Draws one rounded chat bubble whose shape, fill and loading animation depend on its LEFT or
 * RIGHT direction. A Lottie composition is loaded from a raw resource chosen by direction, and a
 * LaunchedEffect keyed on that composition drives an animatable once it arrives. Inside the box,
 * blank text combined with isLoading shows a looping loading animation. Otherwise the text is
 * drawn, and when isActive it is tinted chatBlue and the bubble gets a blue border. A preview
 * stacks a plain right bubble above an active left one.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.backgroundSkyBlue3
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoLabel

import unnamed.hdp

@Composable
fun ChatBalloon(
    text: String,
    direction: ChatBalloonDirection,
    isActive: Boolean = false,
    isLoading: Boolean = false
) {
    // RoundedCornerShape takes top-start, top-end, bottom-end, bottom-start in that order, so this
    // shape squares only the top-start corner and rounds the other three by 48 hdp.
    val topStartCorner = RoundedCornerShape(
        0.hdp,
        48.hdp,
        48.hdp,
        48.hdp
    )
    // Mirror of the shape above: only the top-end corner is square, for RIGHT bubbles.
    val topEndCorner = RoundedCornerShape(
        48.hdp,
        0.hdp,
        48.hdp,
        48.hdp
    )

    val lottieAnimatable = rememberLottieAnimatable()
    // The resource differs by direction, so switching direction loads a different composition.
    val loadingAnim = rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            if (direction == ChatBalloonDirection.LEFT) R.raw.chat_loading_bg2
            else R.raw.chat_loading_sb3
        )
    )
    // Keyed on the composition value, so it runs again when loading completes or the resource
    // changes, each time playing frames 0 to 1200 from progress 0.
    LaunchedEffect(loadingAnim.value) {
        lottieAnimatable.animate(
            composition = loadingAnim.value,
            clipSpec = LottieClipSpec.Frame(0, 1200),
            initialProgress = 0f
        )
    }
    // Width is kept between 112 and 830 hdp and height follows the content. Clip comes before
    // background so the fill takes the rounded shape, and the active border is added last so it is
    // drawn over the fill.
    Box(
        modifier = Modifier
            .widthIn(
                112.hdp,
                830.hdp
            )
            .wrapContentHeight()
            .then(
                when(direction) {
                    ChatBalloonDirection.LEFT -> Modifier.clip(topStartCorner)
                    ChatBalloonDirection.RIGHT -> Modifier.clip(topEndCorner)
                }
            )
            .background(
                when(direction) {
                    ChatBalloonDirection.LEFT -> background2
                    ChatBalloonDirection.RIGHT -> backgroundSkyBlue3
                }
            )
            .then(
                if (isActive) Modifier.border(
                    BorderStroke(6.hdp, chatBlue),
                    if (direction == ChatBalloonDirection.LEFT) topStartCorner else topEndCorner
                )
                else Modifier
            ),
        contentAlignment = Alignment.Center
    ) {
        // isBlank also treats whitespace-only text as empty, so the animation shows until real
        // text arrives. Non-blank text is shown even while isLoading is true.
        if (isLoading && text.isBlank()) {
            // Uses the same padding as the text: 64 + 2×32 = 128 hdp wide and 48 + 2×24 = 96 hdp
            // tall, which is above the 112 hdp minimum width.
            LottieAnimation(
                loadingAnim.value,
                Modifier
                    .padding(
                        horizontal = 32.hdp,
                        vertical = 24.hdp
                    )
                    .size(
                        64.hdp,
                        48.hdp
                    ),
                iterations = LottieConstants.IterateForever
            )
        } else {
            // The text color is chatBlue when active, matching the border color; otherwise it is
            // text1, at typoLabel size 38.
            Text(
                text = text,
                modifier = Modifier
                    .padding(
                        horizontal = 32.hdp,
                        vertical = 24.hdp
                    ),
                textAlign = TextAlign.Start,
                style = typoLabel(38).copy(color = if (isActive) chatBlue else text1)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewChatBalloon() {
    Column(
        verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        ChatBalloon("안녕", ChatBalloonDirection.RIGHT)
        // isActive gives this LEFT bubble the 6 hdp chatBlue border and blue text.
        ChatBalloon("알려드릴게요. 보다 자세한 내용은 아래 버튼을 누르거나 말씀해 주세요.", ChatBalloonDirection.LEFT, isActive = true)
    }
}
