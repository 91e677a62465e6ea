package com.lge.support.fifth.application.ui.page.jeju.interactive

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * The object the HTML games reach as "parent": the game calls onFinished when it is over and
 * onEmotionSubmit with the emotion the user picked. The page calls in on the WebView's own thread,
 * so each callback is handed to the main thread.
 */
class Bridge(
    private val onFinished: () -> Unit,
    private val onEmotionSubmit: (String) -> Unit
) {
    private val main = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onFinished() {
        main.post { onFinished.invoke() }
    }

    @JavascriptInterface
    fun onEmotionSubmit(emotion: String) {
        main.post { onEmotionSubmit.invoke(emotion) }
    }
}
