/*
 * Builds a Compose screen for a collection page. Collection wraps CollectionContent in
 * BasePageTemplate with the background1 colour and passes it a map from string keys to click
 * callbacks. CollectionContent stacks three sections in a padded column, and only the first
 * section's dark rounded panel reads that map. CollectionExhibitButton draws a fixed-height card
 * with a title and an image and forwards taps to its callback. The preview renders the same
 * content with empty callbacks inside a plain Box.
 */
package com.lge.support.fifth.application.feature.collection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.secondary
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.hdp

@Composable
fun Collection() = BasePageTemplate(backgroundColor = background1) {

    // The keys must match the strings CollectionContent looks up. Only "collection_b1" is read
    // there, so the other four entries never change this layout's behaviour.
    CollectionContent(
        mapOf(
            "collection_b1" to {},
            "collection_b2" to {},
            "collection_b3" to {},
            "collection_b4" to {},
            "collection_b5" to {}
        )
    )
}

@Composable
private fun CollectionContent(buttonClickedActionMap: Map<String, () -> Unit>) {
    // The outer padding is 60 horizontally and 48 vertically, and each of the three sections is
    // separated by 48, all in hdp units.
    Column(Modifier.padding(60.hdp, 48.hdp), Arrangement.spacedBy(48.hdp), Alignment.Start) {
        Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
            Text(stringResource(R.string.main_b1), style = typoHeading(48))
            Spacer(Modifier.height(8.hdp))
            Text(stringResource(R.string.main_b1), style = typoParagraph(32))

            Spacer(Modifier.height(24.hdp))

            // Modifier order matters here. Clip comes before background, so the 80% black fill
            // gets 30 hdp rounded corners. The click handler comes before the padding, so the
            // whole padded panel is the touch target. A tap looks up "collection_b1" with a safe
            // call, so if that key is absent the tap does nothing.
            Column(Modifier
                .fillMaxWidth()
                .clip(shape = RoundedCornerShape(30.hdp))
                .background(pureBlack.copy(alpha = 0.8f))
                .soundClickable(onClick = {
                    buttonClickedActionMap["collection_b1"]?.invoke()
                })
                .padding(horizontal = 32.hdp, vertical = 40.hdp),
                Arrangement.spacedBy(34.hdp),
                Alignment.CenterHorizontally
            ) {
                // Filling the width together with centered alignment keeps each wrapped line
                // centered, not just the text block.
                Text(
                    stringResource(R.string.main_b1), Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = typoHeading(32),
                    color = textWhite
                )
            }
        }
        Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
            Text(stringResource(R.string.main_b1), style = typoHeading(48))
            Spacer(Modifier.height(24.hdp))

            // The row is fixed at 300 hdp tall with 30 hdp gaps, which matches the 300 hdp height
            // CollectionExhibitButton gives itself.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(300.hdp), Arrangement.spacedBy(30.hdp), Alignment.Top
            ) {
            }
        }
        Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
            Text(stringResource(R.string.main_b1), style = typoHeading(48))
            Spacer(Modifier.height(8.hdp))
            Text(stringResource(R.string.main_b1), style = typoParagraph(32))

            Spacer(Modifier.height(24.hdp))

            // Unlike the first section's panel, this column has no fill, clip or click handler.
            Column(Modifier.fillMaxWidth(), Arrangement.Top, Alignment.Start) {
                Text(
                    stringResource(R.string.main_b1), Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = typoHeading(32),
                    color = textWhite
                )
            }
        }
    }
}

/**
 * The caller sets the width through the modifier, while the height is always 300 hdp. Clip runs
 * before the secondary background, and the click handler is applied last, so the ripple stays
 * inside the rounded shape. SpaceEvenly splits the leftover height equally around the title and
 * the image.
 */
@Composable
private fun CollectionExhibitButton(
    modifier: Modifier,
    title: String,
    painter: Painter,
    onClicked: () -> Unit
) {
    Column(
        modifier
            .height(300.hdp)
            .clip(shape = RoundedCornerShape(30.hdp))
            .background(secondary)
            .soundClickable(onClick = { onClicked() }),
        Arrangement.SpaceEvenly,
        Alignment.CenterHorizontally
    ) {
        Text(
            title,
            textAlign = TextAlign.Center,
            style = typoHeading(32),
            color = textWhite
        )
        // A null content description makes accessibility services skip the image, leaving the
        // title text as the card's label.
        Image(painter, null)
    }
}

@CLOiPreviews
@Composable
private fun CollectionPreview() {
    val buttonClickedMap = mapOf<String, () -> Unit>(
        "collection_b1" to {},
        "collection_b2" to {},
        "collection_b3" to {},
        "collection_b4" to {},
        "collection_b5" to {}
    )
    // BasePageTemplate is not used here; instead a full-size Box painted with background1
    // approximates the real page behind the content.
    Box(
        Modifier
            .fillMaxSize()
            .background(background1), contentAlignment = Alignment.TopStart
    ) {
        CollectionContent(buttonClickedMap)
    }
}
