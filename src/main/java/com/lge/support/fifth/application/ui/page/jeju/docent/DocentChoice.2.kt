/*
 * Builds the docent selection screen in Jetpack Compose and holds static tables that describe
 * docent categories. DocentSelectContent keeps no state of its own: the caller supplies a dialog
 * flag paired with a tag, plus setter callbacks. When the flag is set it draws one of three
 * popups, then lays out a title above two grids that receive the same setters. DocentChoiceNav
 * pairs each category key with a title, a registration string built from DocentType and
 * DocentVoice, and two ids, and lazily indexes titles by key. DocentButtonCard is a private
 * pill-shaped button whose gradient and border change while it has focus.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.domain.model.DocentVoice
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.textNeutral00
import com.lge.support.fifth.application.ui.component.theme.typoBody
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews
import kotlinx.serialization.Serializable
import unnamed.getHdp

/**
 * A category row: a key, its display title, a registration string, and two id strings.
 */
data class DocentCategory(
    val categoryName: String,
    val title: String,
    val registration: String,
    val navId: String,
    val vapaId: String,
)

@Serializable
object DocentChoiceNav {
    /**
     * Each registration is the type string and the voice string joined by one space, and every row
     * here uses the Normal voice, e.g. the Movie type with the Normal voice.
     */
    val registrationToAll = listOf(
        DocentCategory("normal", "일반해설", "${DocentType.Normal.type} ${DocentVoice.Normal.type}", "02_01", "71_73_00"),
        DocentCategory("movie", "사유프로 시네마", "${DocentType.Movie.type} ${DocentVoice.Normal.type}", "03_04", "71_73_22"),
        DocentCategory("special", "비일상적 도슨트", "${DocentType.Special.type} ${DocentVoice.Normal.type}", "03_06", "71_73_21"),
        DocentCategory("family", "가족도슨트", "${DocentType.Family.type} ${DocentVoice.Normal.type}", "03_07", "71_73_20"),
        )
    val apiToString = mapOf<String, String>(
        "01" to "anime",
        "02" to "children",
        "03" to "movie",
        "04" to "family",
    )
    /**
     * Built on first access, not at class load; the double flatten means the grid data is nested
     * two list levels deep, and associateBy keeps the last title when a categoryName repeats.
     */
    val docentCategoryIndex by lazy {
        DocentChoiceGridData.docentCategoryList.flatten().flatten().associateBy({ it.categoryName }, { it.title })
    }
}

/**
 * Top-level snapshot state, so any composable that reads it recomposes when it is reassigned.
 */
var backMusic by mutableStateOf("")

// Docent selection page: the move / service-area popups on top, then the title and the two docent grids.
@CLOiPreviews
@Composable
fun DocentSelectContent(
    dialogState: Pair<Boolean, String> = false to "docent-move-popup",
    setDialogState: (Pair<Boolean, String>) -> Unit = {},
    setDocentIndex: (String) -> Unit = {},
    voiceType: DocentVoice = DocentVoice.Normal,
    setVoiceType: (DocentVoice) -> Unit = {},
    setDocentType: (DocentType) -> Unit = {},
    docentAvailability: Boolean = true,

    onClickDocentMove: () -> Unit = {},
    onClickDocentNow: () -> Unit = {},
    onClickGoStandby: () -> Unit = {},
    setSound: (String) -> Unit = {},
) {
    // The flag decides whether any popup shows; the tag picks which, and every tag other than
    // "docent-move-popup" falls through to the service-area popup.
    if (dialogState.first) {
        if (dialogState.second == "docent-move-popup") {
            // When docents are available the popup offers onClickDocentNow and onClickDocentMove;
            // otherwise it gets a no/yes pair where one callback only closes the dialog and the
            // other calls onClickDocentNow.
            if (docentAvailability) DocentPopUp(
                { setDialogState(false to "docent-move-popup") }, false, stringResource(R.string.docent_normal_x3), false, {
                Text(text = stringResource(R.string.docent_normal_x4), modifier = Modifier.padding(start = getHdp(136), end = getHdp(136)), textAlign = TextAlign.Center, style = typoBody(80))
            }, stringResource(R.string.docent_normal_b20), stringResource(R.string.docent_normal_b21), onClickDocentNow, onClickDocentMove
            ) else DocentPopUp(
                { setDialogState(false to "docent-move-popup") }, false, null, false, {
                Text(text = stringResource(R.string.noDocentIcon), modifier = Modifier.padding(start = getHdp(136), end = getHdp(136)), textAlign = TextAlign.Center, style = typoBody(80))
            }, stringResource(R.string.no), stringResource(R.string.yes), { setDialogState(false to "docent-move-popup") }, onClickDocentNow
            )
        } else {
            // Every close path writes back false with this same tag, so the tag survives while the
            // popup is hidden.
            DocentPopUp(
                { setDialogState(false to "service-area-move-popup") }, false, null, false, {
                Text(text = stringResource(R.string.docentPopup), modifier = Modifier.padding(start = getHdp(136), end = getHdp(136)), textAlign = TextAlign.Center, style = typoBody(80))
            }, stringResource(R.string.no), stringResource(R.string.yes), { setDialogState(false to "service-area-move-popup") }, {
                // The standby action runs before the dialog is cleared.
                onClickGoStandby()
                setDialogState(false to "service-area-move-popup")
            }
            )
        }
    }
    // Padding comes before background, so the background fills only the area inside the 60-unit
    // side margins.
    Column(
        modifier = Modifier
            .padding(start = getHdp(60), top = 0.dp, end = getHdp(60), bottom = 0.dp)
            .background(background1)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.size(getHdp(52)))
        Box(modifier = Modifier.size(getHdp(960), getHdp(80)), contentAlignment = Alignment.TopStart) {
            Text(text = stringResource(R.string.docent_choice_x1), modifier = Modifier.fillMaxWidth(), style = typoHeading(64))
        }
        Spacer(Modifier.size(getHdp(48)))
        // The two grids take the index and type setters in opposite argument order, so keep each
        // call matched to its own signature.
        DocentTotalGrid(setDialogState, setDocentType, setDocentIndex)
        Spacer(Modifier.size(getHdp(48)))
        DocentButtonGrid(setDialogState, setDocentIndex, setDocentType)
    }
}

@Composable
private fun DocentButtonCard(idx: String, onclick: () -> Unit, modifier: Modifier = Modifier) {
    // Despite the name, this flag follows focus: onFocusEvent sets it to the card's isFocused
    // value.
    var isPressed by remember { mutableStateOf(false) }
    // Keyed on isPressed, so the brush is rebuilt only when focus flips, not on every
    // recomposition.
    val contentBrush = remember(isPressed) {
        when (isPressed) {
            false -> Brush.verticalGradient(listOf(Color(0xFF252E4C), Color(0xFF20285A)))
            else -> Brush.verticalGradient(listOf(Color(0xFF2A2654), Color(0xFF241988)))
        }
    }
    val borderStroke = remember(isPressed) {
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
