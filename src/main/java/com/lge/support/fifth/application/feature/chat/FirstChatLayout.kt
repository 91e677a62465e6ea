/*
 * Renders the first chat screen as a white full-screen column: a top bar driven by the chat state,
 * a centered status line, and a wrapping set of FAQ buttons. A single ChatState value sets the
 * status wording, its color, and whether the buttons get a blue outline and blue labels. Nothing
 * is stored here. The caller owns the state, the recognized text and the FAQ list, and receives
 * mic, back and FAQ taps through callbacks, so any change to those inputs recomposes the whole
 * screen.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.data.model.AnswerDataGroup
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.domain.model.ChatState.Fail
import com.lge.support.fifth.application.domain.model.ChatState.Listen
import com.lge.support.fifth.application.domain.model.ChatState.Loading
import com.lge.support.fifth.application.domain.model.ChatState.ReLoading
import com.lge.support.fifth.application.domain.model.ChatState.Success
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.chatBlue
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.hdp

/**
 * Every parameter has a default, so the composable renders with no arguments, showing the Fail
 * look with eight identical sample buttons.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@CLOiPreviews
fun FirstChatLayout(
    state: ChatState = Fail,
    chatStr: String = "",
    onMicButtonClicked: () -> Unit = {},
    faqList: List<AnswerDataGroup> = List(8) { AnswerDataGroup(displayText = "테스트") },
    onFaqButtonClicked: (ChatQueryItem) -> Unit = {},
    onBackButtonClicked: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(pureWhite),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The top bar gets the state and the mic and back callbacks, but not the FAQ callback,
        // which only the buttons below use.
        ChatTopLayout(
            state = state,
            onMicButtonClicked = onMicButtonClicked,
            onBackButtonClicked = onBackButtonClicked
        )

        Spacer(Modifier.size(54.hdp))

        // The inner column pads 60 on each side and places a gap of 48 between the status line and
        // the button area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.hdp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(48.hdp)
        ) {
            Text(
                text = when (state) {
                    // While listening, the recognized text chatStr is shown as soon as it is
                    // non-empty. An empty string falls back to the chat_x2 resource.
                    Listen -> if (chatStr.isEmpty()) {
                        stringResource(R.string.chat_x2)
                    } else chatStr

                    // Loading, ReLoading and Success all share chat_x1. Because this when is used
                    // as a value and has no else branch, a new ChatState value will not compile
                    // until a text is chosen here.
                    Loading -> {
                        stringResource(R.string.chat_x1)
                    }

                    ReLoading -> {
                        stringResource(R.string.chat_x1)
                    }

                    Fail -> {
                        stringResource(R.string.chat_x3)
                    }

                    Success -> {
                        stringResource(R.string.chat_x1)
                    }
                },

                style = typoMain(64).copy(
                    color = when (state) {
                        // Only Success and Loading are drawn black. ReLoading falls through to
                        // text2, so it shows the same words as Loading but in a different color.
                        Success -> {
                            pureBlack
                        }

                        Loading -> {
                            pureBlack
                        }

                        else -> {
                            text2
                        }
                    },
                ),
                textAlign = TextAlign.Center,
            )

            // Buttons wrap onto new lines when the width runs out, and each line is centered. A
            // gap of 24 is kept between buttons both across and down.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(
                    24.hdp,
                    Alignment.CenterHorizontally
                ),
                verticalArrangement = Arrangement.spacedBy(24.hdp)
            ) {
                    // One button is drawn per group, in list order. An empty list leaves the area
                    // empty, with no placeholder.
                    faqList.forEach{
                        Box(modifier = Modifier
                            .soundClickable(onClick = {
                                onFaqButtonClicked(ChatQueryItem(it.displayText,it.inStr))
                            })
                            .height(88.hdp)
                            .wrapContentWidth()
                            .background(background2,
                                shape = RoundedCornerShape(60))
                            .clip(RoundedCornerShape(60))
                            // The failure state outlines each button after clipping
                            .let { modifier ->
                                if (state == Fail) {
                                    modifier.border(5.hdp,chatBlue, RoundedCornerShape(60))
                                } else modifier
                            },
                            contentAlignment = Alignment.Center) {
                            Text(modifier = Modifier.padding(
                                horizontal = 32.hdp,
                                vertical = 24.hdp
                            ),
                                text = it.displayText, style = typoLabel(32).copy(color = when (state) {
                                    Fail -> {
                                        chatBlue
                                    }

                                    else -> {
                                        pureBlack
                                    }
                                })
                            )
                        }
                    }
            }
        }
    }
}
