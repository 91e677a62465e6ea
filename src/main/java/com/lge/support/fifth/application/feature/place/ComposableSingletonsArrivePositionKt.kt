/*
 * Holds one stored composable lambda for arrival content laid out in a row: an icon, a fixed gap,
 * then centered heading text for the B1 arrival position.
 */
package com.lge.support.fifth.application.feature.place

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.TextWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading

import unnamed.hdp

object ComposableSingletonsArrivePositionKt {
  /**
   * Runs in a RowScope, so image, spacer and text sit left to right; the gap is 24.hdp and the
   * text uses typoHeading(48) in TextWhite.
   */
  internal val lambda1: @Composable RowScope.() -> Unit = {
    Image(painter = painterResource(id = R.drawable.arrive_exhibit_icon_2), contentDescription =
        null)
    Spacer(modifier = Modifier.size(24.hdp))
    Text(text = stringResource(id = R.string.arrive_position_b1), textAlign = TextAlign.Center,
        style = typoHeading(48), color = TextWhite)
  }
}
