/*
 * Builds a docent page that offers one quiz and six puzzles as tappable image cards.
 * DocentInteractive reads the main view model from a composition local and passes
 * DocentInteractiveContent two callbacks: one stores a puzzle id on the model, the other wraps a
 * route in a navigation event. Every card's click stores its id first and then navigates, so the
 * id is already on the model when the event is sent. Id 0 leads to the quiz route, and ids 1
 * through 6 lead to the puzzle route.
 */
package com.lge.support.fifth.application.ui.page.jeju.interactive

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.LocalMainViewModel
import unnamed.hdp

@Composable
fun DocentInteractive() {
    // The model is read once here and captured by both lambdas, so the content composable receives
    // plain callbacks and never touches the view model type.
    val model = LocalMainViewModel.current
    BasePageTemplate {
        DocentInteractiveContent(
            navigate = { navRoute ->
                model.receiveEvent(Event.Navigate(navRoute))
            },
            setPuzzleId = { id ->
                model.setPuzzleId(id)
            }
        )
    }
}

/**
 * Holds no state of its own. Every action goes out through the two callbacks, so the layout can be
 * composed with any handlers.
 */
@Composable
private fun DocentInteractiveContent(
    navigate: (route: NavRoute) -> Unit,
    setPuzzleId: (id: Int) -> Unit
) {
    Column (
        modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 48.hdp, horizontal = 60.hdp),
        verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(R.string.docent_interactive_x1),
            style = typoHeading(64)
        )

        // This is the only card that sets id 0 and routes to QuizPlay. The id is stored before
        // navigate is called, so it is already on the model when the navigation event is sent.
        InteractiveQuizButton(
            image = painterResource(R.drawable.docent_interactive_1),
            text = stringResource(R.string.docent_interactive_b1),
            onClick = {
                setPuzzleId(0)
                navigate(NavRoute.QuizPlay)
            }
        )

        Text(
            text = stringResource(R.string.docent_interactive_x2),
            modifier = Modifier.fillMaxWidth(),
            style = typoHeading(64)
        )

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(40.hdp),
            horizontalAlignment = Alignment.Start
        ){
            // Two rows hold three cards each. A card is a fixed 292 hdp wide, so a row needs 3 ×
            // 292 + 2 × 40 = 956 hdp, plus 60 hdp of page padding on each side, which comes to
            // 1076 hdp in all.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(40.hdp),
                verticalAlignment = Alignment.Top
            ) {
                // The puzzle ids run one below the image number. For example, drawable
                // docent_interactive_2 and string b2 go with id 1, and docent_interactive_7 goes
                // with id 6. A new card must keep this mapping in step with the ids used on the
                // puzzle screen.
                InteractivePuzzleButton(
                    image = painterResource(R.drawable.docent_interactive_2),
                    text = stringResource(R.string.docent_interactive_b2),
                    onClick = {
                        setPuzzleId(1)
                        navigate(NavRoute.PuzzlePlay)
                    }
                )

                InteractivePuzzleButton(
                    image = painterResource(R.drawable.docent_interactive_3),
                    text = stringResource(R.string.docent_interactive_b3),
                    onClick = {
                        setPuzzleId(2)
                        navigate(NavRoute.PuzzlePlay)
                    }
                )

                InteractivePuzzleButton(
                    image = painterResource(R.drawable.docent_interactive_4),
                    text = stringResource(R.string.docent_interactive_b4),
                    onClick = {
                        setPuzzleId(3)
                        navigate(NavRoute.PuzzlePlay)
                    }
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(40.hdp),
                verticalAlignment = Alignment.Top
            ) {
                InteractivePuzzleButton(
                    image = painterResource(R.drawable.docent_interactive_5),
                    text = stringResource(R.string.docent_interactive_b5),
                    onClick = {
                        setPuzzleId(4)
                        navigate(NavRoute.PuzzlePlay)
                    }
                )

                InteractivePuzzleButton(
                    image = painterResource(R.drawable.docent_interactive_6),
                    text = stringResource(R.string.docent_interactive_b6),
                    onClick = {
                        setPuzzleId(5)
                        navigate(NavRoute.PuzzlePlay)
                    }
                )

                InteractivePuzzleButton(
                    image = painterResource(R.drawable.docent_interactive_7),
                    text = stringResource(R.string.docent_interactive_b7),
                    onClick = {
                        setPuzzleId(6)
                        navigate(NavRoute.PuzzlePlay)
                    }
                )
            }
        }
    }
}

@Composable
private fun InteractiveQuizButton(
    image: Painter,
    text: String,
    onClick: () -> Unit
) {
    // Clip is applied before background so the translucent fill (15% white) follows the rounded
    // corners. soundClickable comes before padding, so the padded area is part of the tap target
    // too.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(24.hdp))
            .background(
                color = PureWhite.copy(alpha = 0.15f)
            )
            .soundClickable(onClick = { onClick() })
            .padding(24.hdp),
        verticalArrangement = Arrangement.spacedBy(24.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        // The image stretches to the card's width at a fixed 375 hdp height. Its
        // contentDescription is null, so only the text below describes the card.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(375.hdp)
                .clip(RoundedCornerShape(16.hdp))
        )

        Text(
            text = text,
            style = typoHeading(36)
        )
    }
}

@Composable
private fun InteractivePuzzleButton(
    image: Painter,
    text: String,
    onClick: () -> Unit
) {
    // The puzzle card has no background. Its clip rounds only the top corners by 48 hdp, and
    // soundClickable is applied after that clip. The card's fixed width sets the spacing
    // arithmetic for each row.
    Column(
        modifier = Modifier
            .width(292.hdp)
            .clip(RoundedCornerShape(topStart = 48.hdp, topEnd = 48.hdp))
            .soundClickable(onClick = { onClick() }),
        verticalArrangement = Arrangement.spacedBy(24.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        // No size modifier is set, so the image lays out at the painter's intrinsic size inside
        // the 292 hdp column. It is clipped to 48 hdp corners on all sides.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(48.hdp))
        )

        // The text fills the card's width and is centred, so labels of different lengths sit
        // centred under their images.
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typoHeading(36)
        )
    }
}
