/*
 * Builds an admin screen in Jetpack Compose that forces Korean as the app language, then shows a
 * close button above a three-tab settings area. Admin obtains the shared view model from
 * LocalSharedViewModel and passes that same instance down to AdminContent and each tab's
 * composable, so every part acts on one shared state. The close button does not navigate by
 * itself; it only sends an event to that view model.
 */
package com.lge.support.fifth.application.feature.common.admin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.CustomTab
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.primary
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils

import unnamed.hdp

@Composable
fun Admin() {
    val sharedViewModel = LocalSharedViewModel.current
    val context = LocalContext.current

    // Keyed on Unit, so this runs once when Admin enters composition and not on recompositions. It
    // resets the locale and the stored language to Korean on every entry, whatever was chosen
    // before.
    LaunchedEffect(Unit) {
        Utils.changeLocale("ko", context)
        sharedViewModel.setLanguage("ko")
    }

    // The Scaffold's inner padding is applied before the background, so the background1 fill
    // starts inside the scaffold insets.
    Scaffold { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(background1),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            AdminContent(sharedViewModel)

        }
    }
}

@Composable
fun AdminContent(sharedViewModel: SharedViewModel){
    Column(
        modifier = Modifier
            .padding(horizontal = 60.hdp, vertical = 32.hdp)
    ){

        // A fixed 960 by 96 hdp pill. The clip comes first, so the background and the click
        // modifier that follow work inside the circle shape.
        Box (
            modifier = Modifier
                .size(width = 960.hdp, height = 96.hdp)
                .clip(CircleShape)
                .background(Color(0xFF6B7286), CircleShape)
                .soundClickable {
                    // Tapping sends Event.NavigateClear to the shared view model, which decides
                    // what happens next.
                    sharedViewModel.receiveEvent(Event.NavigateClear)
                },
            contentAlignment = Alignment.Center
        ){
            // spacedBy with CenterHorizontally keeps the icon and label 4 hdp apart and centres
            // them as one group across the full pill width.
            Row(
                modifier = Modifier.matchParentSize(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(
                    space = 4.hdp,
                    alignment = Alignment.CenterHorizontally
                )
            ) {
                // The content description is null because the text next to it already labels the
                // button.
                Image(
                    painter = painterResource(R.drawable.ic_close_white),
                    contentDescription = null
                )
                Text(
                    text = stringResource(R.string.admin_b1),
                    style = typoHeading(32).copy(color = pureWhite)
                )
            }
        }

        Spacer(modifier = Modifier.height(80.hdp))

        // Each pair maps a string resource id for a tab title to the composable shown under that
        // tab. The order of the list is the order of the tabs.
        CustomTab(
            height = 56,
            backgroundColor = background2,
            selectedColor = primary,
            tabs = listOf<Pair<Int, @Composable () -> Unit>>(
                R.string.admin_b2 to { GeneralSetting(sharedViewModel) },
                R.string.admin_b3 to { AdditionalSettings(sharedViewModel) },
                R.string.admin_b4 to { TerminateReservation(sharedViewModel) }
            )
        )
    }
}

@CLOiPreviews
@Composable
fun AdminPreview() {
    Admin()
}
