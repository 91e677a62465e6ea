package com.lge.support.fifth.application.start

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import java.time.Duration
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The program as the robot runs it: [StartHost] set up, then MainApplication and the manifest's
 * launcher activity (MainActivity). The start ([AppDriver]) and the tests of the app's jobs build on it:
 * [pass] lets time pass, [touch]/[longPress] act on the node showing a text, [route] is the navigator's.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartHost.MAIN_QUALIFIERS, shadows = [PlayingVideoView::class])
abstract class AppTest {
    protected val host = StartHost()
    protected val compose = AndroidComposeTestRule(ActivityScenarioRule<ComponentActivity>(launcher())) { rule ->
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

    /** The node showing [text] (its text or content description; exact, else a part of it). */
    protected fun node(text: String): SemanticsNodeInteraction {
        for (substring in listOf(false, true)) {
            val nodes = compose.onAllNodes(hasText(text, substring) or hasContentDescription(text, substring), useUnmergedTree = true)
            if (nodes.fetchSemanticsNodes().isNotEmpty()) return nodes.onFirst()
        }
        throw NoSuchElementException("no node shows '$text'")
    }

    protected fun touch(text: String) = node(text).performClick().also { pass(STEP_MS) }

    protected fun longPress(text: String) = node(text).performTouchInput { longClick() }.also { pass(STEP_MS) }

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
