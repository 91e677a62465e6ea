/*
 * Shows an interactive puzzle as a local HTML page in a WebView, under a title bar, for the
 * current puzzle id and app language. The language from the model's store state picks both the
 * resource folder and the app locale, and the model's interactiveId picks both the page path and
 * the title string. The page reports back through a JavaScript object named "parent": finishing
 * the game navigates to the puzzle end route, and submitting an emotion hands the data to the
 * model. Closing from the title bar only opens a confirm popup, whose right button leaves the
 * screen.
 */
package com.lge.support.fifth.application.ui.page.jeju.interactive

import android.webkit.ConsoleMessage
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.theme.background1
import com.lge.support.fifth.application.ui.page.jeju.docent.DocentPopUp
import com.lge.support.fifth.application.util.LocalMainViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils
import timber.log.Timber

@Composable
fun PuzzlePlay()
{
    val model = LocalMainViewModel.current
    val context = LocalContext.current
    val state by model.store.stateFlow.collectAsStateWithLifecycle()
    // Both the page path and the title below read this id's value, so the two stay in step.
    val interactiveId = model.interactiveId

    val isShowPopup = remember { mutableStateOf(false) }

    // Folder codes differ from the locale codes for two languages: "zh" becomes "ch" and "ja"
    // becomes "jp", while any other code, such as "ko", is used unchanged.
    val language = state.language.let { lang ->
        when (lang) {
            "zh" -> "ch" // Chinese
            "ja" -> "jp"  // Japanese
            else -> lang
        }
    }
    val puzzleState =  rememberWebViewState(
        url = "file://${ROBOT_RES_PATH}/interactive/puzzle/${language}/${interactiveId.value}/index.html",
        additionalHttpHeaders = mapOf()
    )

    // A new client object is built on each recomposition and passed to the WebView.
    val client = object : AccompanistWebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let {
                Timber.d("WebView Console: ${it.message()}")
            }
            // Returning true marks the message as handled after it is sent to Timber.
            return true
        }
    }

    // The left button and an outside dismiss only hide the popup, while the right button also
    // sends NavigateUp.
    if (isShowPopup.value) {
        val title = stringResource(R.string.puzzle_play_x8)
        val btnLang = stringResource(R.string.puzzle_play_b2)
        val btnExit = stringResource(R.string.puzzle_play_b3)
        DocentPopUp(
            onDismiss = remember(isShowPopup) { { isShowPopup.value = false } },
            popupTitle = title,
            contents = {},
            clickLBtn = remember(isShowPopup) { { isShowPopup.value = false } },
            btnTextLeft = btnLang,
            clickRBtn = {
                isShowPopup.value = false
                model.receiveEvent(Event.NavigateUp)
            },
            btnTextRight = btnExit,
        )
    }


    // The Unit key runs this once per entry into composition, and it uses the raw code such as
    // "zh", not the mapped folder code.
    LaunchedEffect(Unit) {
        Utils.changeLocale(state.language, context)
    }


    Column(
        Modifier
            .fillMaxSize()
            .background(background1),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Top
        val titleId = when (interactiveId.value) {
            2 -> {
                R.string.puzzle_play_x2
            }
            3 -> {
                R.string.puzzle_play_x3
            }
            4 -> {
                R.string.puzzle_play_x4
            }
            5 -> {
                R.string.puzzle_play_x5
            }
            6 -> {
                R.string.puzzle_play_x6
            }
            else -> {
                // Ids 2 to 6 each have their own title, and any other value, such as 1 or 7, gets
                // this one.
                R.string.puzzle_play_x1
            }
        }
        // Close shows the confirm popup instead of leaving, so exiting always goes through its
        // right button.
        InteractivePlayTopContent(
            stringResource(id = titleId),
            onClose = remember(isShowPopup) { { isShowPopup.value = true } }
        )


        WebView(
            state = puzzleState,
            layoutParams = FrameLayout.LayoutParams(1080, 1500),
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black),
            chromeClient = client,
            onCreated = { webview ->
                with(webview.settings) {
                    javaScriptEnabled = true
                    domStorageEnabled = false
                    allowFileAccess = true
                    allowContentAccess = true
                    mediaPlaybackRequiresUserGesture = false
                    useWideViewPort = true // Optional: Helps with responsive sizing
                }
                webview.addJavascriptInterface(Bridge(
                    onFinished = {  // 게임이 끝나면 호출
                        model.receiveEvent(Event.Navigate(NavRoute.PuzzleEnd, NavRoute.DocentInteractive))
                    },
                    onEmotionSubmit = {    // 감정 선택하기 버튼을 누르면 호출
                        model.setEmotionData(it)
                    }
                ), "parent")
            },
            onDispose = {
                it.loadUrl("")
            }
        )
    }
}
