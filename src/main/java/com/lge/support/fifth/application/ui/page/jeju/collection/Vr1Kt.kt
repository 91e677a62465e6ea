/*
 * Shows a fixed web page full screen inside a WebView, with a round close button laid over its top
 * centre. Vr1 takes the main view model from the composition, reads the language from its store's
 * state flow and hands both the page state and that language to VrContent. VrContent sets up the
 * WebView when it is created and draws the button on top. Pressing the button sends a NavigateUp
 * event back to the view model.
 */
package com.lge.support.fifth.application.ui.page.jeju.collection

import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState
import com.google.accompanist.web.rememberWebViewState
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.ui.component.SimplePageTemplate
import com.lge.support.fifth.application.ui.component.theme.PureBlack
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.LocalMainViewModel
import unnamed.hdp

@Composable
fun Vr1() {
    val model = LocalMainViewModel.current
    // The remembered state keeps the loaded page across recompositions instead of loading it again
    // each time.
    val state = rememberWebViewState("https://jeju.museum.go.kr/html/kr/sub02/online4.html")
    // The flow is collected only while the lifecycle is at least started, and each new value
    // recomposes this page.
    val language = model.store.stateFlow.collectAsStateWithLifecycle().value.language
    SimplePageTemplate {
        VrContent(state, language) {
            // Closing does not touch the WebView; it only asks the view model to navigate up.
            model.receiveEvent(Event.NavigateUp)
        }
    }
}


@Composable
private fun VrContent(state: WebViewState, language: String, onCloseBtnClicked: () -> Unit) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // The layout params give the native view a fixed size of 1080 by 1920 pixels, the same
        // size the preview uses.
        WebView(
            state = state,
            layoutParams = FrameLayout.LayoutParams(1080, 1920),
            onCreated = {
                it.settings.javaScriptEnabled = true
                // The language code is passed to the page as the user agent
                it.settings.userAgentString = language
            },
            modifier = Modifier
                .background(color = PureBlack)
                .fillMaxSize()
        )
        // A Surface drawn after the WebView so it sits on top, acting as a translucent round close
        // button with the close icon. The clip comes before the click modifier so the click
        // feedback stays inside the circle.
        Surface(
            Modifier
                .padding(48.hdp)
                .size(100.hdp, 100.hdp)
                .clip(CircleShape)
                .soundClickable(onClick = { onCloseBtnClicked() }),
            shape = CircleShape,
            color = PureBlack.copy(alpha = 0.6f),
            content = vr1CloseIcon
        )
    }
}

/**
 * The preview feeds VrContent a different page and the language "ko", with a close action that
 * does nothing.
 */
@Preview(widthDp = 1080, heightDp = 1920)
@Composable
private fun Vr1Preview() {
    // embed.360vrmuseum.com
    VrContent(rememberWebViewState("https://embed.360vrmuseum.com/showcase/wDBBzvtMFHZ"), "ko") {}
}
