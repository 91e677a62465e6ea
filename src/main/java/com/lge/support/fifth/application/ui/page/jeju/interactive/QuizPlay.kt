/*
 * Shows the quiz page: a header with a close button above a WebView that loads a local HTML quiz
 * for the current language. The close button only opens a confirm popup, and the popup's right
 * button navigates up. The page's script reports back through a Bridge object registered under the
 * name "parent". Its finish callback navigates to the QuizEnd route, and its emotion callback
 * hands the data to the view model.
 */
package com.lge.support.fifth.application.ui.page.jeju.interactive

import android.webkit.ConsoleMessage
import android.widget.FrameLayout

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import com.lge.support.fifth.application.ui.component.QrAreaDocent
import com.lge.support.fifth.application.ui.component.theme.background2
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.ui.page.jeju.docent.DocentPopUp
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.localMainViewModel

import timber.log.Timber

import unnamed.getHdp

@Composable
fun QuizPlay() {
    val model: MainViewModel = localMainViewModel.current
    val context = LocalContext.current
    val viewState by model.store.stateFlow.collectAsStateWithLifecycle()
    val id = model.interactiveId

    // Remembered so it survives recomposition; the close button sets it and either popup button
    // clears it.
    var isShowPopup by remember { mutableStateOf(false) }

    // 웹뷰
    val lang = when(viewState.language) {
        "ja" -> "jp" // 언어별 에셋 분기처리
        "zh" -> "ch"
        else -> viewState.language
    }

    val state = rememberWebViewState("file://${ROBOT_RES_PATH}/interactive/quiz/$lang/index.html", mapOf())

    // WebChromeClient 오버라이드
    val chromeClient = object : AccompanistWebChromeClient() {
        // Sends each page console message to the Timber debug log; returning true marks the
        // message as handled by this client.
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let {
                Timber.d("WebView Console: ${it.message()}")
            }
            return true
        }
    }

    // Composed only while the flag is set, with no body content: the left button closes the popup
    // and keeps the quiz, and the right button closes it and sends NavigateUp.
    if (isShowPopup) {
        DocentPopUp(
            onDismiss = {
                isShowPopup = false
            },
            popupTitle = stringResource(R.string.quiz_play_x3),
            contents = {},
            btnTextLeft = stringResource(R.string.quiz_play_b2),
            btnTextRight = stringResource(R.string.quiz_play_b3),
            clickRBtn = {
                isShowPopup = false
                model.receiveEvent(Event.NavigateUp)
            },
            clickLBtn = {
                isShowPopup = false
            }
        )
    }

    // Keyed on Unit, so it runs once each time QuizPlay enters composition and does not run again
    // if viewState.language changes later.
    LaunchedEffect(Unit) {
        Utils.changeLocale(viewState.language,context) // 언어 변경
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF12122D)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The close callback is passed by position and only shows the confirm popup, so leaving
        // always goes through the popup.
        InteractivePlayTopContent(
            title = stringResource(R.string.quiz_play_x1),
            {
                isShowPopup = true
            }
        )

        // The fixed 1080 by 1500 layout params are set on the Android view, while the Compose
        // modifier asks it to fill the space left below the header.
        WebView(
            state = state,
            layoutParams = FrameLayout.LayoutParams(1080, 1500),
            modifier = Modifier.fillMaxSize().background(Color.Black),
            onCreated = { webView ->
                val settings = webView.settings
                settings.apply {
                    // JavaScript must be on for the quiz script to run and to reach the Bridge
                    // object added below.
                    javaScriptEnabled = true
                    domStorageEnabled = false
                    allowFileAccess = true
                    allowContentAccess = true
                    // Lets the page start audio without a tap first.
                    mediaPlaybackRequiresUserGesture = false // 음성 자동 재생 허용

                    useWideViewPort = true
                }
                // JS 인터페이스 추가
                webView.addJavascriptInterface(
                    Bridge(
                        onFinished = {
                            model.receiveEvent(Event.Navigate(NavRoute.QuizEnd, NavRoute.DocentInteractive))
                        },
                        onEmotionSubmit =  {
                            model.setEmotionData(it)
                        }
                    ),
                    "parent"
                )
            },
            onDispose = { it.loadUrl("") },
            chromeClient = chromeClient,
        )
    }
}

/**
 * Draws a header of fixed height getHdp(420), padded by getHdp(60), with two rows spaced
 * getHdp(60) apart. The top row uses SpaceBetween, so the QR area sits at the start and the close
 * button at the end. The centered title goes in the row below.
 */
@Composable
fun InteractivePlayTopContent(
    title: String,
    onClose: () -> Unit
) {

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(getHdp(420))
            .padding(getHdp(60)),
        verticalArrangement =  Arrangement.spacedBy(getHdp(60)),
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            QrAreaDocent()

            // A circular getHdp(96) button filled with background2 that calls onClose when
            // clicked.
            Box(
                modifier = Modifier
                    .size(getHdp(96))
                    .clip(CircleShape)
                    .background(background2, shape = CircleShape)
                    .soundClickable(onClick = onClose),
                contentAlignment = Alignment.Center
            ) {
                // The tint draws the icon in pureWhite whatever colors the drawable has.
                Image(
                    painter = painterResource(R.drawable.jeju_exit_icon),
                    contentDescription = "취소 버튼",
                    colorFilter = ColorFilter.tint(pureWhite)
                )
            }
        }

        // Fills the full width so the center alignment places the title in the middle of the
        // header.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = typoHeading(64)
        )
    }

}
