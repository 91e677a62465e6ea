/*
 * Shows a docent place screen: a full-screen picture, a pill-shaped button near the top, and a
 * centred icon with a message below it. DocentPlace takes the main view model from a composition
 * local and collects its back-navigation flag and store state. On first composition it sends a
 * Resume event if the screen was reached by navigating back. It then hands all drawing to
 * MoveDocentContent, which needs only a click callback, so a preview can use its default no-op.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.tetirary
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.localMainViewModel

import unnamed.getHdp

@Composable
fun DocentPlace() {
    val viewModel = localMainViewModel.current

    // collectAsStateWithLifecycle gathers values only while the lifecycle is at least STARTED, so
    // the flag reflects the state at that point.
    val isBack by viewModel.isNavigateBack()
        .collectAsStateWithLifecycle()

    val appState by viewModel.store.stateFlow
        .collectAsStateWithLifecycle()

    val context = LocalContext.current

    // Keyed on Unit, the effect runs once each time this screen enters composition. It reads
    // isBack only at that moment, so a later change to the flag does not send Resume again.
    LaunchedEffect(Unit) {
        if (isBack) {
            viewModel.receiveEvent(Event.Resume)
        }
    }

    MoveDocentContent(
        onClick = {

        }
    )
}

@CLOiPreviews
@Composable
fun MoveDocentContent(
    onClick: () -> Unit = {}
) {
    // Crop scales the picture to cover the whole screen and cuts off whatever overflows.
    Image(
        modifier = Modifier.fillMaxSize(),
        painter = painterResource(id = R.drawable.docent_place),
        contentDescription = "move img",
        contentScale = ContentScale.Crop
    )

    //
    // 상단 메뉴
    //
    Row(
        modifier = Modifier.padding(
            start = 755.getHdp(),
            top = 86.getHdp(),
        ).size(
            width = 264.getHdp(),
            height = 96.getHdp()

        ).clip(CircleShape)
            .background(tetirary)
            .clickable(
                onClick = { onClick() }
            )
            .padding(20.getHdp()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The row around this icon is first offset by its outer padding and then sized to a 264 by
        // 96 pill. It is clipped before its background and click are applied, so both follow the
        // circle shape. The inner 20 padding comes after clickable, so taps anywhere on the pill
        // still register.
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "cancel",
            colorFilter = ColorFilter.tint(pureWhite)
        )
        // Sets the gap between the close icon and the label.
        Spacer(modifier = Modifier.size(16.getHdp()))
        Text(
            text = stringResource(id = R.string.move_normal_b1),
            textAlign = TextAlign.Center,
            style = typoHeading(36)
        )
    }

    //
    // 이미지 및 안내 문구
    //
    Column(
        modifier = Modifier
            .padding(top = 220.getHdp())
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // The enclosing column starts 220 below the top and centres each child horizontally.
        Image(
            painter = painterResource(id = R.drawable.docent_place_icon),
            contentDescription = "docent-place-icon",
        )

        Spacer(modifier = Modifier.size(64.getHdp()))

        // The horizontal padding keeps long message text away from the screen edges while it stays
        // centred.
        Text(
            modifier = Modifier.padding(horizontal = 60.getHdp()),
            text = stringResource(id = R.string.docent_place_x1),
            textAlign = TextAlign.Center,
            style = typoHeading(64)
        )
    }
}
