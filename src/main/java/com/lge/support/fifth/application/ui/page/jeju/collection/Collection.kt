/*
 * Renders a collection landing page with three sections and five tappable areas, each wired to a
 * navigation action on the shared MainViewModel. Collection reads the model from
 * LocalMainViewModel, builds a map from string keys to actions, and hands it to the private
 * CollectionContent layout. That layout looks up an action by its key when an area is tapped.
 * Three exhibit buttons store an exhibit value on the model before navigating to one common
 * exhibit route, while the other two navigate straight to their own routes. The preview renders
 * the same layout with no-op actions, so the layout never touches the model directly.
 */
package com.lge.support.fifth.application.ui.page.jeju.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background3
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.hdp

@Composable
fun Collection() {
    // The model comes from a composition local rather than a parameter, so every action in the map
    // below targets whichever MainViewModel the surrounding tree provides.
    val model: MainViewModel = LocalMainViewModel.current

    // Keys are plain strings matched by the lookups in CollectionContent. A mismatch on either
    // side leaves that area inert rather than failing, since the lookups use ?.invoke(). The map
    // is not remembered, so it is built again on each recomposition.
    val buttonClickedMap = mapOf<String, () -> Unit>(
        "collection_b1" to { model.receiveEvent(Event.Navigate(NavRoute.Vr1)) },
        "collection_b2" to {
            // The exhibit is stored first and the navigation sent second. b2, b3 and b4 all go to
            // the same CollectionExhibit route, so this stored value is the only thing that tells
            // them apart.
            model.setCollectionContent(CollectionContent.EXHIBIT_X1)
            model.receiveEvent(Event.Navigate(NavRoute.CollectionExhibit))
        },
        "collection_b3" to {
            model.setCollectionContent(CollectionContent.EXHIBIT_X2)
            model.receiveEvent(Event.Navigate(NavRoute.CollectionExhibit))
        },
        "collection_b4" to {
            model.setCollectionContent(CollectionContent.EXHIBIT_X3)
            model.receiveEvent(Event.Navigate(NavRoute.CollectionExhibit))
        },
        "collection_b5" to { model.receiveEvent(Event.Navigate(NavRoute.ThreeD)) }
    )
    // BasePageTemplate supplies the page frame with background1, and the content lambda receives
    // only the action map, never the model.
    BasePageTemplate(
        backgroundColor = background1
    ) {
        CollectionContent(buttonClickedMap)
    }
}

@Composable
private fun CollectionContent(
    buttonClickedActionMap: Map<String, () -> Unit>
) {
    // The outer column spaces the three sections 48.hdp apart, and hdp sizes every dimension on
    // this page.
    Column(
        modifier = Modifier.padding(horizontal = 60.hdp, vertical = 48.hdp),
        verticalArrangement = Arrangement.spacedBy(48.hdp),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.collection_x1),
                style = typoHeading(48)
            )
            Spacer(Modifier.height(8.hdp))
            Text(
                text = stringResource(id = R.string.collection_x2),
                style = typoParagraph(32)
            )
            Spacer(Modifier.height(24.hdp))

            // This is the tap target for collection_b1. clip comes before background so the fill
            // takes the rounded shape, and padding comes after soundClickable so the padded margin
            // is part of the clickable area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(30.hdp))
                    .background(background3)
                    .soundClickable {
                        // A missing key yields null, and the tap then does nothing instead of
                        // throwing.
                        buttonClickedActionMap["collection_b1"]?.invoke()
                    }
                    .padding(horizontal = 32.hdp, vertical = 40.hdp),
                verticalArrangement = Arrangement.spacedBy(34.hdp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(R.string.collection_b1),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = textWhite,
                    textAlign = TextAlign.Center,
                    style = typoHeading(32)
                )
                Image(
                    painter = painterResource(R.drawable.collection_1),
                    contentDescription = null
                )
            }
        }
        // The second section has a heading and the exhibit row but, unlike the other two sections,
        // no paragraph text.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.collection_x3),
                style = typoHeading(48)
            )
            Spacer(Modifier.height(24.hdp))
            // Three equal-weight buttons share the row width left after the two 30.hdp gaps. For
            // example, a 900.hdp-wide row leaves 840.hdp, so each button gets 280.hdp.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .height(300.hdp),
                horizontalArrangement = Arrangement.spacedBy(30.hdp),
                verticalAlignment = Alignment.Top ,
            ) {
                // Each exhibit button forwards to its own map key. The lambdas capture the map, so
                // CollectionExhibitButton itself knows nothing of keys or routes.
                CollectionExhibitButton(
                    modifier = Modifier.weight(1F),
                    title = stringResource(R.string.collection_b2),
                    painter = painterResource(id = R.drawable.collection_2),
                    onClicked = { buttonClickedActionMap["collection_b2"]?.invoke() }
                )
                CollectionExhibitButton(
                    modifier = Modifier.weight(1F),
                    title = stringResource(R.string.collection_b3),
                    painter = painterResource(id = R.drawable.collection_3),
                    onClicked = { buttonClickedActionMap["collection_b3"]?.invoke() }
                )
                CollectionExhibitButton(
                    modifier = Modifier.weight(1F),
                    title = stringResource(R.string.collection_b4),
                    painter = painterResource(id = R.drawable.collection_4),
                    onClicked = { buttonClickedActionMap["collection_b4"]?.invoke() }
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.collection_x4),
                style = typoHeading(48)
            )
            Spacer(Modifier.height(8.hdp))
            Text(
                text = stringResource(id = R.string.collection_x5),
                style = typoParagraph(32)
            )
            Spacer(Modifier.height(24.hdp))
            // Instead of a solid colour, this area paints the collection_6 drawable behind its
            // content, and a tap dispatches the collection_b5 action.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .paint(painter = painterResource(R.drawable.collection_6))
                    .clip(RoundedCornerShape(30.hdp))
                    .soundClickable {
                        buttonClickedActionMap["collection_b5"]?.invoke()
                    }
                    .padding(horizontal = 32.hdp, vertical = 54.hdp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.collection_b6),
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = textWhite,
                    textAlign = TextAlign.Center,
                    style = typoHeading(32)
                )
            }
        }
    }
}

/**
 * This is the shared card for the three exhibit choices: a fixed 300.hdp height matching the row,
 * a rounded background3 fill, and the title and image spread with SpaceEvenly. The caller's
 * modifier comes first in the chain, so its weight is applied before the card's own height, clip
 * and click handling.
 */
@Composable
private fun CollectionExhibitButton(
    modifier: Modifier,
    title: String,
    painter: Painter,
    onClicked: () -> Unit
) {
    Column(
        modifier = modifier
            .height(300.hdp)
            .clip(RoundedCornerShape(30.hdp))
            .background(background3)
            .soundClickable { onClicked() },
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is centred and white on the background3 fill, matching the text style of the
        // collection_b1 card above.
        Text(
            text = title,
            color = textWhite,
            textAlign = TextAlign.Center,
            style = typoHeading(32)
        )
        Image(painter = painter, contentDescription = null)
    }
}

@CLOiPreviews
@Composable
private fun CollectionPreview() {
    // These are the same five keys Collection uses, each mapped to an empty lambda, so every tap
    // in the preview is a no-op and no MainViewModel is needed.
    val map = mapOf(
        "collection_b1" to {},
        "collection_b2" to {},
        "collection_b3" to {},
        "collection_b4" to {},
        "collection_b5" to {},
    )
    // A full-size Box with background1 gives the preview the same page colour that
    // BasePageTemplate sets in Collection.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
        contentAlignment = Alignment.TopStart
    ) {
        CollectionContent(map)
    }
}
