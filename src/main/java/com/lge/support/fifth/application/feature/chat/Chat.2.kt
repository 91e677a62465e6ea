/*
 * Builds the chat screen: a top bar with mic and back controls sits above a scrollable dialog
 * area, with a fade bar image laid over the top edge of that area. ChatLayout keeps no state of
 * its own except one scroll state. That state drives the auto-scroll effect, the scrollbar and the
 * dialog's vertical scrolling. Every other value and callback is passed unchanged to ChatTopLayout
 * or DialogScreen.
 */
package com.lge.support.fifth.application.feature.chat

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.model.ChatQueryItem
import com.lge.support.fifth.application.domain.model.ChatState
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import my.nanihadesuka.compose.ColumnScrollbar
import my.nanihadesuka.compose.ScrollbarSelectionActionable
import unnamed.getHdp

/**
 * Every parameter except isMovable has a default, so callers must always supply isMovable.
 */
@Composable
private fun ChatLayout(
    state: ChatState = ChatState.Loading,
    onMicButtonClicked: () -> Unit = {},
    dialogContentList: List<ChatViewModel.DialogContent> = emptyList(),
    onSpeakButtonClicked: (isOn: Boolean, text: String, onReservedFinished: () -> Unit) -> Unit = { _, _, _ -> },
    isEndChat: Boolean = false,
    onImageClicked: (List<String>, Int, String) -> Unit = { _, _, _ -> },
    onMapViewButtonClicked: (ChatViewModel.PositionData) -> Unit = { _ -> },
    onGuideMoveButtonClicked: (String) -> Unit = { _ -> },
    onQueryButtonClicked: (nowQuery: ChatQueryItem, prevQuery: ChatQueryItem?) -> Unit = { _, _ -> },
    onBackButtonClicked: () -> Unit = {},
    isMovable: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PureWhite),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The top bar gets the same onMicButtonClicked that DialogScreen gets, so the mic action
        // can start from either place.
        ChatTopLayout(state, onMicButtonClicked, onBackButtonClicked)
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This single instance must be shared by the effect, the scrollbar and the
            // verticalScroll modifier below; with separate instances the scrollbar and the
            // auto-scroll would not follow the content.
            val detailsScrollState = rememberScrollState()
            // Keep the dialog scrolled to the newest content whenever it grows.
            LaunchedEffect(detailsScrollState.maxValue) {
                // The effect is keyed on maxValue, so it restarts whenever the content height
                // changes, and a running animation is cancelled and sent to the new bottom. This
                // also happens when the content shrinks.
                detailsScrollState.animateScrollTo(detailsScrollState.maxValue)
            }
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // The scrollbar is enabled only when the content overflows in some direction, so
                // it stays inactive while the whole dialog fits on screen.
                ColumnScrollbar(
                    state = detailsScrollState,
                    thickness = 8.dp,
                    thumbColor = PureBlack.copy(alpha = 0.6f),
                    thumbSelectedColor = PureBlack.copy(alpha = 0.6f),
                    enabled = detailsScrollState.canScrollForward || detailsScrollState.canScrollBackward,
                    selectionActionable = ScrollbarSelectionActionable.WhenVisible
                ) {
                    // Padding is applied before verticalScroll, so the side and bottom gaps stay
                    // fixed around the viewport and do not scroll. A top padding of zero lets the
                    // content start right under the top bar.
                    DialogScreen(
                        state = state,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(
                                start = getHdp(60),
                                top = 0.0.dp,
                                end = getHdp(60),
                                bottom = getHdp(60)
                            )
                            .verticalScroll(detailsScrollState),
                        dialogContentList = dialogContentList,
                        onQueryButtonClicked = onQueryButtonClicked,
                        onImageClicked = onImageClicked,
                        onMapViewButtonClicked = onMapViewButtonClicked,
                        onGuideMoveButtonClicked = onGuideMoveButtonClicked,
                        onSpeakButtonClicked = onSpeakButtonClicked,
                        isEndChat = isEndChat,
                        onMicButtonClicked = onMicButtonClicked,
                        isMovable = isMovable
                    )
                }

                // The image is declared after the scrollbar in the Box, so it draws on top of the
                // dialog at the top-start corner. With a null contentDescription, accessibility
                // services skip it.
                Image(
                    painter = painterResource(id = R.drawable.chat_fade_bar),
                    contentDescription = null
                )
            }
        }
    }
}
