/*
 * Shows a charging image cropped to fill its bounds and, once on entry, switches the app context
 * locale and the shared view model's language to Korean ("ko").
 */
package com.lge.support.fifth.application.feature.common.robot

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils

@Composable
fun MoveCharge() {
    val context = LocalContext.current
    val sharedViewModel = LocalSharedViewModel.current

    // Keyed on Unit, so the language switch runs once when this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        Utils.changeLocale("ko", context)
        sharedViewModel.setLanguage("ko")
    }
    MoveChargeImageContent()
}

@CLOiPreviews
@Composable
fun MoveChargeImageContent() {
    // Crop scales the image to cover its bounds and cuts off whatever overflows.
    Image(
        painter = painterResource(id = R.drawable.move_charge),
        contentDescription = "move-charge img",
        contentScale = ContentScale.Crop
    )
}
