/*
 * Draws a rounded menu tile with an image above a label, using a material Button whose click
 * handler is first passed through withSound with the current context, which may be null. The
 * button's own padding is set to zero, so the caller's contentPadding is applied only once, on the
 * inner column.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

import com.lge.support.fifth.application.ui.component.theme.gui_Background2
import com.lge.support.fifth.application.ui.component.theme.gui_Text2
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.getContextOrNull

import unnamed.hdp
import unnamed.hsp

/**
 * The caller supplies the tile size through modifier; the Column fills its width.
 */
@Composable
fun MenuButton(modifier: Modifier = Modifier, painter: Painter, contentPadding : PaddingValues = PaddingValues(0.hdp), text: String, onClick: () -> Unit) {
    Button(
        onClick = onClick.withSound(getContextOrNull()),
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = gui_Background2
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The children have fixed heights: 120 dp image, 12 dp spacer and 50 dp label, so 182 dp
        // in all. SpaceEvenly splits any remaining height equally above, between and below them.
        Column(modifier = Modifier.fillMaxWidth().padding(contentPadding), verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                painter = painter,
                contentDescription = "",
                modifier = Modifier
                    .size(120.dp),
            )
            Spacer(Modifier.height(12.dp))
            // The label box is fixed at 50 dp tall and centered, so long text has to fit within
            // that height.
            AutoSizeText(
                text = text,
                modifier = Modifier.height(50.dp),
                color = gui_Text2,
                minFontSize = 40.hsp,
                alignment = Alignment.Center,
                style = typoHeading(40)
            )
        }

    }
}
