/*
 * Builds a page of eight image tiles laid out two per row, each reporting a fixed key string when
 * tapped. ThreeD supplies the handler: it appends the key after an underscore to the ThreeDDetail
 * route and hands a NavigateByName event to the main view model taken from LocalMainViewModel.
 * Content holds the grid and the eight keys, ImageButton draws one tile, and the preview renders
 * Content with an empty handler.
 */
package com.lge.support.fifth.application.ui.page.jeju.collection

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalMainViewModel

import unnamed.hdp
import unnamed.hsp

/*
 * 3D Page
 */
@Composable
fun ThreeD() {
    // Local Instances
    val model = LocalMainViewModel.current

    BasePageTemplate(backgroundColor = background1) {
        Content {
            // The name is the route string, an underscore, then the tile key, so tapping the first
            // tile sends NavRoute.ThreeDDetail.route + "_3d_b1".
            model.receiveEvent(Event.NavigateByName(NavRoute.ThreeDDetail.route + "_" + it))
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Content(onButtonClicked: (String) -> Unit) {
    // With maxItemsInEachRow = 2 the eight tiles form four rows. One row is 460 + 40 + 460 = 960
    // hdp wide, plus 60 hdp padding on each side, for 1080 hdp in all.
    FlowRow(
        modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 60.hdp, vertical = 48.hdp),
        horizontalArrangement = Arrangement.spacedBy(40.hdp),
        verticalArrangement = Arrangement.spacedBy(40.hdp),
        maxItemsInEachRow = 2
    ) {
        // Each tile pairs a string resource, a drawable and a key with the same number, so adding
        // or reordering a tile means changing all three together.
        ImageButton(
            title = stringResource(R.string.three_d_b1),
            image = painterResource(R.drawable.three_d_1)) {
            onButtonClicked("3d_b1")
        }
        ImageButton(
            title = stringResource(R.string.three_d_b2),
            image = painterResource(R.drawable.three_d_2)) {
            onButtonClicked("3d_b2")
        }
        ImageButton(
            title = stringResource(R.string.three_d_b3),
            image = painterResource(R.drawable.three_d_3)) {
            onButtonClicked("3d_b3")
        }
        ImageButton(
            title = stringResource(R.string.three_d_b4),
            image = painterResource(R.drawable.three_d_4)) {
            onButtonClicked("3d_b4")
        }
        ImageButton(
            title = stringResource(R.string.three_d_b5),
            image = painterResource(R.drawable.three_d_5)) {
            onButtonClicked("3d_b5")
        }
        ImageButton(
            title = stringResource(R.string.three_d_b6),
            image = painterResource(R.drawable.three_d_6)) {
            onButtonClicked("3d_b6")
        }
        ImageButton(
            title = stringResource(R.string.three_d_b7),
            image = painterResource(R.drawable.three_d_7)) {
            onButtonClicked("3d_b7")
        }
        ImageButton(
            title = stringResource(R.string.three_d_b8),
            image = painterResource(R.drawable.three_d_8)) {
            onButtonClicked("3d_b8")
        }
    }
}

@Composable
private fun ImageButton(title: String, image: Painter, onClicked: () -> Unit) {
    // The size is set first, so the rounded clip and the click handler both act on the fixed 460
    // by 340 area.
    Box(
        modifier = Modifier
            .size(460.hdp, 340.hdp)
            .clip(RoundedCornerShape(20.hdp))
            .soundClickable(onClick = { onClicked() }),
        contentAlignment = Alignment.TopStart
    ) {
        // The image has no content description, so the title drawn over it is the tile's only
        // text.
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // Box draws its children in order, so this half-transparent black layer sits above the
        // image and below the title, darkening the picture behind the white text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(pureBlack.copy(alpha = 0.5F))
        )
        // The title is pinned to the top-start corner, inset 36 hdp horizontally and 42 hdp
        // vertically, and is limited to three lines.
        AutoSizeText(
            text = title,
            modifier = Modifier.padding(36.hdp, 42.hdp),
            color = textWhite,
            fontSize = 48.hsp,
            maxLines = 3,
            style = typoHeading(48)
        )
    }
}

@CLOiPreviews
@Composable
private fun ThreeDPreview() {
    // Uses a plain Box with the page background in place of BasePageTemplate, so the preview needs
    // no view model.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(background1),
        contentAlignment = Alignment.TopStart
    ) {
        // The handler is empty, so taps in the preview do nothing.
        Content {}
    }
}
