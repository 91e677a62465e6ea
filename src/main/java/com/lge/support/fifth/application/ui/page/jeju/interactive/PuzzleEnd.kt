/*
 * Draws the end screen of the puzzle activity and sends each button press to the shared main view
 * model as a navigation event. PuzzleEnd reads the view model and context from composition locals,
 * collects the store's state for the current language, and builds click lambdas wrapped by
 * withSound. PuzzleEndLayout takes only strings, a drawable id and callbacks, so it can render in
 * previews with its defaults. Text sizes change only for the Japanese language code.
 */
package com.lge.support.fifth.application.ui.page.jeju.interactive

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle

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
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.getHdp
import unnamed.getHsp

/**
 * Binds the layout to the main view model: localized labels come from string resources, and each
 * callback turns a press into an Event given to model.receiveEvent.
 */
@Composable
fun PuzzleEnd() {
    // Registers the standby effect with the docent standby route on every composition of this
    // screen.
    StandbyEffect(NavRoute.DocentStandby.route) // Standby Effect
    val model = LocalMainViewModel.current
    val context = LocalContext.current
    // Collecting with lifecycle awareness means only state.value.language is read here, and the
    // screen recomposes whenever the store emits a new language.
    val state = model.store.stateFlow.collectAsStateWithLifecycle()

    // Replay and Another call stopSpeak before navigating, while the chat and main buttons send
    // their events without it; each lambda is passed through withSound with the current context.
    PuzzleEndLayout(
        btnReplayText = stringResource(id = R.string.puzzle_end_b4),
        onClickReplay = {
            model.stopSpeak()
            model.receiveEvent(Event.Navigate(NavRoute.PuzzlePlay, NavRoute.DocentInteractive))
        }.withSound(context),

        btnAnotherText = stringResource(id = R.string.puzzle_end_b3),
        onClickAnother = {
            model.stopSpeak()
            model.receiveEvent(Event.Navigate(NavRoute.DocentInteractive, NavRoute.Main))
        }.withSound(context),

        btnEtcText = stringResource(id = R.string.puzzle_end_b1),
        btnEtcPainter = R.drawable.jeju_mic_48,
        onClickChatBtn = {
            model.receiveEvent(Event.Navigate(NavRoute.Chat, NavRoute.Main))
        }.withSound(context),
        // Main
        btnMainText = stringResource(R.string.puzzle_end_b2),
        onClickMain = {
            model.receiveEvent(Event.NavigateClear)
        }.withSound(context),
        onClickGoStandby = {
            model.receiveEvent(Event.StandbyMove)
        }.withSound(context),
        language = state.value.language
    )
}

/**
 * Every parameter has a default, so the preview annotation can render the screen with placeholder
 * labels and an empty language, which picks the 32 size branch.
 */
@CLOiPreviews
@Composable
private fun PuzzleEndLayout(
    btnReplayText: String = "Replay",
    onClickReplay: () -> Unit = {},
    btnAnotherText: String = "Another",
    onClickAnother: () -> Unit = {},
    btnEtcText: String = "Etc",
    btnEtcPainter: Int = R.drawable.jeju_mic_48,
    onClickChatBtn: () -> Unit = {},
    // Main
    btnMainText: String = "Main",
    onClickMain: () -> Unit = {},
    onClickGoStandby: () -> Unit = {},
    language: String = ""
) {
    // A single centered column stacks, from top to bottom, the header row, title, image, the two
    // side-by-side buttons and the wide main button, separated by fixed-height spacers.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header strip 121 high, inset 60 from the left, top and right, with the QR area on the
        // left and the chat pill on the right.
        Row(
            modifier = Modifier
                .padding(start = getHdp(60), top = getHdp(60), end = getHdp(60))
                .fillMaxWidth()
                .height(getHdp(121)),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            QrAreaDocent()

            // The weighted spacer takes all leftover width, so SpaceAround has no free space to
            // share and the chat pill is pushed flush to the right edge.
            Spacer(modifier = Modifier.weight(1f).fillMaxHeight())

            // Clipping to CircleShape before clickable keeps the press ripple inside the pill;
            // padding after clickable leaves the whole 227 by 96 area tappable while insetting the
            // content by 20.
            Row(
                modifier = Modifier
                    .size(width = getHdp(227), height = getHdp(96))
                    .clip(CircleShape)
                    .background(color = primary, shape = CircleShape)
                    .clickable { onClickChatBtn() }
                    .padding(horizontal = getHdp(20)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = btnEtcPainter),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier.width(getHdp(15)))
                // AutoSizeText gets up to two lines at a base of 32sp so longer translated chat
                // labels can wrap inside the fixed pill.
                AutoSizeText(
                    text = btnEtcText,
                    modifier = Modifier.wrapContentSize(),
                    fontSize = getHsp(32),
                    alignment = Alignment.Center,
                    maxLines = 2,
                    style = typoHeading(32).copy(color = textWhite)
                )
            }
        }
        Spacer(modifier = Modifier.size(getHdp(47)))
        // Full width with centered alignment keeps the title centered even when the string is
        // shorter than the screen.
        Text(
            stringResource(id = R.string.puzzle_end_x1),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typoHeading(64)
        )

        Spacer(modifier = Modifier.size(getHdp(177)))

        // The end illustration keeps its intrinsic size, so its height sets how far down the
        // buttons start.
        Image(
            painter = painterResource(id = R.drawable.docent_end),
            contentDescription = "도슨트 종료"
        )

        Spacer(modifier = Modifier.size(getHdp(90)))

        // wrapContentSize lets the row be exactly two 384 buttons plus the 20 gap, 788 in total,
        // which matches the width of the main button below.
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Same pill pattern as the chat button: clip, fixed size, background, then clickable,
            // then inner padding of 20.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(width = getHdp(384), height = getHdp(132))
                    .background(color = background3)
                    .clickable { onClickAnother() }
                    .padding(horizontal = getHdp(20)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Tinting with pureWhite recolors the icon to stand out on the background3 pill.
                Image(
                    painter = painterResource(id = R.drawable.jeju_other_docent_48),
                    contentDescription = "다른 체험하기",
                    colorFilter = ColorFilter.tint(color = pureWhite)
                )
                Spacer(modifier = Modifier.size(getHdp(16)))
                // For language "ja" the base font drops to getHsp(28); for any other value,
                // including empty, it stays getHsp(32).
                AutoSizeText(
                    text = btnAnotherText,
                    style = typoHeading(32),
                    alignment = Alignment.Center,
                    fontSize = if(language == "ja") getHsp(28) else getHsp(32)
                )
            }

            Spacer(modifier = Modifier.size(getHdp(20)))

            // Replay pill mirrors the Another pill in size, colors and padding so the two read as
            // a pair.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(width = getHdp(384), height = getHdp(132))
                    .background(color = background3)
                    .clickable { onClickReplay() }
                    .padding(horizontal = getHdp(20)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.jeju_replay_48),
                    contentDescription = "다시 퀴즈",
                    colorFilter = ColorFilter.tint(color = pureWhite)
                )
                Spacer(modifier = Modifier.size(getHdp(16)))
                // Same 28 or 32 choice as the Another label, written with the condition inside
                // getHsp; both give the same size for the same language.
                AutoSizeText(
                    text = btnReplayText,
                    style = typoHeading(32),
                    alignment = Alignment.Center,
                    fontSize = getHsp(if(language == "ja") 28 else 32)
                )
            }
        }

        Spacer(modifier = Modifier.size(getHdp(20)))

        // Here the background is drawn with CircleShape before the clip, and clip still precedes
        // clickable so the ripple stays inside the 788 by 132 pill.
        Row(
            modifier = Modifier
                .size(width = getHdp(788), height = getHdp(132))
                .background(color = secondary, shape = CircleShape)
                .clip(CircleShape)
                .clickable { onClickMain() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.jeju_home_48),
                contentDescription = "홈 화면으로 이동"
            )
            Spacer(modifier = Modifier.size(getHdp(24)))
            // Plain Text at heading size 48 in textWhite; unlike the smaller buttons this label
            // does not auto-size.
            Text(
                btnMainText,
                style = typoHeading(48).copy(color = textWhite),
            )
        }
        // Bottom spacer of 232 keeps the main button raised above the screen's lower edge.
        Spacer(modifier = Modifier.size(getHdp(232)))
    }

}
