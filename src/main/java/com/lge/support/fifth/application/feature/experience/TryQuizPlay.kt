/*
 * Shows the interactive quiz as a local HTML page in a full-screen WebView and leaves the screen
 * when the page says it is done. TryQuizPlay reads the language and the back stack from the shared
 * view model. It maps the language to the page's folder name and passes an end callback and an
 * emotion callback down to TryQuizPlayContent. That composable exposes both callbacks to the
 * page's JavaScript through a Bridge object, so the page itself drives navigation and emotion
 * updates.
 */
package com.lge.support.fifth.application.feature.experience

import android.annotation.SuppressLint
import android.webkit.ConsoleMessage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.ui.component.SimplePageTemplate
import com.lge.support.fifth.application.ui.page.jeju.interactive.Bridge
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.ROBOT_RES_PATH
import com.lge.support.fifth.application.util.Utils
import timber.log.Timber

@Composable
fun TryQuizPlay(){
    val model = LocalSharedViewModel.current
    val context = LocalContext.current
    val state = model.store.stateFlow.collectAsStateWithLifecycle()
    // Read once per recomposition through value, not collected, so a later change to the
    // controller only shows up on the next recomposition.
    val navHostController = model.navControllerFlow.value
    // Route of the entry just below the current one. With the back stack [graph, TryQuiz, TryQuizPlay],
    // index 1 gives TryQuiz. With fewer than two entries getOrNull yields null, and onFinish takes
    // the else branch.
    val previousRoute = navHostController?.currentBackStack?.value?.let { it.getOrNull(index = it.size - 2) }?.destination?.route

    // Maps app locale codes to page folder names, so "zh" loads interactive/ch/index.html; any
    // other code is used unchanged.
    var webLanguage: String = when (state.value.language) {
        "zh" -> "ch"
        "ja" -> "jp"
        else -> state.value.language
    }

    // Keyed on Unit, so the locale is applied once when this screen enters composition, using the
    // language current at that moment.
    LaunchedEffect(key1 = Unit) {
        Utils.changeLocale(state.value.language, context)
    }

    // A quiz opened from the TryQuiz screen ends on TryQuizEnd; any other origin ends on
    // ExhibitDocentEnd.
    val onFinish = {
        if (previousRoute == "try-quiz"){
            model.receiveEvent(Event.NavigateByName("try-quiz-end"))
        }else{
            model.receiveEvent(Event.NavigateByName("exhibit-docent-end"))
        }
    }

    SimplePageTemplate {
        TryQuizPlayContent(webLanguage, onFinish) {it ->
            model.setEmotionData(it)
        }
    }
}

@SuppressLint("JavascriptInterface")
@Composable
fun TryQuizPlayContent(
    language: String,
    onFinish: () -> Unit,
    setEmotionData: (String) -> Unit,
) {
    val state = rememberWebViewState(
        url = "file://${ROBOT_RES_PATH}/interactive/$language/index.html",
        additionalHttpHeaders = emptyMap()
    )

    val chromeClient = object : AccompanistWebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            // Page console output goes to Timber, and returning true marks the message as handled
            // by this client.
            consoleMessage?.let { Timber.d(it.message()) }
            return true
        }
    }

    WebView(
        state = state,
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black),
        onCreated = { webView ->
            val webSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = false
            webSettings.allowFileAccess = true
            webSettings.allowContentAccess = true
            webSettings.mediaPlaybackRequiresUserGesture = false
            webSettings.useWideViewPort = true
            webView.addJavascriptInterface(Bridge({
                // The first Bridge callback runs onFinish and the second passes each string from
                // the page to setEmotionData; the page reaches the bridge object under the name
                // parent.
                Timber.d("인터랙티브 종료")
                onFinish.invoke()
            }) {
                setEmotionData(it)
            }, "parent")
        },
        onDispose = {
            it.run {
                it.loadUrl("")
            }
        },
        chromeClient = chromeClient,
    )
}
