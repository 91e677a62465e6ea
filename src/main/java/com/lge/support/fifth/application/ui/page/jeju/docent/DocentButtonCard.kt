/*
 * DocentButtonCard is a private pill-shaped button whose gradient and border change while it has
 * focus.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.domain.model.DocentClass
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.DocentVoice
import com.lge.support.fifth.application.ui.component.BasePageTemplate
import com.lge.support.fifth.application.util.localMainViewModel
import timber.log.Timber
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.textNeutral00
import com.lge.support.fifth.application.ui.component.theme.typoBody
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import unnamed.getHdp
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.component.theme.PureWhite
import com.lge.support.fifth.application.ui.component.theme.Text1
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.draw.clip
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.textWhite
import com.lge.support.fifth.application.ui.component.theme.typoParagraph
import unnamed.hdp
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.lge.support.fifth.application.ui.component.theme.bg
import com.lge.support.fifth.application.ui.component.theme.primary500
import com.lge.support.fifth.application.ui.component.theme.text2
import com.lge.support.fifth.application.ui.component.theme.typoBodyBold
import com.lge.support.fifth.application.ui.component.theme.typoBodyRegular
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import androidx.compose.ui.graphics.painter.Painter
import com.lge.support.fifth.application.ui.modifier.soundClickable
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import com.lge.support.fifth.application.ui.component.theme.secondary_alpha_50
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The size, focus tracking, click and border modifiers are chained after the caller's modifier,
 * and onclick is handed to bounceClick. The focus flag declared below drives both the fill and the
 * border, so a focus change swaps the card's whole look at once. The card has a fixed size of 480
 * × 120 design units, scaled to the screen height through getHdp.
 */
@Composable
private fun DocentButtonCard(idx: String, onclick: () -> Unit, modifier: Modifier = Modifier) {
    // Despite the name, this flag follows focus: onFocusEvent sets it to the card's isFocused
    // value.
    var isPressed by remember { mutableStateOf(false) }
    // Keyed on isPressed, so the brush is rebuilt only when focus flips, not on every
    // recomposition.
    val contentBrush = remember(isPressed) {
        // There are only two looks: the unfocused gradient when the flag is false and the focused
        // one otherwise. Each is a two-stop gradient running top to bottom.
        when (isPressed) {
            // The gradient colours are written out here rather than read from the theme values, so
            // changing the theme does not restyle this card's fill.
            false -> Brush.verticalGradient(listOf(Color(0xFF252E4C), Color(0xFF20285A)))
            else -> Brush.verticalGradient(listOf(Color(0xFF2A2654), Color(0xFF241988)))
        }
    }
    // The border is remembered on the same key as the brush, so the border and the fill always
    // switch together on a single focus change and cannot show mismatched states.
    val borderStroke = remember(isPressed) {
        // The two strokes differ only in colour. Both are 2 design units wide, scaled by the
        // screen height, so the border thickness stays in proportion with the card.
        when (isPressed) {
            false -> BorderStroke(getHdp(2), Color(0xFF313C7E))
            true -> BorderStroke(getHdp(2), Color(0xFF3D48FF))
        }
    }
    // Both corner radii are far above half of the 120-unit height; Compose caps each corner at
    // half the smaller side, so both shapes draw as pills.
    Card(
        modifier = modifier
            .size(width = getHdp(480), height = getHdp(120))
            .onFocusEvent { isPressed = it.isFocused }.bounceClick(onclick).border(
                border = borderStroke, shape = RoundedCornerShape(getHdp(806f))
            ),
        shape = RoundedCornerShape(getHdp(1607.99f)), colors = CardDefaults.cardColors(Color.Transparent)
    ) {
        // The Card's colours are transparent, so this Box's gradient is the fill that shows.
        // fillMaxSize stretches the gradient over the card's whole fixed area, and the Card's
        // shape clips it to the pill outline that the border traces.
        Box(
            modifier = Modifier.fillMaxSize().background(contentBrush),
            contentAlignment = Alignment.Center
        ) {
            // idx is shown as the label text, centred in the card.
            Text(
                text = idx,
                style = typoHeading(48).copy(color = textNeutral00),
                textAlign = TextAlign.Center
            )
        }
    }
}
