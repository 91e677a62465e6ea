/*
 * Shows a history timeline page: a fixed header with a title and a close button sits over an
 * embedded web page, and an animated hint appears at the bottom depending on how far the page is
 * scrolled. ViewHistoryTimeline reads the shared store's language and gives the content two
 * callbacks: one posts a back-navigation event, the other reapplies the locale. The content picks
 * the page address from the language and configures the WebView when it is created. It then starts
 * a background loop that reads scrollY every 10 ms, sets gifType and acts on scrollUpFlag. Tapping
 * the "up" hint sets scrollUpFlag, which the loop then consumes, and the loop is cancelled when
 * the WebView or the composable is disposed.
 */
package com.lge.support.fifth.application.feature.view

import android.webkit.ConsoleMessage
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bumptech.glide.Glide
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewState
import com.lge.support.fifth.application.R
import com.lge.support.fifth.application.domain.event.Event
import com.lge.support.fifth.application.domain.navigator.NavRoute
import com.lge.support.fifth.application.feature.common.SharedViewModel
import com.lge.support.fifth.application.ui.component.AutoSizeText
import com.lge.support.fifth.application.ui.component.SimplePageTemplate
import com.lge.support.fifth.application.ui.component.theme.pureBlack
import com.lge.support.fifth.application.ui.component.theme.pureWhite
import com.lge.support.fifth.application.ui.component.theme.typoHeading
import com.lge.support.fifth.application.ui.modifier.soundClickable
import com.lge.support.fifth.application.util.CLOiPreviews
import com.lge.support.fifth.application.util.LocalSharedViewModel
import com.lge.support.fifth.application.util.Utils
import com.lge.support.fifth.application.util.magnifier.noRippleClickable
import com.skydoves.landscapist.glide.GlideImage
import com.skydoves.landscapist.glide.GlideRequestType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.hdp
import unnamed.hsp

@Composable
fun ViewHistoryTimeline() {
    val context = LocalContext.current
    val sharedViewModel: SharedViewModel = LocalSharedViewModel.current
    // The state is collected with lifecycle awareness, so a language change recomposes the page.
    // That picks a new page address and changes the locale that resetLanguage applies.
    val state by sharedViewModel.store.stateFlow.collectAsStateWithLifecycle()
    SimplePageTemplate(backgroundImg = R.drawable.exhibit_room_background) {
        ViewHistoryTimelineContent(
            onClickCloseButton = {
                sharedViewModel.receiveEvent(
                    Event.BackNavigate(
                        "view-history-monthly",
                        "view-history-monthly"
                    )
                )
            },
            resetLanguage = {
                Utils.changeLocale(state.language, context)
            },
            language = state.language
        )
    }
}

/**
 * Every parameter except language has a no-op default, so the preview can render it with only a
 * language.
 */
@Composable
private fun ViewHistoryTimelineContent(
    onClickCloseButton: () -> Unit = {},
    resetLanguage: () -> Unit = {},
    language: String,
) {
    // Only the exact value "ko" selects the first address. Any other value, including an empty
    // string, gets the second one.
    val webViewState = rememberWebViewState(
        url = if (language == "ko") {
            "https://timeline.example/meta/timeline"
        } else {
            "https://timeline.example/meta/timeline/eng"
        }
    )
    // Every console message is logged through Timber, and returning true marks it as handled.
    val webChromeClient = object : AccompanistWebChromeClient() {
        override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
            consoleMessage?.let {
                Timber.d("onConsoleMessage: ${it.message()}")
            }
            return true
        }
    }

    // Holds the polling loop so that both dispose paths can cancel it. It is null before the
    // WebView is created and after disposal.
    var scrollJob: Job? = null

    // NONE hides the hint. Only the polling loop writes UP or DOWN.
    var gifType by remember { mutableStateOf(GifType.NONE) }

    // A one-shot request: a tap on the up hint sets it, and the loop clears it when it scrolls
    // back.
    var scrollUpFlag by remember { mutableStateOf(false) }

    // This is a second cancel path that runs when the content leaves composition, alongside the
    // WebView's own onDispose.
    DisposableEffect(Unit) {
        onDispose {
            scrollJob?.cancel()
            scrollJob = null
        }
    }

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // zIndex 10 keeps the header drawn above the WebView. The WebView is declared later in
            // the same Box and would otherwise paint on top.
            Box(
                modifier = Modifier
                    .zIndex(10f)
                    .fillMaxWidth()
                    .height(240.hdp)
            ) {
                Image(
                    painterResource(id = R.drawable.exhibit_room_background),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth
                )
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 60.hdp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title shrinks from 56 to fit within a width of 868 on at most two lines.
                    AutoSizeText(
                        text = stringResource(R.string.view_history_timeline_x1),
                        modifier = Modifier
                            .widthIn(max = 868.hdp),
                        maxTextSize = 56.hsp,
                        maxLines = 2,
                        style = typoHeading(56)
                    )
                    // A 72-sized circular tap target with a 10% black fill; the sound-playing
                    // click runs the close callback.
                    Box(
                        modifier = Modifier
                            .size(72.hdp)
                            .clip(CircleShape)
                            .background(pureBlack.copy(alpha = 0.1f))
                            .soundClickable { onClickCloseButton() }
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_close_white),
                            contentDescription = "close button",
                            modifier = Modifier
                                .size(32.hdp)
                                .align(Alignment.Center)
                        )

                    }
                }
            }

            // zIndex 20 puts the hint above both the header and the web page, centred near the
            // bottom edge.
            if (gifType != GifType.NONE) {
                var modifier = Modifier
                    .zIndex(20f)
                    .padding(bottom = 32.hdp)
                    .size(182.hdp)
                    .align(Alignment.BottomCenter)

                // Only the up hint accepts taps. The down hint is display only.
                if (gifType == GifType.UP) {
                    modifier = modifier.noRippleClickable {
                        scrollUpFlag = true
                    }
                }

                // Glide is asked for a GIF of the resource matching gifType. The null branch
                // cannot be reached here because NONE is filtered out above.
                GlideImage(
                    imageModel = {
                        when (gifType) {
                            GifType.UP -> R.drawable.view_history_timeline_scroll_up
                            GifType.DOWN -> R.drawable.view_history_timeline_scroll_down
                            else -> null

                        }
                    },
                    modifier = modifier,
                    glideRequestType = GlideRequestType.GIF,
                    requestBuilder = {
                        Glide.with(LocalContext.current.applicationContext)
                            .asGif()
                    }
                )
            }

            BoxWithConstraints {
                // The WebView gets a fixed pixel size of 1080 by 1920, whatever constraints
                // BoxWithConstraints supplies.
                val layout = FrameLayout.LayoutParams(1080, 1920)
                WebView(
                    modifier = Modifier
                        .background(
                            pureWhite
                        ),
                    state = webViewState,
                    layoutParams = layout,
                    onCreated = {
                        with(it.settings) {
                            // JavaScript and DOM storage are turned on for the page's scripts, and
                            // media may play without a user gesture.
                            javaScriptEnabled = true
                            domStorageEnabled = true
                            allowFileAccess = true
                            allowContentAccess = true
                            mediaPlaybackRequiresUserGesture = false
                        }
                        // Polls the scroll position: clamps it to the bottom limit, picks the scroll hint
                        // and jumps back to the start when the "up" hint was tapped.
                        scrollJob = CoroutineScope(Dispatchers.Main).launch {
                            // The page starts at offset 3000 and not at the top. Each later tap on
                            // the up hint returns it to this same offset.
                            it.scrollTo(0, 3000)
                            Timber.d("scrollY: ${it.scrollY}")
                            delay(10)
                            while (true) {
                                // Example: at scrollY 4000 the down hint shows; at 20000 no hint
                                // shows; at 80000 the up hint shows and the page is pulled back to
                                // 73700. The bottom limit is therefore 73700.
                                if (it.scrollY <= 5000) {
                                    gifType = GifType.DOWN
                                } else if (it.scrollY >= 73700) {
                                    gifType = GifType.UP
                                    // The scroll call is skipped when the page is already at the
                                    // limit, so a page resting there is not scrolled again on
                                    // every 10 ms tick.
                                    if (it.scrollY != 73700) {
                                        it.scrollTo(0, 73700)
                                    }
                                } else {
                                    gifType = GifType.NONE
                                }

                                // The flag is checked after the hint is chosen. The jump to 3000
                                // therefore shows up as the down hint on the next pass, about 10
                                // ms later.
                                if (scrollUpFlag) {
                                    scrollUpFlag = false
                                    it.scrollTo(0, 3000)
                                }
                                Timber.d("scrollY: ${it.scrollY}")
                                // The 10 ms pause keeps the loop from spinning; cancelling the job
                                // ends the loop at this suspension point.
                                delay(10)
                            }
                        }
                        resetLanguage()
                    },
                    onDispose = {
                        it.loadUrl("")
                        scrollJob?.cancel()
                        scrollJob = null
                    },
                    chromeClient = webChromeClient,
                )
            }
        }
    }
}

/**
 * The preview draws the background image under the content with Korean chosen, using the default
 * no-op callbacks.
 */
@CLOiPreviews
@Composable
private fun PreviewViewHistoryTimeLine() {
    // The Box stacks the content over the background image, matching the page template's
    // background.
    Box(modifier = Modifier) {
        Image(
            painterResource(id = R.drawable.exhibit_room_background),
            contentDescription = null
        )
        ViewHistoryTimelineContent(language = "ko")
    }
}
