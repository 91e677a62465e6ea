package com.lge.support.fifth.application.start

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * The program as the robot runs it: [StartHost] set up, then MainApplication and the manifest's
 * launcher activity (MainActivity). The start ([AppDriver]) and the tests of the app's jobs build on it:
 * [pass] lets time pass, [touch]/[longPress] act on the node showing a text, [route] is the navigator's.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartHost.MAIN_QUALIFIERS, shadows = [PlayingVideoView::class, LoadingSoundPool::class])
abstract class AppTest {
    protected val host = StartHost()
    @OptIn(ExperimentalTestApi::class)
    protected val compose = AndroidComposeTestRule(ActivityScenarioRule<ComponentActivity>(launcher()), onMainThread()) { rule ->
        var activity: ComponentActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    /** The route last seen by [pass]; each change is printed. */
    protected var route: String? = null

    init {
        // time passes only as the steps let it (an endless animation would keep waitForIdle busy)
        compose.mainClock.autoAdvance = false
    }

    /**
     * The composition's coroutines resume on the main thread, whichever thread resumes them, as the
     * device's UI dispatcher does ([MainThreadDispatcher]; its queue runs as [pass] moves the clock). The test
     * environment only reads it from here: left in the composition's context beside the environment's
     * own interceptor, it would hand the app's withContext(IO) blocks to the main thread.
     */
    private fun onMainThread(): CoroutineContext = object : CoroutineContext by EmptyCoroutineContext {
        private val dispatcher = MainThreadDispatcher()
        @Suppress("UNCHECKED_CAST")
        override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
            if (key === ContinuationInterceptor) dispatcher as E else null
    }

    /** The manifest's MAIN/LAUNCHER activity, as the robot's launcher starts it. */
    private fun launcher(): Intent = ApplicationProvider.getApplicationContext<Context>().let {
        it.packageManager.getLaunchIntentForPackage(it.packageName) ?: error("the manifest names no launcher activity")
    }

    /** Lets [ms] pass: real time for the servers and IO threads, then the same on the app's clocks. */
    protected fun pass(ms: Long) {
        var left = ms
        while (left > 0) {
            val d = minOf(left, SLICE_MS)
            Thread.sleep(d)
            compose.mainClock.advanceTimeBy(d)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(d))
            host.network()
            left -= d
            val now = currentRoute()
            if (now != route) println("route: $route -> $now").also { route = now }
        }
    }

    /** Lets time pass until the route is [expected] (or [ms] went by); returns the route then. */
    protected fun awaitRoute(expected: String, ms: Long = 15_000): String? {
        var left = ms
        while (left > 0 && route != expected) pass(SLICE_MS).also { left -= SLICE_MS }
        return route
    }

    /** The app's string resource [id], as the shown pages write it. */
    protected fun text(id: Int): String = compose.activity.getString(id)

    /** The node showing [text] (its text or content description; exact, else a part of it; one in a touchable node first). */
    protected fun node(text: String): SemanticsNodeInteraction {
        val touchable = hasClickAction() or hasAnyAncestor(hasClickAction())
        for ((substring, where) in listOf(false to touchable, false to null, true to touchable, true to null)) {
            val shows = hasText(text, substring) or hasContentDescription(text, substring)
            val nodes = compose.onAllNodes(where?.let { shows and it } ?: shows, useUnmergedTree = true)
            if (nodes.fetchSemanticsNodes().isNotEmpty()) return nodes.onFirst()
        }
        throw NoSuchElementException("no node shows '$text'")
    }

    protected fun touch(text: String) = node(text).performClick().also { pass(STEP_MS) }

    protected fun longPress(text: String) = node(text).performTouchInput { longClick() }.also { pass(STEP_MS) }

    /** A finger on the main screen at ([x], [y]) px: a tap, or (a spot that shows no text). */
    protected fun tap(x: Float, y: Float) = screen().performTouchInput { click(Offset(x, y)) }.also { pass(STEP_MS) }

    /** Writes [text] into the focused text field, else the first one shown. */
    protected fun type(text: String) {
        val fields = compose.onAllNodes(hasSetTextAction(), useUnmergedTree = true)
        val focused = compose.onAllNodes(hasSetTextAction() and isFocused(), useUnmergedTree = true)
        (if (focused.fetchSemanticsNodes().isNotEmpty()) focused else fields).onFirst().performTextReplacement(text)
        pass(STEP_MS)
    }

    private fun screen() = compose.onAllNodes(isRoot()).onFirst()

    /** A finger on the main screen at ([x], [y]) px, held for [ms] and lifted (a target that shows no text). */
    protected fun hold(x: Float, y: Float, ms: Long) {
        val view = compose.activity.window.decorView
        val down = SystemClock.uptimeMillis()
        val finger = arrayOf(MotionEvent.PointerProperties().apply { toolType = MotionEvent.TOOL_TYPE_FINGER })
        val at = arrayOf(MotionEvent.PointerCoords().apply { this.x = x; this.y = y; pressure = 1f; size = 1f })
        fun event(action: Int) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1, finger, at, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))
        pass(ms)
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP))
        pass(STEP_MS)
    }

    /** Two taps of a finger on the head's face (display 2) within the double-tap timeout, through its own view. */
    protected fun headTap() {
        val view = windows().first { it.display?.displayId == 2 }
        val finger = arrayOf(MotionEvent.PointerProperties().apply { toolType = MotionEvent.TOOL_TYPE_FINGER })
        val at = arrayOf(MotionEvent.PointerCoords().apply { x = view.width / 2f; y = view.height / 2f; pressure = 1f; size = 1f })
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 1, finger, at, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0))
                pass(SLICE_MS)
            }
        }
        pass(STEP_MS)
    }

    /**
     * What the page in the WebView shown does from its script: it calls [call], "OBJECT.METHOD" or
     * "OBJECT.METHOD:ARG", on the object the app handed to the page (addJavascriptInterface).
     */
    protected fun pageCalls(call: String) {
        val (name, method) = call.substringBefore(':').split('.', limit = 2)
        val args = if (':' in call) arrayOf(call.substringAfter(':')) else emptyArray()
        val web = shown<WebView>().firstOrNull() ?: throw NoSuchElementException("no web page shown")
        val target = shadowOf(web).getJavascriptInterface(name) ?: throw NoSuchElementException("the page has no '$name'")
        target.javaClass.methods.first { it.name == method && it.parameterCount == args.size && it.isAnnotationPresent(JavascriptInterface::class.java) }
            .invoke(target, *args)
        pass(STEP_MS)
    }

    /** The root view of each shown window (activity, dialogs, presentations). */
    protected fun windows(): List<View> {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.getField<List<View>>(global, "mViews").filter { it.isShown }
    }

    /** The views of type [T] in the windows shown on display [displayId]. */
    protected inline fun <reified T : View> shown(displayId: Int = 0): List<T> =
        windows().filter { (it.display?.displayId ?: 0) == displayId }.flatMap { tree(it) }.filterIsInstance<T>().filter { it.isShown }

    protected fun tree(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    /** The activity's MainViewModel, once the activity made it (null before). */
    protected fun mainViewModel(): MainViewModel? = runCatching {
        val activity = compose.activity
        if (activity.viewModelStore.keys().none { it.endsWith(MainViewModel::class.java.canonicalName!!) }) return null
        ViewModelProvider(activity)[MainViewModel::class.java]
    }.getOrNull()

    /** The app navigator's current destination. */
    protected fun currentRoute(): String? = mainViewModel()?.navControllerFlow?.value?.currentDestination?.route

    companion object {
        const val SLICE_MS = 50L
        const val STEP_MS = 1000L
        const val BOOT_MS = 5000L
    }
}
