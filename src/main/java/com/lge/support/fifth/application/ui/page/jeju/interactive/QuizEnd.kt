/*
 * Builds the screen shown when a quiz ends. QuizEnd reads the main view model and the current
 * context, turns each user action into view-model calls, and hands them, along with string
 * resources, to the stateless QuizEndLayout, which only draws. Each handler is wrapped by
 * withSound before it reaches the layout, so the layout never touches the model. Replay and
 * "another" call stopSpeak before sending a navigation event, while the chat, main and standby
 * handlers send their event directly. The layout stacks a top bar, a title, an image and three
 * pill-shaped buttons in one column.
 */
package com.lge.support.fifth.application.ui.page.jeju.interactive

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.QrAreaDocent
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.secondary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localMainViewModel

import unnamed.hdp
import unnamed.hsp

@Composable
fun QuizEnd() {
    // The effect is set up with the docent standby route as the first thing in the composable,
    // ahead of the layout.
    StandbyEffect(
        NavRoute.DocentStandby.route,
    )

    // The model is read from the composition local localMainViewModel rather than passed in as a
    // parameter.
    val model = localMainViewModel.current
    // The context is used only to hand to withSound for each handler below.
    val context = LocalContext.current

    QuizEndLayout(
        btnReplayText = stringResource(R.string.quiz_end_b4),
        onClickReplay = withSound({
            // Speech is stopped first and the navigation event is sent second; the "another"
            // handler keeps the same order.
            model.stopSpeak()
            // Sends QuizPlay together with DocentInteractive as the second route of the Navigate
            // event.
            model.receiveEvent(Event.Navigate(NavRoute.QuizPlay, NavRoute.DocentInteractive))
        }, context),
        btnAnotherText = stringResource(R.string.quiz_end_b3),
        onClickAnother = withSound({
            model.stopSpeak()
            // Same order as replay: stop speech, then navigate with DocentInteractive and Main as
            // the two routes.
            model.receiveEvent(Event.Navigate(NavRoute.DocentInteractive, NavRoute.Main))
        }, context),
        btnEtcText = stringResource(R.string.quiz_end_b1),
        btnEtcPainter = R.drawable.jeju_mic_48,
        onClickChatBtn = withSound({
            // Unlike the replay and "another" handlers, this one sends its Navigate event (Chat
            // with Main) without calling stopSpeak first.
            model.receiveEvent(Event.Navigate(NavRoute.Chat, NavRoute.Main))
        }, context),
        btnMainText = stringResource(R.string.quiz_end_b2),
        onClickMain = withSound({
            // NavigateClear carries no route; it is the event for the large home button at the
            // bottom.
            model.receiveEvent(Event.NavigateClear)
        }, context),
        onClickGoStandby = withSound({
            model.receiveEvent(Event.StandbyMove)
        }, context),
    )
}

/**
 * Every parameter has a default, with text placeholders and no-op clicks, so the layout can be
 * composed with no arguments; btnEtcPainter must be a drawable resource id because it goes to
 * painterResource.
 */
@CLOiPreviews
@Composable
private fun QuizEndLayout(
    btnReplayText: String = "Replay",
    onClickReplay: () -> Unit = {},
    btnAnotherText: String = "Another",
    onClickAnother: () -> Unit = {},
    btnEtcText: String = "Etc",
    @DrawableRes btnEtcPainter: Int = R.drawable.jeju_mic_48,
    onClickChatBtn: () -> Unit = {},
    btnMainText: String = "Main",
    onClickMain: () -> Unit = {},
    onClickGoStandby: () -> Unit = {},
) {
    // The column fills the screen and stacks from the top, so the fixed spacer sizes below set
    // every vertical position.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Top bar: padded by 60 on start, top and end and 121 tall, with the QR area on the left
        // and the chat button on the right.
        Row(
            modifier = Modifier
                .padding(start = 60.hdp, top = 60.hdp, end = 60.hdp)
                .fillMaxWidth()
                .height(121.hdp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            QrAreaDocent()

            // The weighted spacer takes all free width in the row and pushes the chat button to
            // the end, so SpaceAround has no leftover space to spread.
            Spacer(modifier = Modifier
                .weight(1f)
                .fillMaxHeight())

            //chat
            Row(
                modifier = Modifier
                    .size(227.hdp, 96.hdp,)
                    .clip(CircleShape)
                    .background(
                        color = primary,
                        shape = CircleShape
                    )
                    .clickable { onClickChatBtn() }
                    .padding(horizontal = 20.hdp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Because clickable comes before padding in the row's modifier chain, the whole
                // 227 by 96 pill responds to taps, while the padding only insets the icon and the
                // label.
                Image(painter = painterResource(id = btnEtcPainter), contentDescription = "")
                Spacer(modifier = Modifier.width(15.hdp))
                // The label may wrap to two lines inside the fixed pill and is drawn in textWhite
                // over the primary background.
                AutoSizeText(
                    text = btnEtcText, modifier = Modifier
                        .wrapContentSize(),
                    fontSize = 32.hsp, alignment = Alignment.Center,
                    maxLines = 2,
                    style = typoHeading(32).copy(color = textWhite)
                )
            }
        }

        // Gap between the top bar and the title.
        Spacer(modifier = Modifier.size(47.hdp))

        //Title
        Text(
            text = stringResource(id = R.string.quiz_end_x1),
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typoHeading(64)
        )
        Spacer(modifier = Modifier.size(177.hdp))

        // Fixed image placed between the title, after a 177 gap, and the buttons, after a 90 gap.
        Image(
            painter = painterResource(id = R.drawable.docent_end),
            contentDescription = "도슨트 종료",
        )

        Spacer(modifier = Modifier.size(90.hdp))

        //bottom buttons
        Row(
            modifier = Modifier
                .wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            //explore another docent
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(384.hdp, 132.hdp)
                    .background(background3)
                    .clickable { onClickAnother() }
                    .padding(horizontal = 20.hdp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is tinted with pureWhite regardless of the drawable's own colors.
                Image(
                    painter = painterResource(id = R.drawable.jeju_other_docent_48),
                    contentDescription = "다른 체험하기",
                    colorFilter = ColorFilter.tint(pureWhite)
                )
                Spacer(modifier = Modifier.size(16.hdp))
                // This label goes through AutoSizeText at size 32, while the replay label uses
                // plain Text with the same heading style.
                AutoSizeText(
                    text = btnAnotherText, fontSize = 32.hsp, alignment = Alignment.Center,
                    style = typoHeading(32)
                )
            }
            // Two 384-wide buttons and this 20 gap make 384 + 20 + 384 = 788, the same width as
            // the home button below, so both rows have equal width.
            Spacer(modifier = Modifier.size(20.hdp))
            //replay
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(384.hdp, 132.hdp)
                    .background(background3)
                    .clickable { onClickReplay() }
                    .padding(horizontal = 20.hdp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tinted with pureWhite like the "another" icon, so both buttons in this row look
                // alike.
                Image(
                    painter = painterResource(id = R.drawable.jeju_replay_48),
                    contentDescription = "다시 퀴즈", colorFilter = ColorFilter.tint(pureWhite)
                )
                Spacer(modifier = Modifier.size(16.hdp))
                Text(text = btnReplayText, style = typoHeading(32))
            }

        }
        // 20 gap, then the home button. Here background draws its own CircleShape before clip, and
        // clip still precedes clickable, so the pressed ripple stays inside the rounded shape.
        Spacer(modifier = Modifier.size(20.hdp))
        //go to main
        Row(
            modifier = Modifier
                .size(788.hdp, 132.hdp)
                .background(secondary, shape = CircleShape)
                .clip(CircleShape)
                .clickable { onClickMain() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.jeju_home_48),
                contentDescription = "홈 화면으로 이동"
            )
            Spacer(modifier = Modifier.size(24.hdp))
            // Uses a 48 heading in textWhite, larger than the 32 used by the other button labels.
            Text(
                text = btnMainText,
                style = typoHeading(48).copy(color = textWhite)
            )
        }

        // A final 232 spacer after the home button closes the column.
        Spacer(modifier = Modifier.size(232.hdp))
    }
}
