package com.lge.support.fifth.application.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Test

/**
 * The start (not a test: surefire's default includes skip the name). [AppLauncher] runs it: the host
 * ([StartHost]) is set up, MainApplication and the manifest's launcher activity (MainActivity) start,
 * then the steps in the system property start.steps (one a line) run in order:
 *   TEXT                    touch the node showing TEXT (text or content description)
 *   long:TEXT               long-press it
 *   tap:X,Y                 touch the main screen at X,Y px (a spot that shows no text)
 *   hold:X,Y[:MS]           hold a finger there for MS ms (default 6000)
 *   headtap                 double-tap the head's face (display 2)
 *   type:TEXT               write TEXT into the focused text field (else the first shown)
 *   wait:MS                 let MS milliseconds pass
 *   say:TEXT                what the user says next (the speech-to-text stand-in hears it)
 *   wakeword                the user says the wake word (the VoiceAgent stand-in's trigger)
 *   battery:N               the robot's battery level
 *   emergency:press|release the robot's emergency button
 *   failnextmove            the robot's next move fails
 *   bumper:press|release    the robot's bumper (pressed, it stops the robot)
 *   zone:enter|leave        the robot reaches a magnetic strip (and stops), or is moved off it
 *   failnextdock            the robot's next docking fails
 *   failnextnavi            the robot's next move stops on the way with a SLAM error
 *   face:YAW|none           a visitor stands in front of the robot, head turned YAW degrees; none: gone
 *   page:OBJECT.METHOD[:ARG] the web page shown calls the app's OBJECT.METHOD(ARG) from its script
 * After each step it prints the route and the text on each display, and saves a PNG of each display
 * under start.out. A bad step prints so and the run goes on; it ends after the last step.
 */
class AppDriver : AppTest() {
    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }
    private var shot = 0

    @Test
    fun start() {
        val steps = System.getProperty("start.steps", "").lines().map { it.trim() }.filter { it.isNotEmpty() }
        show("launch")
        for (step in steps.ifEmpty { listOf("wait:$BOOT_MS") }) {
            println("=== step: $step")
            try {
                when {
                    step.startsWith("wait:") -> pass(step.removePrefix("wait:").toLong())
                    host.play(step) -> pass(STEP_MS)
                    step.startsWith("long:") -> longPress(step.removePrefix("long:"))
                    step.startsWith("type:") -> type(step.removePrefix("type:"))
                    step.startsWith("page:") -> pageCalls(step.removePrefix("page:"))
                    step == "headtap" -> headTap()
                    step.startsWith("tap:") || step.startsWith("hold:") -> {
                        val n = step.substringAfter(':').split(',', ':').map { it.trim().toFloat() }
                        if (step.startsWith("tap:")) tap(n[0], n[1]) else hold(n[0], n[1], n.getOrNull(2)?.toLong() ?: HOLD_MS)
                    }
                    else -> touch(step)
                }
            } catch (e: Throwable) {
                println("bad step '$step': ${e.message?.lineSequence()?.firstOrNull() ?: e}")
            }
            show(step)
        }
    }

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
        const val HOLD_MS = 6000L
    }
}
