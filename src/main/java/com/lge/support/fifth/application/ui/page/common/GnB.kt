/*
 * Draws a top navigation bar with back, home, zoom and mic buttons, a logo and four language
 * buttons, all wired to the shared main view model. GnbContent takes that view model from
 * LocalMainViewModel, collects its store state and nav controller flows, and builds the button
 * list. Each click handler turns the press into calls and events on the view model. The back
 * handler reads the current and previous routes from the back stack. It may re-query the chatbot
 * and stop there; otherwise it ends the chat and picks a target route. On the "main" route, back
 * and home are dimmed and disabled and the logo is not clickable.
 */
package com.lge.support.fifth.application.ui.page.common

import android.view.Gravity
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.CustomIconButton
import com.lge.support.fifth.application.ui.component.RoundedTextBtn
import com.lge.support.fifth.application.ui.component.admin.AdminConnector
import com.lge.support.fifth.application.ui.component.theme.ClobotTheme
import com.lge.support.fifth.application.ui.component.theme.nationalMuseum
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.modifier.withSound
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun GnB(modifier: Modifier = Modifier) {
    // Fixed 81.dp tall bar; the inner row adds its own horizontal and top padding.
    Box(
        modifier
            .fillMaxWidth()
            .height(81.dp),
        contentAlignment = Alignment.TopStart
    ) {
        GnbContent()
    }
}

@Composable
private fun GnbContent() {
    val mainVM = LocalMainViewModel.current
    val context = LocalContext.current
    // Handlers read appState.value when clicked, so they act on the latest collected state rather
    // than on the state from the last composition.
    val appState = mainVM.store.stateFlow.collectAsStateWithLifecycle()
    val navControllerState = mainVM.navControllerFlow.collectAsStateWithLifecycle()
    val scope = rememberCoroutineScope()

    // Back work runs in a coroutine on the composition scope; each return@launch ends one press
    // without sending a navigation event.
    val goBack: () -> Unit = {
        scope.launch {

            fun hasRouteOnNavQueue(route: String): Boolean =
                mainVM.navControllerFlow.value?.currentBackStack?.value?.firstOrNull { entry ->
                    entry.destination.route == route
                } != null

            // Speech stops first, so it stops even when the press returns early below.
            mainVM.stopSpeak()
            // With no nav controller or no current route, the press does nothing more.
            val currentPage = mainVM.navControllerFlow.value?.run {
                currentDestination?.route
            } ?: return@launch
            // The previous page is the second-to-last back stack entry, e.g. stack [main,
            // exhibits, exhibit-permanent] gives index 1, "exhibits". A one-entry stack gives
            // getOrNull(-1) == null, so the press ends before breakChat.
            val previousPage = mainVM.navControllerFlow.value?.run {
                currentBackStack.value.let { it.getOrNull(it.size - 2) }
            }?.destination?.route ?: return@launch
            Timber.i("현재 페이지: $currentPage, 이전 페이지: $previousPage")

            // On answer, permanent-exhibit and detail pages, a re-query runs first. If
            // chatbotQueue is non-empty afterwards, the press ends without breakChat or any
            // navigation.
            if (currentPage == NavRoute.AnswerList1.route ||
                currentPage == NavRoute.AnswerList2.route ||
                currentPage == NavRoute.Answer1.route ||
                currentPage == NavRoute.Answer2.route ||
                currentPage == NavRoute.Answer3.route ||
                currentPage == NavRoute.Answer4.route ||
                currentPage == NavRoute.AnswerOutdoor.route ||
                currentPage == NavRoute.AnswerOutdoorMap.route ||
                currentPage == NavRoute.PermanentMedium.route ||
                currentPage == NavRoute.PermanentAncient.route ||
                currentPage == NavRoute.PermanentPicture.route ||
                currentPage == NavRoute.PermanentDonated.route ||
                currentPage == NavRoute.PermanentContemplate.route ||
                currentPage == NavRoute.PermanentCraft.route ||
                currentPage == NavRoute.PermanentWorld.route ||
                currentPage == NavRoute.PermanentMediumMap.route ||
                currentPage == NavRoute.PermanentAncientMap.route ||
                currentPage == NavRoute.PermanentPictureMap.route ||
                currentPage == NavRoute.PermanentDonatedMap.route ||
                currentPage == NavRoute.PermanentContemplateMap.route ||
                currentPage == NavRoute.PermanentCraftMap.route ||
                currentPage == NavRoute.PermanentWorldMap.route ||
                currentPage == NavRoute.ExhibitSpecialDetail.route ||
                currentPage == NavRoute.ExhibitCollection.route ||
                currentPage == NavRoute.InfoJejuDetail.route ||
                currentPage == NavRoute.AnswerCollection.route
            ) {
                mainVM.requery()
                if (mainVM.chatbotQueue.isNotEmpty()) {
                    return@launch
                }
            } else if (currentPage == NavRoute.Chat.route) {
                mainVM.cancelSTT()
            } else if (previousPage == NavRoute.AnswerList1.route ||
                previousPage == NavRoute.AnswerList2.route
            ) {
                mainVM.requery()
                if (mainVM.chatbotQueue.isNotEmpty()) {
                    return@launch
                }
            }
            // Every press that gets this far ends the current chat before navigating.
            mainVM.breakChat()

            // Top-level pages pop straight back to Main; "chat-disabled" is matched as a literal
            // route string.
            if (currentPage == NavRoute.Chat.route ||
                currentPage == "chat-disabled" ||
                currentPage == NavRoute.DocentHall.route ||
                currentPage == NavRoute.Sites.route ||
                currentPage == NavRoute.Exhibits.route ||
                currentPage == NavRoute.DocentChoice.route ||
                currentPage == NavRoute.InfoSite.route ||
                currentPage == NavRoute.InfoJeju.route
            ) {
                mainVM.receiveEvent(Event.NavigatePopupTo(NavRoute.Main))
            } else if (currentPage == NavRoute.SiteOperation.route ||
                currentPage == NavRoute.SiteFloor.route ||
                currentPage == NavRoute.SiteLocation.route ||
                currentPage == NavRoute.EnjoyOutdoor.route
            ) {
                // Site sub-pages go back to Sites; the current page is passed along with the
                // target.
                mainVM.receiveEvent(
                    Event.BackNavigate(
                        NavRoute.Sites.route,
                        currentPage
                    )
                )
            } else if (currentPage == NavRoute.PermanentMedium.route ||
                currentPage == NavRoute.PermanentAncient.route ||
                currentPage == NavRoute.PermanentPicture.route ||
                currentPage == NavRoute.PermanentDonated.route ||
                currentPage == NavRoute.PermanentContemplate.route ||
                currentPage == NavRoute.PermanentCraft.route ||
                currentPage == NavRoute.PermanentWorld.route
            ) {
                // These permanent-exhibit pages also appear in the re-query list, so they reach
                // this branch only when the chatbot queue was empty.
                mainVM.receiveEvent(
                    Event.BackNavigate(
                        NavRoute.ExhibitPermanent.route,
                        currentPage
                    )
                )
            } else if (currentPage == NavRoute.DocentNormal.route ||
                currentPage == NavRoute.DocentRecommend.route
            ) {
                // Docent sub-pages return to the docent hall.
                mainVM.receiveEvent(Event.BackNavigate(NavRoute.DocentHall.route, currentPage))
            } else if (currentPage == NavRoute.ExhibitPermanent.route ||
                currentPage == NavRoute.ExhibitSpecial.route
            ) {
                // Permanent and special exhibit pages return to the exhibits menu.
                mainVM.receiveEvent(Event.BackNavigate(NavRoute.Exhibits.route, currentPage))
            } else if (currentPage == NavRoute.OutdoorFacility.route ||
                currentPage == NavRoute.OutdoorGarden.route
            ) {
                // Outdoor facility and garden pages return to the outdoor page.
                mainVM.receiveEvent(Event.BackNavigate(NavRoute.EnjoyOutdoor.route, currentPage))
            } else if (currentPage == NavRoute.InfoExhibitionExplain.route ||
                currentPage == NavRoute.InfoExhibitionRelic.route
            ) {
                // These info pages return to Main rather than to a parent page.
                mainVM.receiveEvent(Event.NavigatePopupTo(NavRoute.Main))
            } else {
                // Any route not listed above uses a plain up navigation.
                mainVM.receiveEvent(Event.NavigateUp)
            }
        }
    }

    // Home runs at once, with no coroutine. After clearing navigation and ending STT and chat, it
    // sets gnBHome to true.
    val goHome: () -> Unit = {
        mainVM.receiveEvent(Event.NavigateClear)
        mainVM.cancelSTT()
        mainVM.breakChat()
        mainVM.gnBHome = true
    }

    // Order matters: GnbNavigation treats index 0 as back and index 1 as home when it disables
    // them on the main page.
    val gnbItemList = listOf(
        GnbButtonInfo(
            text = stringResource(R.string.gnb_b1),
            image = R.drawable.gnb_back,
            onClick = goBack
        ),
        GnbButtonInfo(
            text = stringResource(R.string.gnb_b2),
            image = R.drawable.gnb_home,
            onClick = goHome
        ),
        GnbButtonInfo(
            text = stringResource(R.string.gnb_b3),
            image = R.drawable.gnb_zoom,
            isActive = appState.value.uiZoom.isEnable,
            onClick = {
                if (!appState.value.uiZoom.isEnable) {
                    // The toast appears only while zoom is off, that is, on the press that turns
                    // zoom on. The toggle event is sent on every press.
                    Toast.makeText(
                        context,
                        context.getString(R.string.gnb_x2),
                        Toast.LENGTH_SHORT
                    ).apply {
                        // Pinned to the top and stretched across the width, offset 160 px down.
                        setGravity(
                            Gravity.TOP or Gravity.FILL_HORIZONTAL,
                            0,
                            160
                        )
                    }.show()
                }
                mainVM.receiveEvent(Event.ZoomToggleEvent)
            }
        ),
        GnbButtonInfo(
            text = stringResource(R.string.gnb_b4),
            image = R.drawable.gnb_mic,
            onClick = {
                if (appState.value.pageInfo.page_id == "chat") {
                    // On the chat page, the first TTS entry of the current page info is spoken
                    // before the Chat navigation event is sent.
                    val tts = appState.value.pageInfo.tts_info[0]
                    mainVM.localSpeak(tts.tts_id, 0L)
                }
                mainVM.receiveEvent(Event.Navigate(NavRoute.Chat))
            }
        ),
    )

    // The admin route is sent with NavRoute.Main as a second argument; the developer page is
    // reached through NavigateByName.
    AdminConnector(
        onAdmin = { mainVM.receiveEvent(Event.Navigate(NavRoute.Admin, NavRoute.Main)) },
        onDevelop = { mainVM.receiveEvent(Event.NavigateByName("developer")) },
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 20.dp, end = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bar treats the page as main only when the current back stack entry's route equals
        // the literal "main".
        val isMain =
            navControllerState.value?.currentBackStackEntry?.destination?.route == "main"
        GnbNavigation(gnbItemList, isMain)
        // The logo clears navigation and cancels STT, but unlike home it neither calls breakChat
        // nor sets gnBHome.
        GnbLogo(isMain) {
            mainVM.receiveEvent(Event.NavigateClear)
            mainVM.cancelSTT()
        }
        GnbLanguage()
    }
}


@Composable
private fun GnbLanguage() {
    // GnBLangBtn turns these labels into language codes.
    val langList = listOf("한", "EN", "中", "日")
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 22.5.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        langList.forEach { GnBLangBtn(btnLang = it) }
    }
}

@Composable
private fun GnbNavigation(gnbItemList: List<GnbButtonInfo>, isMain: Boolean) {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .padding(top = 22.5.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        // GnbButtonInfo's equality decides which items match gnbItemList[0] and [1].
        gnbItemList.forEach { gnBBtn ->
            // back and home are disabled on the main page
            val clickable = (gnBBtn != gnbItemList[0] && gnBBtn != gnbItemList[1]) || !isMain
            GnBIconBtn(
                resId = gnBBtn.image,
                btnText = gnBBtn.text,
                isClickable = clickable,
                onClick = gnBBtn.onClick,
                isActive = gnBBtn.isActive
            )
        }
    }
}

@Composable
private fun GnbLogo(isMain: Boolean, onMainTo: () -> Unit) {
    // The logo passes isMain.not() to noRippleClickable together with onMainTo, matching the
    // back/home rule.
    Image(
        painter = painterResource(R.drawable.gnb_logo),
        contentDescription = "nm logo",
        modifier = Modifier
            .padding(start = 29.5.dp, top = 20.5.dp, end = 29.5.dp)
            .noRippleClickable(isMain.not(), onMainTo)
            .width(105.dp)
    )
}

@Composable
private fun GnBIconBtn(
    @DrawableRes resId: Int,
    btnText: String,
    onClick: () -> Unit,
    isClickable: Boolean = true,
    isActive: Boolean = false
) {
    val context = LocalContext.current
    Column(modifier = Modifier.width(36.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // A disabled button is drawn at 35% opacity and also passed enabled = false.
        val buttonModifier = Modifier
            .size(dimensionResource(R.dimen.dp72))
            .alpha(if (isClickable) 1f else 0.35f)

        // The click goes through withSound with the current context rather than straight to
        // onClick.
        CustomIconButton(
            onClick = withSound(onClick, context),
            modifier = buttonModifier,
            enabled = isClickable,
            content = {
                Image(
                    painter = painterResource(resId),
                    contentDescription = "gnb-left-btn",
                    contentScale = ContentScale.Inside,
                )
            }
        )
    }
}

@Composable
private fun GnBLangBtn(btnLang: String) {
    // Each language button collects the store state itself to compare its code with the current
    // language.
    val mainVM = LocalMainViewModel.current
    val context = LocalContext.current
    val appState = mainVM.store.stateFlow.collectAsStateWithLifecycle()
    // Any label outside the four falls back to "ko".
    val curLanguage = when (btnLang) {
        "한" -> "ko"
        "EN" -> "en"
        "中" -> "zh"
        "日" -> "ja"
        else -> "ko"
    }

    // A press changes the app locale, stores the code on the view model, clears navigation and
    // cancels STT. The button for the current language is bright white and disabled. The others
    // are 20% white and enabled, e.g. with language "en" only EN is disabled.
    RoundedTextBtn(
        modifier = Modifier
            .size(36.dp),
        onClick = {
            Utils.changeLocale(curLanguage, context)
            mainVM.language = curLanguage
            mainVM.receiveEvent(Event.NavigateClear)
            mainVM.cancelSTT()

        },
        btnText = btnLang,
        textStyle =
        if (appState.value.language == curLanguage) nationalMuseum.body1
            .copy(color = pureWhite)
        else nationalMuseum.body1.let {
            it.copy(color = pureWhite.copy(alpha = 0.2f))
        },
        backgroundColor = Color.Transparent,
        border = BorderStroke(1.dp, Color.Transparent),
        borderRadius = RoundedCornerShape(50),
        enabled = appState.value.language != curLanguage
    )
}

@Preview
@Composable
fun GnBPreview() {
    // Shows GnB inside ClobotTheme.
    ClobotTheme { GnB() }
}
