/*
 * Draws a fixed-size docent banner with a QR code image on the left and a localized label on the
 * right. The QR drawable is picked from the device's current language. The label text comes from a
 * string resource, so it follows the same locale.
 */
package com.lge.support.fifth.application.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.typoLabel
import com.lge.support.fifth.application.util.CLOiPreviews

import unnamed.getHdp

@CLOiPreviews
@Composable
fun QrAreaDocent() {
    // The language code here has no region part, so a device set to "ko-KR" yields "ko" and
    // matches the first branch.
    val locale = Locale.current.language
    // QR code image for the current language, falling back to the Chinese one
    val qrCode = remember {
        // Because remember has no key, the drawable is chosen on first composition and reused on
        // every recomposition after that.
        when (locale) {
            "ko" -> R.drawable.jeju_am_ko
            "en" -> R.drawable.jeju_am_en
            "ja" -> R.drawable.jeju_am_jp
            else -> R.drawable.jeju_am_ch
        }
    }
    // The outer row fixes the banner at getHdp(330) by getHdp(96) and paints background2. The
    // inner row fills it and centers its children vertically.
    Row(
        modifier = Modifier
            .background(color = background2)
            .size(width = getHdp(330), height = getHdp(96)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Spacer, image and gap take getHdp(8), getHdp(80) and getHdp(20) in turn. The text,
            // measured last, gets the width that remains.
            Spacer(modifier = Modifier.size(getHdp(8)))
            Image(
                painter = painterResource(id = qrCode),
                contentDescription = "docent qr code",
                modifier = Modifier
                    .size(getHdp(80))
            )
            Spacer(modifier = Modifier.size(getHdp(20)))
            Text(
                text = stringResource(id = R.string.docent_play_x1),
                style = typoLabel(24),
                textAlign = TextAlign.Start,
                modifier = Modifier
                    .padding(end = getHdp(8))
                    .fillMaxWidth()
            )
        }

    }
}
