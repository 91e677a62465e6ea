/*
 * The other version of DocentTotalButton: a background image with a gradient strip and a
 * right-aligned column of up to three strings. DocentChoice.kt builds the card version.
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

@Composable
private fun DocentTotalButton(image: Int, info: Triple<Int, Int?, Int?>, onClick: () -> Unit = {}) {
    val (totalTextId, numberTextId, roomTextId) = info

    // Clipping comes before clickable, so the touch ripple is also confined to the 30.dp rounded
    // corners.
    Box(
        modifier = Modifier
            .height(SdpHeight)
            .fillMaxWidth()
            .clip(RoundedCornerShape(30.dp))
            .clickable { onClick() }
    ) {
        // matchParentSize lets the image fill the box without affecting the box's measured size,
        // and FillBounds stretches it to that size regardless of the image's aspect ratio.
        Image(
            painter = painterResource(image),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.matchParentSize()
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer takes all leftover width, pushing the gradient strip and the
            // text column against the right edge.
            Spacer(Modifier.weight(1f))

            // The strip fades from fully transparent bg to 40% bg from left to right, ending where
            // the text column begins.
            Box(
                modifier = Modifier
                    .width(350.hdp)
                    .fillMaxHeight()
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                bg.copy(0f),
                                bg.copy(0.4f)
                            )
                        )
                    )
            )

            // With no width modifier, the column is only as wide as its widest child, so the Row's
            // remaining space goes to the weighted spacer.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(55.hdp))

                Text(
                    stringResource(totalTextId),
                    style = typoBodyBold(60),
                    color = Color.White
                )

                // The hyphen divider and the second line appear together, so a card never shows
                // the divider without text beneath it.
                if (numberTextId != null) {
                    Image(
                        painter = painterResource(R.drawable.hyphen),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(vertical = 28.dp)
                            .height(8.hdp)
                            .width(150.hdp)
                    )

                    Text(
                        stringResource(numberTextId),
                        style = typoBodyBold(60),
                        color = Color.White
                    )
                }

                if (roomTextId != null) {
                    // The pill is laid out only when a label id exists; the spacer sits inside the
                    // check, so a card without a pill gets no trailing gap.
                    Spacer(Modifier.height(54.dp))

                    Row(
                        modifier = Modifier
                            .height(72.hdp)
                            .clip(CircleShape)
                            .background(primary500)
                            .padding(40.hdp, 0.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            "${stringResource(roomTextId)}  ",
                            style = typoBodyRegular(40),
                            color = Color.White
                        )

                        Image(
                            painter = painterResource(R.drawable.arrow_right),
                            contentDescription = null,
                            modifier = Modifier
                                .height(20.hdp)
                                .width(16.hdp)
                        )
                    }
                }
            }
        }
    }
}
