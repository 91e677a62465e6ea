/*
 * Builds two Compose menu buttons, each pairing an image with a label, plus a preview for each.
 * MenuVertical stacks the image over auto-sized text in a fixed 152 by 260 dp card and can be
 * disabled. MenuHorizontal sets image and text side by side in a 638 by 208 card and is always
 * enabled. Both check the locale language to pick a heading size: 29 for English, 40 otherwise.
 * Both pass the caller's lambda straight to onClick.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.Gui_Background2
import com.lge.support.fifth.application.ui.component.theme.Gui_Text2
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.hdp
import unnamed.hsp

/**
 * When isEnabled is false, the button ignores clicks and the whole card fades to 40 percent
 * opacity.
 */
@Composable
fun MenuVertical(
    image : Painter,
    text  : String = "",
    isEnabled: Boolean = true,
    actions: () -> Unit
) {
    // Only the language code is compared, so en-GB also gets 29, while ko or fr gets 40.
    val currentLang = Locale.current.language
    // Zero content padding lets the Column below fill the whole card, so the Column's padding sets
    // the inset.
    Button(
        onClick = actions,
        modifier = Modifier
            .size(152.dp, 260.dp)
            .alpha(if (isEnabled) 1.0f else 0.4f)
            .shadow(2.dp, RoundedCornerShape(12.dp)),

        enabled = isEnabled,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Gui_Background2,
            contentColor = Gui_Background2,
            disabledBackgroundColor = Color.Transparent,
            disabledContentColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        // The background is painted again here because the button's disabled background is
        // transparent; without it a disabled card would lose its fill.
        Column(
            modifier = Modifier.fillMaxSize()  // 가능한 공간을 최대한 채움
                .background(Gui_Background2)
                .padding(horizontal = 20.hdp, vertical = 40.hdp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(
                painter = image,
                contentDescription = "박물관 안내"
            )
            // fillMaxSize gives the text all the height left under the image, and maxLines caps it
            // at 3. The chosen size goes into both fontSize and the heading style.
            AutoSizeText(
                text = text,
                modifier = Modifier.fillMaxSize(),
                fontSize = if(currentLang == "en") 29.hsp else 40.hsp,
                alignment = Alignment.Center,
                maxLines = 3,
                style = typoHeading(if(currentLang == "en") 29 else 40).copy(color = Gui_Text2)
            )
        }
    }
}

/**
 * Has no enabled flag, so this card always takes clicks and stays fully opaque.
 */
@Composable
fun MenuHorizontal(
    image : Painter,
    text  : String = "",
    actions: () -> Unit
) {
    val currentLang = Locale.current.language
    Button(
        onClick = actions,
        modifier = Modifier
            .size(638.hdp, 208.hdp)
            .shadow(2.dp, RoundedCornerShape(12.dp)),

        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Gui_Background2
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier
                .padding(24.hdp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = image,
                contentDescription = "박물관 안내"
            )
            Spacer(modifier = Modifier.size(50.hdp))
            // The fixed 406 width makes long labels wrap instead of crowding the image. The 25 sp
            // lineHeight overrides the style's and is smaller than the 29 or 40 font size. Unlike
            // MenuVertical, this text is not auto-sized.
            Text(
                text = text,
                modifier = Modifier.width(406.hdp).wrapContentHeight(),
                style = typoHeading(if(currentLang == "en") 29 else 40).copy(
                    color = Gui_Text2,
                    textAlign = TextAlign.Start,
                    lineHeight = 25.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}


@CLOiPreviews
@Composable
fun PreviewVerticalMenu() {
    // Previews pass an empty lambda, so taps do nothing.
    MenuVertical(painterResource(R.drawable.main_2), stringResource(R.string.main_b3)) { }
}

@CLOiPreviews
@Composable
fun PreviewHorizontalMenu() {
    MenuHorizontal(painterResource(R.drawable.main_4), stringResource(R.string.main_b4)) { }
}
