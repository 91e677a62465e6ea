/*
 * Builds the screen that invites the user to start a chat with the AI. The screen has a QR box, a
 * white speech-bubble message, a description, an end-chat area and a large tappable button, all on
 * a background page. ViewAi connects the button to the shared view model: the click lambda goes
 * through withSound with the context, and it sends a navigate-to-chat event. ViewAiContent only
 * lays things out and takes the click handler as a parameter, so the preview can pass an empty
 * one. ChatToAiButton draws the button and calls that handler on click.
 */
package com.lge.support.fifth.application.feature.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.chat.EndChatArea
import com.lge.support.fifth.application.ui.component.QrAreaDocent as QrBox
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.dropShadow
import com.lge.support.fifth.application.ui.component.theme.Background1
import com.lge.support.fifth.application.ui.component.theme.Primary
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import unnamed.hdp
import unnamed.hsp

@Composable
fun ViewAi() {
    // Read during composition because withSound needs a context when the click handler is built.
    val context = LocalContext.current
    // The navigation event goes to this model, so ViewAi itself takes no parameters.
    val model = LocalSharedViewModel.current

    BasePageTemplate(R.drawable.view_ai_background) {
        ViewAiContent(
            onClickChatToAIButton = withSound(
                {
                    // This screen does not navigate itself; it hands an Event.Navigate for
                    // NavRoute.Chat to the shared model.
                    model.receiveEvent(
                        Event.Navigate(NavRoute.Chat)
                    )
                },
                context
            )
        )
    }
}

@Composable
fun ViewAiContent(
    onClickChatToAIButton: () -> Unit
) {
    // Box children stack in order. QrBox is drawn first and the Column is drawn over it, both
    // pinned to the top start. The 157 top padding pushes the message down.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 60.hdp),
        contentAlignment = Alignment.TopStart
    ) {
        QrBox()
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            //메시지 정보 영역
            Column(
                modifier = Modifier.padding(top = 157.hdp),
                verticalArrangement = Arrangement.spacedBy(
                    24.hdp
                ),
                horizontalAlignment = Alignment.Start
            ) {
                // The shadow and the clip use the same shape, with a square top-start corner, so
                // the bubble tail and its shadow match. The shadow comes before the clip so the
                // clip does not cut it off. The width is capped at 750, but the height is fixed at
                // 168.
                Box(
                    modifier = Modifier
                        .widthIn(max = 750.hdp)
                        .height(168.hdp)
                        .dropShadow(
                            shape = RoundedCornerShape(
                                topStart = 0.hdp,
                                topEnd = 48.hdp,
                                bottomEnd = 48.hdp,
                                bottomStart = 48.hdp
                            ),
                            blur = 4.hdp,
                            offsetY = 4.hdp,
                        )
                        .clip(
                            RoundedCornerShape(
                                topStart = 0.hdp,
                                topEnd = 48.hdp,
                                bottomEnd = 48.hdp,
                                bottomStart = 48.hdp
                            )
                        )
                        .background(PureWhite)
                        .padding(horizontal = 32.hdp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The 48 size is given both as the style and as fontSize. At most two lines
                    // must fit inside the fixed 168-high bubble.
                    AutoSizeText(
                        text = stringResource(R.string.view_ai_x2),
                        style = typoMain(48),
                        fontSize = 48.hsp,
                        maxLines = 2
                    )
                }
                //설명 영역
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(210.hdp)
                        .padding(horizontal = 32.hdp),
                    contentAlignment = Alignment.CenterStart

                ) {
                    // The description sits in a fixed 210-high box with the same 32 side padding
                    // as the bubble text, so both texts line up.
                    Text(
                        text = stringResource(R.string.view_ai_x3),
                        style = typoParagraph(36)
                    )
                }
                // Last item in the column, so it also gets the 24 spacing above it.
                EndChatArea(showBorder = true)
            }
            // Fixed 74 gap between the message column and the button area.
            Spacer(Modifier.size(74.hdp))
            // The column is start-aligned, so this full-width box is what centres the fixed
            // 724-wide button.
            Box(modifier=Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                //AI에게 대화 요청 버튼
                ChatToAiButton(
                    onClick = onClickChatToAIButton
                )
            }
        }
    }
}

@Composable
fun ChatToAiButton(
    onClick: () -> Unit = {}
) {
    // Modifier order matters here. The shadow is drawn outside the clip, and clickable comes after
    // clip and background, so its indication stays inside the rounded 24 corners. The shadow is
    // black at 20% opacity.
    Column(
        modifier = Modifier
            .size(width = 724.hdp, height = 526.hdp)
            .dropShadow(
                shape = RoundedCornerShape(24.hdp),
                color = PureBlack.copy(0.2f),
                blur = 10.hdp,
                offsetY = 15.hdp,
            )
            .clip(RoundedCornerShape(24.hdp))
            .background(Primary)
            .clickable {
                // onClick defaults to an empty lambda, so a button built without a handler does
                // nothing on tap.
                onClick()
            },
        verticalArrangement = Arrangement.spacedBy(
            16.hdp,
            Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon and label are spaced 16 apart and centred together as one group in the 526 height.
        Image(
            painter = painterResource(R.drawable.view_ai_chat_icon),
            contentDescription = "chat button"
        )
        Text(
            text = stringResource(R.string.view_ai_b1),
            style = typoMain(48).copy(
                color = Background1
            )
        )
    }
}

/**
 * Mimics the real page without BasePageTemplate. It draws the background image directly and adds
 * 160 top padding. The empty handler means tapping navigates nowhere in the preview.
 */
@CLOiPreviews
@Composable
fun PreviewViewAi() {
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(R.drawable.view_ai_background),
            contentDescription = null
        )
        Box(modifier = Modifier.padding(top = 160.hdp), contentAlignment = Alignment.TopStart) {
            ViewAiContent({})
        }
    }
}
