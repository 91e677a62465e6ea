/*
 * Renders the chat dialog's content: a left-pointing balloon for the current speech and the
 * dialog's text choices as rounded buttons. Each button's look follows its state flag, and a tap
 * passes that button's data back to the caller's handler. When enabled, a looping guide animation
 * follows the buttons in the same wrapping row.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieConstants
import com.lge.support.fifth.application.ui.component.ChatBalloon
import com.lge.support.fifth.application.ui.component.ChatBalloonDirection
import com.lge.support.fifth.application.ui.component.theme.backgroundSkyBlue3
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.modifier.soundClickable
import unnamed.hdp

// This part of the chat screen file holds two composables: one that shows a speech
// balloon, and one that lays out the dialog's text buttons in a wrapping row, with an
// optional guide animation at the bottom.
@Composable
fun SpeechContent(speech: String, isActive: Boolean, isLoading: Boolean) {
    // The balloon also appears while loading with empty text, so blank speech with isLoading true
    // still draws it. Blank speech with no loading draws nothing.
    if (speech.isNotBlank() || isLoading) {
        ChatBalloon(speech, ChatBalloonDirection.LEFT, isActive, isLoading)
    }
}

@Composable
fun TextButtonListContent(
    textButtons: List<ChatViewModel.DialogButtonData>,
    onButtonClicked: (ChatViewModel.DialogButtonData) -> Unit,
    isSpeakGuideEnable: Boolean,
    speakGuideComposition: LottieComposition?,
) {
    // An empty list renders nothing at all, so the guide animation is not shown either, even when
    // enabled.
    if (textButtons.isEmpty()) return
    // The row has a fixed width of 860.hdp, so buttons that don't fit wrap to a new line, with
    // 16.hdp gaps across and between lines.
    FlowRow(
        modifier = Modifier.width(860.hdp),
        horizontalArrangement = Arrangement.spacedBy(16.hdp),
        verticalArrangement = Arrangement.spacedBy(16.hdp),
    ) {
        // A button with state true gets the sky-blue fill, a 6.hdp chatBlue border and chatBlue
        // text. Otherwise it has no fill, a 2.hdp background2 border and text1 text. Clipping
        // comes before the background so the fill follows the rounded shape.
        textButtons.forEach { textButton ->
            Box(
                modifier = Modifier.Companion
                    .soundClickable(onClick = { onButtonClicked(textButton) })
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(60))
                    .background(if (textButton.state) backgroundSkyBlue3 else Color.Transparent)
                    .border(
                        if (textButton.state) 6.hdp else 2.hdp,
                        if (textButton.state) chatBlue else background2,
                        RoundedCornerShape(60)
                    ),
            ) {
                Text(
                    text = textButton.data.text,
                    modifier = Modifier.Companion
                        .padding(horizontal = 32.hdp, vertical = 24.hdp),
                    style = typoLabel(32)
                        .copy(color = if (textButton.state) chatBlue else text1)
                )
            }
        }

        // The animation is the flow's last item, aligned to the bottom of its line, and loops
        // forever.
        if (isSpeakGuideEnable) {
            LottieAnimation(
                composition = speakGuideComposition,
                modifier = Modifier.Companion
                    .size(88.hdp)
                    .align(Alignment.Companion.Bottom),
                iterations = LottieConstants.IterateForever,
            )
        }
    }

}
