/*
 * Renders the chat transcript as a vertical list: each DialogContent becomes either an answer card
 * (AnswerDialog) or a right-aligned question balloon, in list order. Every user action is passed
 * up through the callback parameters. The one exception is speech: the speak handler flips the
 * isSpeaking flags held inside the shared dialogContentList itself before calling
 * onSpeakButtonClicked. A one-second toggle loop drives the blinking EndChatArea, which appears at
 * the bottom only while isEndChat is true.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.feature.chat.ChatViewModel.DialogContent
import com.lge.support.fifth.application.feature.chat.ChatViewModel.DialogType
import com.lge.support.fifth.application.feature.chat.ChatViewModel.PositionData
import com.lge.support.fifth.application.ui.component.ChatBalloon
import com.lge.support.fifth.application.ui.component.ChatBalloonDirection
import kotlinx.coroutines.delay
import unnamed.hdp

/**
 * state only changes the empty question balloon, which shows its listening look when state is
 * ChatState.Listen.
 */
@Composable
fun DialogScreen(
    state: ChatState = ChatState.Loading,
    modifier: Modifier,
    dialogContentList: List<DialogContent>,
    onQueryButtonClicked: (ChatQueryItem, ChatQueryItem) -> Unit,
    onImageClicked: (List<String>, Int, String) -> Unit,
    onMapViewButtonClicked: (PositionData) -> Unit,
    onGuideMoveButtonClicked: (String) -> Unit = {},
    onSpeakButtonClicked: (Boolean, String, () -> Unit) -> Unit,
    isEndChat: Boolean,
    onClickEndChatGuideArea: () -> Unit,
    isMovable: Boolean
) {
    Column(modifier = modifier) {
        // Leading space so the first entry does not touch the top of the column.
        Spacer(Modifier.size(60.hdp))
        Column(verticalArrangement = Arrangement.spacedBy(48.hdp)) {
            // The index is used only to spot the last entry. Entries whose type is neither ANSWER
            // nor QUESTION render nothing.
            dialogContentList.forEachIndexed { index, dialogContent ->
                when (dialogContent.type) {
                    // Only the last entry gets TTS mode; with five entries, only index 4 does. The
                    // speak handler first reads the card's current flag, then clears the flag on
                    // every entry, then sets this card to the opposite of what it read. Tapping
                    // the card that is speaking stops it, while tapping another card silences the
                    // rest and starts that one. The last callback argument resets the flag when
                    // playback ends.
                    DialogType.ANSWER -> AnswerDialog(
                        dialogData = dialogContent,
                        isTTSMode = (index == dialogContentList.lastIndex),//마지막 답변만 티티에스 모드
                        onClick = onQueryButtonClicked,
                        onClickImage = { onImageClicked(dialogContent.dialogData.images.map { it.url }, it, dialogContent.dialogData.positionData.id) },
                        onClickMap = { onMapViewButtonClicked(dialogContent.dialogData.positionData) },
                        onGuideMoveButtonClicked = { onGuideMoveButtonClicked(dialogContent.dialogData.positionData.id) },
                        onSpeakClick = {
                            val descriptionData = dialogContent.dialogData.descriptionData
                            val isSpeaking = descriptionData.isSpeaking

                            dialogContentList.forEach { it.dialogData.descriptionData.isSpeaking = false }

                            dialogContent.dialogData.descriptionData.isSpeaking = !isSpeaking

                            // Only the text before the "※" note is spoken
                            onSpeakButtonClicked(
                                dialogContent.dialogData.descriptionData.isSpeaking,
                                dialogContent.dialogData.descriptionData.text.split("※").first(),
                                { dialogContent.dialogData.descriptionData.isSpeaking = false }
                            )
                        },
                        isEndChat = isEndChat,
                        isMovable = isMovable
                    )

                    DialogType.QUESTION -> {
                        Row(
                            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.Top
                        ) {
                            // A question with blank speech still draws an empty balloon as a
                            // placeholder. It shows the listening indicator only while state is
                            // Listen.
                            if (!dialogContent.dialogData.speech.isBlank()) {
                                ChatBalloon(
                                    text = dialogContent.dialogData.speech,
                                    direction = ChatBalloonDirection.RIGHT
                                )
                            } else {
                                ChatBalloon(
                                    text = "",
                                    direction = ChatBalloonDirection.RIGHT,
                                    isListening = (state == ChatState.Listen)
                                )
                            }
                        }
                    }

                    else -> {}
                }
            }
        }

        // Toggles every second so the end-chat area blinks
        var isActive by remember { mutableStateOf(true) }
        // Keyed on isActive, so each flip restarts the effect, which gives a steady one-second
        // toggle. The loop keeps running even when isEndChat is false.
        LaunchedEffect(key1 = isActive) {
            delay(1000)
            isActive = !isActive
        }

        // When the chat has ended, the end-chat area adds another 100 of spacing, giving 200 at
        // the bottom instead of 100.
        if (isEndChat) {
            EndChatArea(isActive, onClickEndChatGuideArea)
            Spacer(Modifier.size(100.hdp))
        }

        Spacer(Modifier.size(100.hdp))
    }
}
