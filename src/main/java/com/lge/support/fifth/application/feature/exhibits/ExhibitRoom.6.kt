package com.lge.support.fifth.application.feature.exhibits

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.dropShadow
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.text1
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.component.theme.typoNumber
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import unnamed.hdp

// Numbered exhibit button: a triangle marker above it while clickable,
// and a shadow beneath the number box while it is not selected.
@Composable
private fun ExhibitButtonLayout(
    number: Int,
    paddingValues: PaddingValues,
    onClickButton: (Int) -> Unit,
    clickEnabled: Boolean,
    isSelected: Boolean,
) {
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .size(width = 30.66.hdp, height = 83.hdp)
            .noRippleClickable(clickEnabled) { onClickButton(number) },
        verticalArrangement = Arrangement.spacedBy(7.hdp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (clickEnabled) {
            Image(
                painter = painterResource(R.drawable.map_button_triangle),
                contentDescription = null
            )
        } else {
            Spacer(modifier = Modifier.size(26.hdp))
        }
        Box(
            modifier = Modifier
                .size(30.hdp, 47.hdp)
                .run {
                    if (!isSelected) {
                        dropShadow(
                            shape = RectangleShape,
                            color = pureBlack.copy(alpha = 0.65f),
                            blur = 4.hdp,
                            spread = 4.hdp,
                        )
                    } else {
                        this
                    }
                }
                .background(
                    if (isSelected) pureWhite.copy(alpha = 0.5f)
                    else pureBlack
                )
                .border(4.hdp, pureBlack)
                .padding(9.hdp, 6.hdp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "$number",
                textAlign = TextAlign.Center,
                style = typoNumber(28).copy(
                    color = if (isSelected) text1
                    else pureWhite
                )
            )
        }
    }
}

@Composable
private fun RoomTitleLayout(roomTitleText: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically),
        contentAlignment = Alignment.CenterStart
    ) {
        Text(
            // The `$...$` placeholder in the resource is replaced by the room title
            text = stringResource(R.string.exhibit_room_2f_x9)
                .replace("\\$.*\\$".toRegex(), roomTitleText),
            textAlign = TextAlign.Start,
            style = typoHeading(40),
            maxLines = 2,
        )
    }
}
