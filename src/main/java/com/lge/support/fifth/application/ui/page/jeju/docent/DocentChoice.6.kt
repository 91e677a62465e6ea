/*
 * Shows one tappable docent card: a cropped image above a centered caption, inside a fixed-width
 * rounded column. A tap hands three values to the caller's setters: this card's id, the Default
 * docent type, and an open dialog state tagged with the move popup's name. The card keeps no state
 * of its own, so selection and dialog visibility live with whoever supplies the setters.
 */
package com.lge.support.fifth.application.ui.page.jeju.docent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.model.DocentType
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import unnamed.hdp

/**
 * Only the three setters are required; the id, caption and image fall back to defaults when
 * omitted.
 */
@Composable
private fun DocentButton(
    docentId: String = "1",
    text: String = "테스트 테스트 \n가나다라마바사아자차카타파하",
    image: Painter = painterResource(R.drawable.docent_choice_1),
    setDocentIndex: (String) -> Unit,
    setDocentType: (DocentType) -> Unit,
    setDialogState: (Pair<Boolean, String>) -> Unit
) {
    // One shape clips both the column and the image, so the image's corners match the card's.
    val shape = RoundedCornerShape(48.hdp)
    val modifier = Modifier
        .clip(shape)
        .width(292.hdp)
        .wrapContentHeight()
    // Selects this docent and opens the move confirmation popup
    val onClick = remember(setDocentIndex, docentId, setDocentType, setDialogState) {
        {
            // The index and type are written before the dialog flag, so both are already updated
            // when the popup state turns true.
            setDocentIndex(docentId)
            setDocentType(DocentType.Default)
            setDialogState(Pair(true, "docent-move-popup"))
        }
    }
    // The click handler sits on the whole clipped column, so taps on the image, spacer or caption
    // all count.
    Column(
        modifier = modifier.soundClickable(onClick = onClick),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Crop fills the fixed 292 by 230 box and trims any overflow instead of leaving empty
        // bands.
        Image(
            painter = image,
            contentDescription = "플라이어 3호",
            modifier = Modifier
                .size(292.hdp, 230.hdp)
                .clip(shape),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.size(24.hdp))

        // fillMaxWidth takes the column's 292 width, so centered text wraps inside the card;
        // explicit line breaks in the caption are kept.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 10.hdp),
            textAlign = TextAlign.Center,
            style = typoHeading(36)
        )
    }
}
