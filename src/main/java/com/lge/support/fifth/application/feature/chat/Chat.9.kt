/*
 * Renders the position actions for a chat entry: a guide-move pill, a map-view pill and an
 * optional looping speak-guide animation. The caller supplies ChatViewModel.PositionData and the
 * flags, and clicks are only passed out through the two callbacks, so any navigation or state
 * change happens elsewhere. Both pills share the same rounded, bordered style and label
 * typography. FlowRow wraps items onto a new line when width runs out, with 8 horizontal and 12
 * vertical spacing.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.Background2
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import unnamed.hdp

// Shows nothing when the position has neither an id nor an image.
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PositionInfoContent(
    positionData: ChatViewModel.PositionData,
    onGuideMoveButtonClicked: () -> Unit,
    onMapViewButtonClicked: () -> Unit,
    isSpeakGuideEnable: Boolean,
    speakGuideComposition: LottieComposition?,
    isMovable: Boolean
) {
    // A non-blank imageUrl passes this check even though no image is drawn here. With a blank id,
    // such data yields a row holding only the speak-guide animation, or an empty row if that is
    // disabled.
    if (!positionData.id.isBlank() || !positionData.imageUrl.isBlank()) {
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(8.hdp),
            verticalArrangement = Arrangement.spacedBy(12.hdp),
        ) {
            // Both pills depend on the id alone, so they always appear or disappear together.
            if (!positionData.id.isBlank()) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(60))
                        .fillMaxHeight()
                        .border(
                            width = 2.hdp,
                            color = Background2,
                            shape = RoundedCornerShape(60)
                        )
                        .alpha(if (isMovable) 1f else 0.3f)
                        .soundClickable {
                            // isMovable only lowers alpha to 0.3 and does not disable the click,
                            // so this callback runs whether or not the position is movable.
                            onGuideMoveButtonClicked()
                        }
                ) {
                    Text(
                        text = stringResource(id = R.string.chat_b2),
                        modifier = Modifier.padding(horizontal = 32.hdp, vertical = 24.hdp),
                        style = typoLabel(32).copy(
                            color = PureBlack
                        )
                    )
                }
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(60))
                        .fillMaxHeight()
                        .border(
                            width = 2.hdp,
                            color = Background2,
                            shape = RoundedCornerShape(60)
                        )
                        .clickable {
                            // Unlike the guide-move pill, this one uses plain clickable and is
                            // never dimmed by isMovable.
                            onMapViewButtonClicked()
                        }
                ) {
                    Text(
                        text = stringResource(id = R.string.chat_b3),
                        modifier = Modifier.padding(horizontal = 32.hdp, vertical = 24.hdp),
                        style = typoLabel(32).copy(
                            color = PureBlack
                        )
                    )
                }
            }
            // This sits outside the id check, so the animation can show even when neither pill
            // does.
            if (isSpeakGuideEnable) {
                // Bottom alignment keeps the animation level with the pills' lower edges when
                // their heights differ. IterateForever keeps it looping for as long as it stays
                // composed.
                LottieAnimation(
                    composition = speakGuideComposition,
                    modifier = Modifier
                        .size(88.hdp)
                        .align(Alignment.Bottom),
                    iterations = LottieConstants.IterateForever,
                )
            }
        }
    }
}
