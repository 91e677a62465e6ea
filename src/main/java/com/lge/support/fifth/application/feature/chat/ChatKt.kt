/*
 * Supplies two Compose pieces of the chat screen: a preview that feeds ChatLayout a fixed
 * two-entry conversation, and the end-of-chat area with a bar image and a tappable label. The
 * preview builds its sample list inside the composable without remember, so the list is rebuilt on
 * every recomposition before being handed straight to ChatLayout. EndChatArea keeps no state of
 * its own: the caller supplies isActive and what a tap does.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.AnswerButtonData
import com.lge.support.fifth.application.data.model.AnswerImageData
import com.lge.support.fifth.application.ui.component.theme.Background1
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.util.CLOiPreviews
import com.nortavio.extension.noRippleClickable
import unnamed.hdp

/**
 * Draws the chat layout on a full-screen Background1 column, so the preview shows the conversation
 * over the app background.
 */
@CLOiPreviews
@Composable
fun PreviewChat() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Background1)
    ) {
        // Sample conversation of one question followed by one answer; the answer is flagged isLast
        // and fills every optional answer field. In each button list the two entries differ in
        // state (default versus true), so both button states are shown. The first image button's
        // text is much longer than the second's, so a long and a short label appear side by side.
        val chatData = listOf(
            ChatViewModel.DialogContent(
                type = ChatViewModel.DialogType.QUESTION,
                data = ChatViewModel.DialogData(mainChat = "안녕")
            ),
            ChatViewModel.DialogContent(
                type = ChatViewModel.DialogType.ANSWER,
                data = ChatViewModel.DialogData(
                    gptInput = "안녕",
                    mainChat = "안녕하세요.",
                    descriptionData = ChatViewModel.DescriptionData(
                        "description",
                        "",
                        false
                    ),
                    imageData = listOf(
                        AnswerImageData(
                            text = "image text",
                            imageUrl = "image url"
                        ),
                        AnswerImageData(
                            text = "image text",
                            imageUrl = "image url"
                        )
                    ),
                    buttonData = listOf(
                        ChatViewModel.DialogButtonData(
                            button = AnswerButtonData(
                                id = "",
                                type = "button type",
                                text = "button text"
                            )
                        ),
                        ChatViewModel.DialogButtonData(
                            button = AnswerButtonData(
                                id = "",
                                type = "button type",
                                text = "button text"
                            ),
                            state = true
                        )
                    ),
                    imageButtonData = listOf(
                        ChatViewModel.DialogButtonData(
                            button = AnswerButtonData(
                                id = "",
                                type = "image button type",
                                text = "image button text, image button text, image button text, image button text,",
                                image = "image button image"
                            )
                        ),
                        ChatViewModel.DialogButtonData(
                            button = AnswerButtonData(
                                id = "",
                                type = "image button type",
                                text = "image button text",
                                image = "image button image"
                            ),
                            state = true
                        )
                    ),
                    positionData = ChatViewModel.PositionData(
                        "test",
                        "test"
                    )
                ),
                isLast = true
            )
        )
        // The flags are fixed, so the preview only ever shows the case where isImageLoading and
        // isPreview are both true.
        ChatLayout(
            chatData = chatData,
            isImageLoading = true,
            isPreview = true
        )
    }
}

/**
 * Shows the end-of-chat bar and a label; isActive only switches the label colour, and onClick
 * defaults to doing nothing, so the area can be placed without any tap handling.
 */
@Composable
fun EndChatArea(
    isActive: Boolean,
    onClick: () -> Unit = {}
) {
    // The column sits 24 hdp below the content above it and keeps 8 hdp between the bar image and
    // the label, both centred horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = 24.hdp
            ),
        verticalArrangement = Arrangement.spacedBy(8.hdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the bar as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.chat_end_bar),
            contentDescription = null
        )
        // Only the label takes taps, not the bar or the padding around it. The label uses
        // typoLabel(24) with its colour replaced: chatBlue when isActive is true, PureBlack
        // otherwise.
        Text(
            text = stringResource(R.string.chat_x8),
            modifier = Modifier.noRippleClickable {
                onClick()
            },
            textAlign = TextAlign.Center,
            style = typoLabel(24).copy(
                color = if (isActive) chatBlue else PureBlack
            )
        )
    }
}
