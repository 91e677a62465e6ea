/*
 * Renders the closing screen of the quiz experience and turns the visitor's choice of next step
 * into navigation events on the shared view model. TryQuizEnd reads the context and the shared
 * model from composition locals, starts a standby effect, and passes three sound-wrapped callbacks
 * to Contents, which only does layout. Contents stacks a full-screen background, a centered column
 * of QR area, texts, an image and three buttons, and a bottom-anchored image drawn last.
 * VerticalIconButton is a fixed-size rounded tile that calls its onClick when tapped.
 */
package com.lge.support.fifth.application.feature.experience

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.QrAreaDocent
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.effect.StandbyEffect
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import unnamed.hdp

/**
 * 체험형도슨트 마지막 화면
 */
@Composable
fun TryQuizEnd() {
    // The context is used only to wrap each callback with withSound.
    val context = LocalContext.current
    val model = LocalSharedViewModel.current

    // StandbyEffect receives the standby docent route, while this screen's buttons never navigate
    // there themselves.
    StandbyEffect(NavRoute.DocentStandby.route)

    // Replay sends NavigateUp, so it goes back one step instead of to a fixed route. Chat sends
    // Chat together with Main as a second route, while the main button sends Main alone. Every
    // lambda is wrapped by withSound here, so Contents and VerticalIconButton get callbacks that
    // already play the sound.
    Contents(
        onClickReplay = {
            model.receiveEvent(Event.NavigateUp)
        }.withSound(context),
        onClickChat = {
            model.receiveEvent(Event.Navigate(NavRoute.Chat, NavRoute.Main))
        }.withSound(context),
        onClickMain = {
            model.receiveEvent(Event.Navigate(NavRoute.Main))
        }.withSound(context)
    )
}

/**
 * 메인 컨텐츠 레이아웃
 */
@Composable
@CLOiPreviews
private fun Contents(
    onClickReplay: () -> Unit = {},
    onClickChat: () -> Unit = {},
    onClickMain: () -> Unit = {}
) {
    // Box children are drawn in order, so the background comes first and the bottom image last.
    // The no-op default callbacks let the @CLOiPreviews preview render Contents without a model.
    Box(modifier = Modifier.fillMaxSize()) {
        // 배경화면 표시
        Image(
            painter = painterResource(id = R.drawable.exhibit_room_background),
            contentScale = ContentScale.FillBounds,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )

        // All sizes are in hdp units. With Arrangement.Top, any leftover height stays below the
        // buttons.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 48.hdp)
                .padding(horizontal = 60.hdp)
        ) {
            // 상단 바 QR 표시
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                QrAreaDocent()
            }

            // The fixed spacers of 66, 8, 59, 41 and 32 hdp set where each block sits, so a taller
            // text or image pushes everything below it down.
            Spacer(modifier = Modifier.size(66.hdp))

            // 마지막 화면 텍스트 표시
            Text(
                text = stringResource(R.string.try_quiz_end_x2),
                modifier = Modifier.fillMaxWidth(),
                style = typoMain(72),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.size(8.hdp))

            Text(
                text = stringResource(R.string.try_quiz_end_x3),
                modifier = Modifier.fillMaxWidth(),
                style = typoParagraph(36),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.size(59.hdp))

            Image(
                painter = painterResource(id = R.drawable.exhibit_docent_end_image_1),
                contentDescription = null
            )

            Spacer(modifier = Modifier.size(41.hdp))

            // The fixed 120 hdp height centers the heading vertically, so a one-line or two-line
            // heading leaves the buttons below in the same place.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.hdp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.try_quiz_end_x4),
                    style = typoHeading(48),
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.size(32.hdp))

            // This column holds a single Row, so its 16 hdp spacing only takes effect if more rows
            // are added.
            Column(
                verticalArrangement = Arrangement.spacedBy(16.hdp),
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxWidth()
            ) {
                // From left to right the buttons are replay, chat and main. Three 309 hdp tiles
                // and two 16 hdp gaps need 959 hdp of the padded width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(16.hdp),
                    verticalAlignment = Alignment.Top
                ) {
                    VerticalIconButton(
                        iconImage = painterResource(id = R.drawable.exhibit_docent_end_button_icon_1),
                        buttonText = stringResource(R.string.exhibit_docent_end_b1),
                        onClick = onClickReplay
                    )
                    VerticalIconButton(
                        iconImage = painterResource(id = R.drawable.exhibit_docent_end_button_icon_3),
                        buttonText = stringResource(R.string.exhibit_docent_end_b3),
                        onClick = onClickChat
                    )
                    VerticalIconButton(
                        iconImage = painterResource(id = R.drawable.exhibit_docent_end_button_icon_4),
                        buttonText = stringResource(R.string.exhibit_docent_end_b4),
                        onClick = onClickMain
                    )
                }
            }
        }

        // Drawn after the column and aligned to the Box's bottom center, this image sits on top of
        // anything it overlaps.
        Image(
            painter = painterResource(id = R.drawable.try_quiz_end_image),
            contentDescription = null,
            modifier = Modifier.align(Alignment.BottomCenter)
        )
    }
}

/**
 * Draws one button tile as an icon above a white label on the primary color. The whole 309 by 238
 * hdp tile is the click target.
 */
@Composable
private fun VerticalIconButton(iconImage: Painter, buttonText: String, onClick: () -> Unit = {}) {
    // Clipping comes before background and clickable, so both the fill and the touch feedback
    // follow the 32 hdp rounded corners.
    Box(
        modifier = Modifier
            .size(309.hdp, 238.hdp)
            .clip(shape = RoundedCornerShape(32.hdp))
            .background(color = primary)
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        // SpaceBetween in a 138 hdp column pins the 64 hdp icon to the top and the label to the
        // bottom. The gap between them is 74 hdp minus the label height, and the block is centered
        // in the 238 hdp tile.
        Column(
            modifier = Modifier
                .height(138.hdp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = iconImage,
                contentDescription = null,
                modifier = Modifier.size(64.hdp)
            )

            Text(
                text = buttonText,
                style = typoHeading(40).copy(color = pureWhite),
                textAlign = TextAlign.Center
            )
        }
    }
}
