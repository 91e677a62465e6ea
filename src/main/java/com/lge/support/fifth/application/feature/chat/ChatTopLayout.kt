/*
 * Draws the chat screen's 160 hdp top bar, with a microphone control in the centre and a back
 * button pinned to the start edge. The caller supplies a ChatState and two click callbacks, and
 * the only branch is whether the state is Listen. In Listen, a layered looping animation replaces
 * the mic and has no click handler. In every other state, a plain mic image forwards taps to
 * onMicButtonClicked. Two Lottie compositions load from raw resources, and effects keyed on their
 * loaded values start an animatable once each becomes available.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.zIndex

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.magnifier.noRippleClickable

import unnamed.hdp

/**
 * Apart from remembered animation objects, all visible change comes from the state argument, so
 * the caller must recompose with a new ChatState to switch layouts.
 */
@Composable
fun ChatTopLayout(
    state: ChatState,
    onMicButtonClicked: () -> Unit,
    onBackButtonClicked: () -> Unit,
) {
    val lottieAnimatable = rememberLottieAnimatable()

    val wave = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.chat_mic_wave))
    val backWave =
        rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.chat_mic_back_effect))

    // The composition value is null until the raw resource has been parsed, so keying on
    // wave.value re-runs this effect once it arrives. Playback covers frames 0 to 1200 and starts
    // from progress 0.
    LaunchedEffect(wave.value) {
        lottieAnimatable.animate(
            wave.value,
            clipSpec = LottieClipSpec.Frame(0, 1200),
            initialProgress = 0f
        )
    }

    // This follows the same pattern for the back effect. Both effects call animate on the single
    // animatable declared above.
    LaunchedEffect(backWave.value) {
        lottieAnimatable.animate(
            backWave.value,
            clipSpec = LottieClipSpec.Frame(0, 1200),
            initialProgress = 0f
        )
    }

    // The fixed 160 hdp height equals the back wave's 160 hdp size, so that animation fills the
    // bar vertically.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(160.hdp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(12.hdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    // Only Listen gets the animated stack. Every other state, including the
                    // Success state used by the preview, takes the else branch.
                    when (state) {
                        ChatState.Listen -> {
                            // Inside this centred Box, zIndex values 1, 2 and 3 set the draw
                            // order. The 160 hdp back wave is at the bottom, the 108 hdp
                            // background disc sits above it, and the 64 hdp wave is on top.
                            Box(
                                contentAlignment = Alignment.Center
                            ){
                                // These LottieAnimation calls loop with IterateForever and run
                                // their own playback from the composition they are given.
                                LottieAnimation(
                                    composition = backWave.value,
                                    modifier = Modifier
                                        .size(160.hdp)
                                        .zIndex(1f),
                                    iterations = LottieConstants.IterateForever,
                                )

                                Image(
                                    painter = painterResource(R.drawable.chat_mic_background),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(108.hdp)
                                        .zIndex(2f)
                                )

                                LottieAnimation(
                                    composition = wave.value,
                                    modifier = Modifier
                                        .size(64.hdp)
                                        .zIndex(3f),
                                    iterations = LottieConstants.IterateForever,
                                )
                            }
                        }
                        else -> {
                            // The tap goes to onMicButtonClicked with no ripple. Because this
                            // image is absent in Listen, the mic cannot be tapped while listening.
                            Image(
                                painter = painterResource(R.drawable.chat_mic),
                                contentDescription = "mic",
                                modifier = Modifier.noRippleClickable { onMicButtonClicked() }
                            )
                        }
                    }
                }
            }
        }

        // This is a sibling of the Row in the outer Box, so it draws over the Row's left side.
        // align(CenterStart) overrides the Box's centre alignment, and it stays clickable in every
        // state.
        Image(
            painter = painterResource(R.drawable.chat_back_button),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 60.hdp)
                .noRippleClickable { onBackButtonClicked() }
        )
    }
}

/**
 * The preview renders the non-listening layout with no-op callbacks.
 */
@CLOiPreviews
@Composable
fun PreviewChatTopLayout() {
    ChatTopLayout(
        state = ChatState.Success,
        onMicButtonClicked = {},
        onBackButtonClicked = {}
    )
}
