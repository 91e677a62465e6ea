/*
 * Renders one chat answer as a column inside a full-width, bottom-aligned row, taking every piece
 * from dialogContent.dialogData. The description block goes either before the speech or after the
 * image list, as isDescriptionFirst decides. Text and image button clicks both turn the pressed
 * button into a ChatQueryItem pair passed to onQueryButtonClicked. One Lottie composition is
 * loaded once and shared by both button lists and the position block. Each of those three also
 * gets isLastDialog && !isEndChat.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import unnamed.hdp

// Answer dialog: lays out the speech, button lists, image list,
// description and position information of one answer.
@Composable
fun AnswerDialog(
    dialogContent: ChatViewModel.DialogContent,
    isLastDialog: Boolean,
    onQueryButtonClicked: (ChatQueryItem, ChatQueryItem?) -> Unit,
    onImageClicked: (Int) -> Unit,
    onMapViewButtonClicked: () -> Unit,
    onGuideMoveButtonClicked: () -> Unit,
    onSpeakButtonClicked: () -> Unit,
    isEndChat: Boolean,
    isMovable: Boolean,
) {
    val lottieAnimatable = rememberLottieAnimatable()

    // The delegated value is null until the raw resource finishes loading, so the effect keyed on
    // it runs again once the loaded composition arrives.
    val speakGuideComposition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.speak_guide_mark))

    // Plays the first 25 frames of the speak guide mark once it is loaded
    LaunchedEffect(speakGuideComposition) {
        lottieAnimatable.animate(
            composition = speakGuideComposition,
            clipSpec = LottieClipSpec.Frame(0, 25),
            initialProgress = 0f,
        )
    }

    Row(
        modifier = Modifier.fillMaxWidth()
            .wrapContentHeight(),

        horizontalArrangement = Arrangement.Start,

        verticalAlignment = Alignment.Bottom,
    ) {
        Column(
            modifier = Modifier,

            verticalArrangement = Arrangement.spacedBy(24.hdp),

            horizontalAlignment = Alignment.Start
        ) {
            // Exactly one of this block and the one after the image list runs. With true the order
            // is description, speech, buttons, image buttons, images, position. With false the
            // description moves to just before position.
            if (dialogContent.isDescriptionFirst) {
                DescriptionContent(
                    descriptionData = dialogContent.dialogData.descriptionData,
                    llmState = dialogContent.dialogData.llmState,
                    onSpeakButtonClicked = onSpeakButtonClicked
                )
            }

            // The third argument is true only when llmState is NONE and speech is blank. For
            // example, speech "  " with NONE gives true, while a blank speech in any other LLM
            // state gives false.
            SpeechContent(
                speech = dialogContent.dialogData.speech,
                false,
                dialogContent.dialogData.llmState == ChatViewModel.LLMState.NONE && dialogContent.dialogData.speech.isBlank()
            )

            // The button's state is set to true before the callback runs, so the mark stays on the
            // button object. Only type "param" adds a second item, and every other type passes
            // null.
            TextButtonListContent(
                textButtons = dialogContent.dialogData.buttons,

                onButtonClicked = { button ->
                    button.state = true
                    val category = ChatQueryItem(
                         button.data.text,
                         button.data.value,
                         button.data.type
                     )
                    val param = if (button.data.type == "param") {
                         // The second item carries the dialog's inStr as its value with type
                         // "query", so the parameter query reuses the answer's input string.
                         ChatQueryItem(
                             "",
                             dialogContent.dialogData.inStr,
                             "query"
                         )
                    } else null
                   onQueryButtonClicked(category, param)
                },

                isLastDialog && !isEndChat,

                composition = speakGuideComposition
            )

            // The same item-building steps as the text buttons are repeated here, so a change to
            // one path needs to be mirrored in the other.
            ImageButtonListContent(
                imageButtons = dialogContent.dialogData.imageButtons,

                onButtonClicked = { imageButton ->
                    imageButton.state = true
                    val category = ChatQueryItem(
                        imageButton.data.text,
                        imageButton.data.value,
                        imageButton.data.type
                    )
                    val param = if (imageButton.data.type == "param") {
                        ChatQueryItem(
                            "",
                            dialogContent.dialogData.inStr,
                            "query"
                        )
                    } else null
                    onQueryButtonClicked(category, param)
                },

                isLastDialog && !isEndChat,

                composition = speakGuideComposition
            )

            // Images get only the click callback, with no last-dialog flag and no shared
            // composition.
            ImageListContent(
                images = dialogContent.dialogData.images,
                onImageClicked = onImageClicked
            )

            if (!dialogContent.isDescriptionFirst) {
                DescriptionContent(
                    descriptionData = dialogContent.dialogData.descriptionData,
                    llmState = dialogContent.dialogData.llmState,
                    onSpeakButtonClicked = onSpeakButtonClicked
                )
            }

            // Arguments are positional, and both handlers are () -> Unit. Swapping the guide-move
            // and map-view callbacks would still compile but would wire each button to the other's
            // action.
            PositionInfoContent(
                dialogContent.dialogData.positionData,

                onGuideMoveButtonClicked,
                onMapViewButtonClicked,

                isLastDialog && !isEndChat,

                speakGuideComposition,

                isMovable
            )
        }
    }
}
