package com.lge.support.fifth.application.start

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.lge.support.fifth.application.domain.viewmodel.MainViewModel
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers

/**
 * The start (not a test: surefire's default includes skip the name). [AppLauncher] runs it: the host
 * ([StartHost]) is set up, MainApplication and the manifest's launcher activity (MainActivity) start,
 * then the steps in the system property start.steps (one a line) run in order:
 *   TEXT                    touch the node showing TEXT (text or content description)
 *   long:TEXT               long-press it
 *   wait:MS                 let MS milliseconds pass
 *   say:TEXT                what the user says next (the speech-to-text stand-in hears it)
 *   battery:N               the robot's battery level
 *   emergency:press|release the robot's emergency button
 *   failnextmove            the robot's next move fails
 * After each step it prints the route and the text on each display, and saves a PNG of each display
 * under start.out. A bad step prints so and the run goes on; it ends after the last step.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = StartHost.MAIN_QUALIFIERS)
class AppDriver {
    private val host = StartHost()
    private val compose = AndroidComposeTestRule(ActivityScenarioRule<ComponentActivity>(launcher())) { rule ->
        var activity: ComponentActivity? = null
        rule.scenario.onActivity { activity = it }
        activity!!
    }

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(host).around(compose)

    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private var shot = 0
    private var route: String? = null

    @Test
    fun start() {
        // time passes only as the steps let it (an endless animation would keep waitForIdle busy)
        compose.mainClock.autoAdvance = false
        val steps = System.getProperty("start.steps", "").lines().map { it.trim() }.filter { it.isNotEmpty() }
        show("launch")
        for (step in steps.ifEmpty { listOf("wait:$BOOT_MS") }) {
            println("=== step: $step")
            try {
                when {
                    step.startsWith("wait:") -> pass(step.removePrefix("wait:").toLong())
                    host.play(step) -> pass(STEP_MS)
                    step.startsWith("long:") -> node(step.removePrefix("long:")).performTouchInput { longClick() }.also { pass(STEP_MS) }
                    else -> node(step).performClick().also { pass(STEP_MS) }
                }
            } catch (e: Throwable) {
                println("bad step '$step': ${e.message?.lineSequence()?.firstOrNull() ?: e}")
            }
            show(step)
        }
    }

    /** The manifest's MAIN/LAUNCHER activity, as the robot's launcher starts it. */
    private fun launcher(): Intent = ApplicationProvider.getApplicationContext<Context>().let {
        it.packageManager.getLaunchIntentForPackage(it.packageName) ?: error("the manifest names no launcher activity")
    }

    /** Lets [ms] pass: real time for the servers and IO threads, then the same on the app's clocks. */
    private fun pass(ms: Long) {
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

    private fun node(text: String): SemanticsNodeInteraction {
        for (substring in listOf(false, true)) {
            val nodes = compose.onAllNodes(hasText(text, substring) or hasContentDescription(text, substring), useUnmergedTree = true)
            if (nodes.fetchSemanticsNodes().isNotEmpty()) return nodes.onFirst()
        }
        throw NoSuchElementException("no node shows '$text'")
    }

    /** The app navigator's current destination, once the activity made its MainViewModel (the driver makes none). */
    private fun currentRoute(): String? = runCatching {
        val activity = compose.activity
        if (activity.viewModelStore.keys().none { it.endsWith(MainViewModel::class.java.canonicalName!!) }) return null
        ViewModelProvider(activity)[MainViewModel::class.java].navControllerFlow.value?.currentDestination?.route
    }.getOrNull()

    private fun show(title: String) {
        shot++
        route = currentRoute()
        println("=== after: $title")
        println("route: $route")
        val displays = compose.activity.getSystemService(DisplayManager::class.java)!!.displays
        val roots = windows().groupBy { it.display?.displayId ?: 0 }
        displays.forEachIndexed { i, display ->
            println("-- display ${display.displayId} (${NAMES.getOrElse(i) { "" }})")
            val views = roots[display.displayId].orEmpty()
            views.forEach { print(StringBuilder().also { b -> listing(it, b) }) }
            save(display.mode.physicalWidth, display.mode.physicalHeight, views, "display${display.displayId}")
        }
    }

    /** The root view of each shown window (activity, dialogs, presentations). */
    private fun windows(): List<View> {
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.getField<List<View>>(global, "mViews").filter { it.isShown }
    }

    private fun listing(view: View, out: StringBuilder) {
        when {
            view is ViewRootForTest -> semantics(view.semanticsOwner.unmergedRootSemanticsNode, 0, out)
            view is TextView && view.isShown && view.text.isNotEmpty() -> out.append("\"${view.text}\"\n")
            view is ViewGroup -> (0 until view.childCount).forEach { listing(view.getChildAt(it), out) }
        }
    }

    private fun semantics(node: SemanticsNode, depth: Int, out: StringBuilder) {
        val c = node.config
        val parts = mutableListOf<String>()
        c.getOrNull(SemanticsProperties.Text)?.let { t -> parts += t.joinToString(" ") { "\"$it\"" } }
        c.getOrNull(SemanticsProperties.ContentDescription)?.let { d -> parts += d.joinToString(" ") { "desc=\"$it\"" } }
        if (c.getOrNull(SemanticsActions.OnClick) != null) parts += "(touch)"
        if (parts.isNotEmpty()) out.append("  ".repeat(depth)).append(parts.joinToString(" ")).append('\n')
        node.children.forEach { semantics(it, if (parts.isEmpty()) depth else depth + 1, out) }
    }

    private fun save(width: Int, height: Int, views: List<View>, name: String) {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.BLACK) }
        for (view in views) {
            val at = IntArray(2).also { view.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        val f = File(out, "%02d-%s.png".format(shot, name))
        f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved ${f.path}")
    }

    companion object {
        val NAMES = listOf("main", "back", "head")
        const val SLICE_MS = 50L
        const val STEP_MS = 1000L
        const val BOOT_MS = 5000L
    }
}
