/*
 * Renders the chat screen's description section from a DescriptionData and an LLMState, passing
 * speak-icon taps back through onSpeakButtonClicked. In the READY and TOKEN states, a header row
 * shows a Lottie animation beside a gradient label. Below the header, nothing is drawn while the
 * text is blank. NONE shows the text plainly. Every other state shows the answer in larger type
 * with an optional source line, and RESULT adds a heading and a play/stop icon driven by
 * isSpeaking.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import unnamed.getHdp

/**
 * Part of the chat screen's Compose code: the description section, which shows
 * the LLM status animation, the answer text with its source, and the speak button.
 */

    @Composable
    fun DescriptionContent(descriptionData: ChatViewModel.DescriptionData,
                                   llmState: ChatViewModel.LLMState,
                                   onSpeakButtonClicked: () -> Unit) {
        // Both LaunchedEffects below drive this one animatable, each playing frames 0 to 30 from
        // progress 0 of its own composition.
        val lottieAnimatable = rememberLottieAnimatable()
        // Both compositions load from raw resources whatever the state, so the READY-to-TOKEN
        // switch has both ready; each result's value stays null until parsing finishes.
        val composition = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.llm_searching))
        val compositionDone = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.llm_searching_done))
        // Keyed on the loaded value, so the effect runs on first composition with null and again
        // once loading completes.
        LaunchedEffect(composition.value) {
            lottieAnimatable.animate(
                composition = composition.value,
                clipSpec = LottieClipSpec.Frame(0, 30),
                initialProgress = 0f
            )
        }
        // Same as the effect above but for the "done" composition; its key changes independently,
        // so each effect restarts only when its own resource finishes loading.
        LaunchedEffect(compositionDone.value) {
            lottieAnimatable.animate(
                composition = compositionDone.value,
                clipSpec = LottieClipSpec.Frame(0, 30),
                initialProgress = 0f
            )
        }

        // The header appears only while waiting for or streaming the answer; RESULT and NONE skip
        // it entirely.
        if(listOf(ChatViewModel.LLMState.READY, ChatViewModel.LLMState.TOKEN).contains(llmState)){
            Row (
                modifier = Modifier.wrapContentSize(),
                horizontalArrangement = Arrangement.spacedBy(getHdp(4)),
                verticalAlignment = Alignment.CenterVertically
            ){
                Box(
                    modifier = Modifier.size(getHdp(96)),
                    contentAlignment = Alignment.TopStart
                ){
                    // READY loops the searching animation forever, while TOKEN plays the done
                    // animation once. Scale 0.2 shrinks only the drawing, so the layout still
                    // takes the Box's 96 hdp. Turning off clipToCompositionBounds lets the drawing
                    // extend past the composition's own bounds.
                    if(llmState == ChatViewModel.LLMState.READY){
                        LottieAnimation(
                            composition = composition.value,
                            iterations = LottieConstants.IterateForever,
                            modifier = Modifier.scale(0.2f),
                            clipToCompositionBounds = false
                        )}
                    else{
                        LottieAnimation(
                            composition = compositionDone.value,
                            iterations = 1,
                            modifier = Modifier.scale(0.2f),
                            clipToCompositionBounds = false
                        )}
                }
                // The label text is painted with a three-colour horizontal gradient brush rather
                // than a solid colour.
                Text(
                    modifier = Modifier,
                    text = stringResource(R.string.chat_x7),
                    style = typoParagraph(24).copy(
                        brush = Brush.horizontalGradient(
                            listOf(Color(0xFFB403FF), Color(0xFF4F30FF), Color(0xFF4D4DFF))
                        )
                    )
                )
            }
        }
        // This return comes after the header on purpose. In READY with no text yet, the animation
        // row still shows but the answer column is skipped.
        if(descriptionData.text.isBlank()) return

        Column (
            verticalArrangement = Arrangement.spacedBy(getHdp(24)),
            horizontalAlignment = Alignment.Start
        ) {
            // NONE uses the wider 860 hdp column and 24-size type, and shows the text unchanged.
            if(llmState == ChatViewModel.LLMState.NONE) {
                Text(
                    text = descriptionData.text,
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(getHdp(860))
                        .padding(horizontal = getHdp(24)),
                    style = typoParagraph(24)
                )
            }
            else {
                // Only a finished answer gets the chatBlue heading above it, fixed at 32 hdp high.
                if(llmState == ChatViewModel.LLMState.RESULT) {
                    Text(
                        text = stringResource(R.string.chat_x5),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = getHdp(24))
                            .height(getHdp(32)),
                        textAlign = TextAlign.Start,
                        style = typoLabel(24).copy(color = chatBlue)
                    )
                }

                // Replacement runs left to right without overlap, so "a\n\nb" becomes "a\nb", but
                // "a\n\n\nb" only shrinks to "a\n\nb".
                Text(
                    text = descriptionData.text.replace("\n\n","\n"),
                    modifier = Modifier
                        .wrapContentHeight()
                        .width(getHdp(720))
                        .padding(horizontal = getHdp(24)),
                    style = typoParagraph(32)
                )
                // The source line is added only when it has non-whitespace content, so an empty or
                // blank source leaves no gap.
                if(descriptionData.source.isNotBlank()){
                    Text(
                        text = descriptionData.source,
                        modifier = Modifier
                            .wrapContentHeight()
                            .width(getHdp(720))
                            .padding(horizontal = getHdp(24)),
                        style = typoParagraph(24)
                    )
                }
                // The speak icon exists only in RESULT, so it cannot be tapped while the answer is
                // still streaming. Its image flips to stop whenever the caller reports isSpeaking
                // as true.
                if(llmState == ChatViewModel.LLMState.RESULT) {
                    Image(
                        painter = painterResource(if (descriptionData.isSpeaking) R.drawable.chat_speak_stop else R.drawable.chat_speak_play),
                        contentDescription = "description speak icon",
                        modifier = Modifier
                            .padding(start = getHdp(24))
                            .size(getHdp(88))
                            .soundClickable(onClick = { onSpeakButtonClicked() })
                    )
                }
            }
        }
    }
