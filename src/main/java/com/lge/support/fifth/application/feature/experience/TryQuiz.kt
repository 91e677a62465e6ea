/*
 * Builds a quiz entry screen. TryQuiz reads the shared view model's store and wraps
 * TryQuizContents in a page template with a background image. A tap on the first card becomes a
 * navigation event to the quiz play route. The second card only flips local dialog state, which
 * opens a dialog showing a QR image and a caption. The store's language string is passed down to
 * decide whether a logo is drawn over the second card. InfoBox2 is the shared fixed-size card that
 * both entries use.
 */
package com.lge.support.fifth.application.feature.experience

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoMain
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel

import unnamed.hdp
import unnamed.hsp

@Composable
fun TryQuiz() {
    val viewModel = LocalSharedViewModel.current
    // The state is collected with lifecycle awareness, so TryQuiz recomposes on each new store
    // state; only language is read from it here.
    val store by viewModel.store.stateFlow.collectAsStateWithLifecycle()

    BasePageTemplate(
        backgroundImg = R.drawable.quiz_try_background,
    ) {
        // Navigation is sent to the view model as an Event rather than performed directly, so the
        // view model decides how the route change happens.
        TryQuizContents(
            onClick = {
                viewModel.receiveEvent(Event.NavigateByName("try-quiz-play"))
            },
            language = store.language
        )
    }
}

/**
 * The default no-op click and "ko" language let the preview render without a shared view model.
 */
@CLOiPreviews
@Composable
private fun TryQuizContents(
    onClick: () -> Unit = {},
    language: String = "ko",
) {
    // The flag is held with remember, so it survives recomposition but resets whenever this
    // composable leaves the composition.
    var showDialog by remember { mutableStateOf(false) }

    // The dialog exists only while the flag is true. Both onDismissRequest and the close button
    // set it false, which removes the dialog.
    if (showDialog)
        Dialog(onDismissRequest = { showDialog = false }) {
            // Alignment.End pushes the close button to the right edge above the card. Both
            // children are 320 wide, so the button lines up with the card's right side.
            Column(
                modifier = Modifier.width(320.hdp),
                verticalArrangement = Arrangement.spacedBy(24.hdp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.End
            ) {
                // The clip comes before the background, so the half-transparent black fills a
                // 72-wide circle rather than a square.
                Box(
                    modifier = Modifier
                        .size(72.hdp)
                        .clip(CircleShape)
                        .background(PureBlack.copy(.5f))
                        .soundClickable { showDialog = false },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_close_white),
                        contentDescription = "close button",
                        modifier = Modifier.size(32.hdp)
                    )
                }

                // The background uses the same 24 rounded shape as the clip. Padding comes last,
                // so the QR and caption sit 40 inside the white area.
                Column(
                    Modifier
                        .width(320.hdp)
                        .clip(RoundedCornerShape(24.hdp))
                        .background(PureWhite, RoundedCornerShape(24.hdp))
                        .padding(40.hdp),
                    verticalArrangement = Arrangement.spacedBy(16.hdp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // ContentScale.None draws the QR at its intrinsic size, without stretching it
                    // to fit the card.
                    Image(
                        painter = painterResource(R.drawable.try_quiz_qr),
                        contentDescription = null,
                        contentScale = ContentScale.None
                    )
                    // The caption is held to one line, with 36 as the largest text size allowed.
                    AutoSizeText(
                        text = stringResource(R.string.try_quiz_x3),
                        maxTextSize = 36.hsp,
                        alignment = Alignment.Center,
                        maxLines = 1,
                        style = typoHeading(36)
                    )
                }
            }
        }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 60.hdp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.size(48.hdp))
        Text(
            text = stringResource(R.string.try_quiz_x1),
            style = typoMain(72)
        )
        Spacer(Modifier.size(8.hdp))
        Text(
            text = stringResource(R.string.try_quiz_x2),
            style = typoParagraph(36)
        )

        Spacer(Modifier.size(91.hdp))

        Column(
            verticalArrangement = Arrangement.spacedBy(24.hdp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only this card forwards the onClick given by TryQuiz, so tapping it navigates; the
            // second card opens the dialog instead.
            InfoBox2(
                title = stringResource(R.string.try_quiz_b1),
                imageRes = R.drawable.try_quiz_b1,
                onClick = onClick
            )

            // The logo is declared after the card, so it is drawn on top of it, offset 48 from the
            // card's top-left corner.
            Box(contentAlignment = Alignment.TopStart) {
                InfoBox2(
                    title = stringResource(R.string.try_quiz_b2),
                    imageRes = R.drawable.try_quiz_b2,
                    onClick = { showDialog = true }
                )

                // The string must equal "ko" exactly; any other value shows no logo.
                if (language == "ko") Image(
                    painter = painterResource(R.drawable.try_quiz_b2_logo),
                    contentDescription = null,
                    Modifier.padding(start = 48.hdp, top = 48.hdp)
                )
            }
        }
    }
}

@Composable
fun InfoBox2(
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.try_quiz_b1),
    imageRes: Int = R.drawable.try_quiz_b1,
    language: String = "ko",
    isEnabled: Boolean = true,
    onClick: () -> Unit = {}
) {
    // The caller's modifier is applied before everything else, so for example a caller's padding
    // sits outside the shadow. The shadow comes before the clip so it is not cut off. Because the
    // background precedes alpha, a disabled card keeps an opaque white face while its image and
    // title fade to 0.2.
    Box(
        modifier = modifier
            .shadow(10.hdp, RoundedCornerShape(24.hdp))
            .size(960.hdp, 480.hdp)
            .clip(RoundedCornerShape(24.hdp))
            .background(Color.White)
            .alpha(if (isEnabled) 1f else 0.2f)
            .soundClickable(isEnabled, onClick),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop scales the image to cover the full 960 width and cuts any overflow; the rounded
        // clip trims its bottom corners.
        Image(
            painter = painterResource(imageRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(),
            contentScale = ContentScale.Crop
        )
        // TextAlign.Center centres the lines only within the text's own width, while the text
        // block itself stays pinned to the top-left padding.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(
                    start = 58.hdp,
                    top = 51.5.hdp,
                ),
            style = typoMain(48),
            textAlign = TextAlign.Center,
        )
    }
}
