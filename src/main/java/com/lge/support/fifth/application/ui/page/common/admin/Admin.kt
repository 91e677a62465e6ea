/*
 * Shows the administrator screen, which switches the app to Korean on entry and then lays out a
 * header with a close button above three settings tabs. Admin owns the locale switch and the outer
 * Scaffold, while AdminContent draws the screen contents from the same MainViewModel that Admin
 * reads from the composition local.
 */
package com.lge.support.fifth.application.ui.page.common.admin

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.JejuTab
import com.lge.support.fifth.application.ui.component.RoundedIconTextBtn
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils

import unnamed.getHdp

@Composable
fun Admin() {

    // The view model comes from a composition local, so Admin needs a provider of
    // LocalMainViewModel higher in the tree.
    val mainVM = LocalMainViewModel.current
    val context = LocalContext.current

    // The Unit key makes this effect run once each time Admin enters composition, not on every
    // recomposition. The Utils locale change and the view model language are both set to "ko" so
    // the two stay in step.
    LaunchedEffect(Unit) {
        // 진입 시 관리자모드는 무조건 한국어
        Utils.changeLocale("ko", context)
        mainVM.setLanguage("ko")
    }

    Scaffold(
    ) {
        // padding(it) applies the Scaffold content padding before the background1 fill.
        Column(
            modifier = Modifier
                .fillMaxSize().padding(it).background(background1),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The view model is passed on as a parameter, so AdminContent does not read the
            // composition local itself.
            AdminContent(mainVM)
        }
    }
}


/**
 * The close button sends Event.NavigateClear to the view model, and every tab body gets the same
 * view model instance.
 */
@Composable
fun AdminContent(mainVM: MainViewModel) {

    Column(
        modifier = Modifier
            .padding(
                horizontal = getHdp(60),
                vertical = getHdp(32)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

                // 헤더 (우측 X 버튼)
                RoundedIconTextBtn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(getHdp(96)),
                    text = stringResource(R.string.admin_b1),
                    textStyle = typoHeading(32),
                    painter = painterResource(R.drawable.ic_close),
                    onClick = {
                        mainVM.receiveEvent(Event.NavigateClear)
                    }
                )


                // 일반설정 / 추가설정 / 예약정리 (JejuTab)
                Spacer(modifier = Modifier.height(getHdp(80)))
                // Each pair links a tab's string resource id to the composable that draws that
                // tab's body.
                JejuTab(
                    totalHeight = 56,
                    tabList = listOf(
                        Pair(R.string.admin_b2) { GeneralSetting(mainVM) },
                        Pair(R.string.admin_b3) { AdditionalSettings(mainVM) },
                        Pair(R.string.admin_b4) { TerminateReservation(mainVM) }
                    ),
                )




    }

}
