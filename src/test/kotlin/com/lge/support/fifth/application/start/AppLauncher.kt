package com.lge.support.fifth.application.start

import kotlin.system.exitProcess
import org.junit.runner.JUnitCore

/**
 * main(): starts the program under Robolectric through JUnit (how Robolectric boots its sandbox):
 * runs [AppDriver] with the steps given as arguments. run.sh calls it with the test class path.
 *
 *   java -cp <test class path> com.lge.support.fifth.application.start.AppLauncher STEP...
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("start.steps", args.joinToString("\n"))
        val result = JUnitCore().run(AppDriver::class.java)
        result.failures.forEach { f ->
            System.err.println("FAILED: ${f.description}: ${f.message}")
            System.err.println(f.trace.lineSequence().take(40).joinToString("\n"))
        }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
