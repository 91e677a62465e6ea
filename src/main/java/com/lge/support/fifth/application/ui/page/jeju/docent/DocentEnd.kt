/*
 * Shows the screen at the end of a docent tour and sends the visitor on to the next step.
 * DocentEnd takes the docent id, type and class from the shared MainViewModel. It wraps each
 * button action in withSound and passes the actions to DocentEndLayout. The layout only draws the
 * screen and calls those lambdas, so every navigation change goes through model.receiveEvent. The
 * replay and another-docent actions call stopSpeak before they send their event.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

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
import androidx.compose.runtime.remember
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
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.QrAreaDocent
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.secondary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import timber.log.Timber

import unnamed.getHdp
import unnamed.getHsp

/**
 * Reads the view model from LocalMainViewModel, so it must be composed under a provider of that
 * local. It needs no parameters because every input comes from the model.
 */
@Composable
fun DocentEnd() {
    // Runs first in each composition with the DocentStandby route, before any model state is read.
    StandbyEffect(route = NavRoute.DocentStandby.route)

    // model
    val model: MainViewModel = LocalMainViewModel.current
    // remember keeps the first reference returned by model.docentId for as long as this
    // composition lives. The click lambdas read .value when they run, not when the screen is
    // composed.
    val docentId = remember {
        model.docentId
    }
    // Held the same way as docentId. The when block in the replay action reads docentType.value at
    // click time.
    val docentType = remember {
        model.docentType
    }
    val context = LocalContext.current

    // view
    DocentEndLayout(
        btnReplayText = stringResource(R.string.docent_normal_end_b1),
        onClickReplay = withSound({
            // [button-replay-click] --> navigate-docent-play -------------------------------
            model.stopSpeak()
            // Each known type restarts from its own fixed id. Any other type sends a navigation
            // event to the choice screen instead and returns, so the class check below runs only
            // for the known types.
            when (docentType.value) {
                DocentType.AirHall -> {
                    model.setDocentId("1")
                }

                DocentType.AirForce -> {
                    model.setDocentId("8")
                }

                else -> {
                    model.receiveEvent(Event.Navigate(NavRoute.DocentChoice))
                    return@withSound
                }
            }

            // A Move docent restarts through DocentMove with moveCheck set. Every other class pops
            // back to the play screen. docentId.value is read only here, after the when block
            // above has run.
            if (model.docentClass.value == DocentClass.Move) {
                model.receiveEvent(Event.DocentMove(id = docentId.value, moveCheck = true))
            } else {
                // NavigatePopupTo takes only the DocentPlay route here, unlike the Navigate events
                // below, which give a separate popupTo target.
                model.receiveEvent(
                    Event.NavigatePopupTo(
                        route = NavRoute.DocentPlay
                    )
                )
            }
        }, context),
        btnAnotherText = stringResource(R.string.docent_normal_end_b2),
        onClickAnother = withSound({
            // [button-another-click] --> navigate-docent-choice --------------------------
            model.stopSpeak()
            // Passes Main as popupTo, the same pairing the chat button uses.
            model.receiveEvent(
                Event.Navigate(
                    route = NavRoute.DocentChoice,
                    popupTo = NavRoute.Main
                )
            )
        }, context),
        btnEtcText = stringResource(R.string.docent_normal_end_b5),
        btnEtcPainter = R.drawable.jeju_mic_48,
        onClickChatBtn = withSound({
            // Logs the id current at click time, which lets the chosen docent be traced when the
            // visitor leaves for chat.
            Timber.i("[docent-end] docent-id: ${docentId.value}")
            // Chat opens with Main as popupTo, the same pairing the another-docent action uses for
            // DocentChoice.
            model.receiveEvent(
                Event.Navigate(
                    route = NavRoute.Chat,
                    popupTo = NavRoute.Main
                )
            )
        }, context),
        btnMainText = stringResource(R.string.docent_normal_end_b4),
        onClickMain = withSound({
            // NavigateClear carries no route, which sets it apart from the other navigation events
            // on this screen.
            model.receiveEvent(Event.NavigateClear)
        }, context),
        onClickGoStandby = withSound({
            model.receiveEvent(Event.StandbyMove)
        }, context)
    )
}


/**
 * Stateless and previewable: every parameter has a default, so CLOiPreviews can render it without
 * a view model. Clicks only call the lambdas passed in.
 */
@CLOiPreviews
@Composable
fun DocentEndLayout(
    btnReplayText: String = "Replay",
    onClickReplay: () -> Unit = {},
    btnAnotherText: String = "Another",
    onClickAnother: () -> Unit = {},
    btnEtcText: String = "Etc",
    btnEtcPainter: Int = R.drawable.jeju_mic_48,
    onClickChatBtn: () -> Unit = {},
    btnMainText: String = "Main",
    onClickMain: () -> Unit = {},
    onClickGoStandby: () -> Unit = {}
) {

    // Children stack from the top and are centred horizontally. Fixed spacers set the vertical
    // rhythm. Without the image, the heights add up to 1172 in getHdp units: 60+121 for the top
    // row, then 47, 80, 48, 120, 90, 90, 132, 20, 132 and 232.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // QR area with the chat button
        Row(
            modifier = Modifier
                .padding(top = getHdp(60), start = getHdp(60), end = getHdp(60))
                .fillMaxWidth()
                .height(getHdp(121)),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // QrAreaDocent sizes itself and sits at the row's start.
            QrAreaDocent()

            // With weight 1f this spacer takes all the leftover width. That pushes the chat pill
            // to the far end, so SpaceAround has no free space left to share out.
            Spacer(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight()
            )

            // Modifier order matters here. The clip comes before clickable, so the ripple stays
            // inside the pill. The padding comes after clickable, so the whole 227 by 96 area
            // responds to touch, not just the padded content.
            Row(
                modifier = Modifier
                    .size(getHdp(227), getHdp(96))
                    .clip(CircleShape)
                    .background(primary, shape = CircleShape)
                    .clickable {
                        onClickChatBtn()
                    }
                    .padding(horizontal = getHdp(20)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is fixed to jeju_mic_48 and does not read any parameter.
                Image(
                    painter = painterResource(id = R.drawable.jeju_mic_48),
                    contentDescription = ""
                )

                Spacer(modifier = Modifier.width(getHdp(15)))

                // maxTextSize of getHsp(32) matches the 32 in typoHeading(32). Text can shrink
                // below that size but never grow past it, and it may wrap to two lines inside the
                // 96-high pill.
                AutoSizeText(
                    text = stringResource(id = R.string.docent_end_b1),
                    modifier = Modifier.wrapContentSize(),
                    maxTextSize = getHsp(32),
                    alignment = Alignment.Center,
                    maxLines = 2,
                    style = typoHeading(32).copy(color = textWhite),
                )
            }
        }

        Spacer(modifier = Modifier.size(getHdp(47)))

        // Both headline texts get a fixed 960-wide box with centred alignment, so different string
        // lengths do not move the elements below.
        Text(
            text = stringResource(id = R.string.docent_end_x2),
            modifier = Modifier.size(getHdp(960), getHdp(80)),
            textAlign = TextAlign.Center,
            style = typoHeading(64),
        )

        Spacer(modifier = Modifier.size(getHdp(48)))

        Text(
            text = stringResource(id = R.string.docent_end_x1),
            modifier = Modifier.size(getHdp(960), getHdp(120)),
            textAlign = TextAlign.Center,
            style = typoParagraph(40),
        )

        Spacer(modifier = Modifier.size(getHdp(90)))

        // The image keeps its intrinsic size. Its height is the only part of the column's vertical
        // total not fixed in this file.
        Image(
            painter = painterResource(id = R.drawable.docent_end),
            contentDescription = "제주 도슨트 종료"
        )

        Spacer(modifier = Modifier.size(getHdp(90)))

        // Here background is given CircleShape directly and the clip comes before clickable, so
        // both the fill and the ripple are rounded.
        Row(
            modifier = Modifier
                .size(getHdp(788), getHdp(132))
                .background(secondary, shape = CircleShape)
                .clip(CircleShape)
                .clickable(
                    onClick = onClickMain
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.jeju_home_48),
                contentDescription = "홈 화면으로 이동"
            )

            Spacer(modifier = Modifier.size(getHdp(24)))

            Text(
                text = stringResource(id = R.string.docent_end_b2),
                style = typoHeading(48).copy(
                    color = textWhite
                )
            )
        }

        Spacer(modifier = Modifier.size(getHdp(20)))

        // wrapContentSize lets this row be exactly as wide as its children: 384 + 20 + 384 = 788.
        // That matches the 788 width of the main button above, so the two rows line up edge to
        // edge.
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // Here background is given no shape and relies on the earlier clip to get its rounded
            // ends. Moving the clip after the background would draw a square fill.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(getHdp(384), getHdp(132))
                    .background(
                        background3
                    )
                    .clickable(
                        onClick = onClickAnother
                    )
                    .padding(horizontal = getHdp(20)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The tint forces the icon to pureWhite, whatever colours the drawable itself
                // holds.
                Image(
                    painter = painterResource(id = R.drawable.jeju_other_docent_48),
                    contentDescription = "다른 해설 듣기",
                    colorFilter = ColorFilter.tint(pureWhite)
                )

                Spacer(modifier = Modifier.size(getHdp(16)))

                // The label shrinks to fit, capped at getHsp(32). The replay label below uses
                // plain Text at the same style, so it is not resized.
                AutoSizeText(
                    text = stringResource(id = R.string.docent_end_b3),
                    maxTextSize = getHsp(32),
                    alignment = Alignment.Center,
                    style = typoHeading(32),
                )
            }

            Spacer(modifier = Modifier.size(getHdp(20)))

            // Built the same way as the another-docent button, at the same 384 by 132 size, so the
            // pair is symmetric around the 20-wide spacer.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .size(getHdp(384), getHdp(132))
                    .background(
                        background3
                    )
                    .clickable(
                        onClick = onClickReplay
                    )
                    .padding(horizontal = getHdp(20)),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.jeju_replay_48),
                    contentDescription = "다시 듣기",
                    colorFilter = ColorFilter.tint(pureWhite)
                )

                Spacer(modifier = Modifier.size(getHdp(16)))

                Text(
                    text = stringResource(id = R.string.docent_end_b4),
                    style = typoHeading(32),
                )
            }
        }

        // The final 232 spacer is the largest single gap. It keeps the button rows raised from the
        // bottom edge, because the column is laid out from the top.
        Spacer(modifier = Modifier.size(getHdp(232)))

    }
}
