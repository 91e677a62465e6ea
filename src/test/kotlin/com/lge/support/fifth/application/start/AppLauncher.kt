package com.lge.support.fifth.application.start

import java.io.InputStream
import java.net.InetAddress
import kotlin.system.exitProcess
import org.junit.runner.JUnitCore
import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory
import org.subethamail.smtp.helper.SimpleMessageListener
import org.subethamail.smtp.server.SMTPServer

/**
 * main(): starts the program under Robolectric through JUnit (how Robolectric boots its sandbox):
 * runs [AppDriver] with the steps given as arguments. run.sh calls it with the test class path.
 * The mail server (subethasmtp on 127.0.0.1) starts first, as MainApplication may send mail from its start.
 *
 *   java -cp <test class path> com.lge.support.fifth.application.start.AppLauncher STEP...
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty("start.steps", args.joinToString("\n"))
        val mail = SMTPServer.port(0)
            .bindAddress(InetAddress.getLoopbackAddress())
            .authenticationHandlerFactory(EasyAuthenticationHandlerFactory { _, _, _ -> })
            .simpleMessageListener(object : SimpleMessageListener {
                override fun accept(from: String, recipient: String) = true
                override fun deliver(from: String, recipient: String, data: InputStream) {
                    val subject = data.bufferedReader().lineSequence().firstOrNull { it.startsWith("Subject:") }
                    println("mail: $from -> $recipient ($subject)")
                }
            })
            .build()
        mail.start()
        System.setProperty("email.smtp.host", "127.0.0.1")
        System.setProperty("email.smtp.port", mail.portAllocated.toString())
        println("mail server: 127.0.0.1:${mail.portAllocated}")
        val result = JUnitCore().run(AppDriver::class.java)
        result.failures.forEach { f ->
            System.err.println("FAILED: ${f.description}: ${f.message}")
            System.err.println(f.trace.lineSequence().take(40).joinToString("\n"))
        }
        mail.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
