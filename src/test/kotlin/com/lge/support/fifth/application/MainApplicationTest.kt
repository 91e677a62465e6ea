/*
 * Checks that a crash written by MainApplication's uncaught-exception handler is mailed on the
 * next start and then deleted. A SubEthaSMTP server on the loopback address takes the mail, and
 * the email.smtp.host and email.smtp.port system properties point at it for the whole class. The
 * test makes the handler run with System.exit refused, finds the new logCrash_ file, and starts a
 * second MainApplication on the same base context. It then parses the three delivered messages as
 * MIME and waits for the file to go away.
 */
package com.lge.support.fifth.application

import android.content.Context
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.net.InetAddress
import java.security.Permission
import java.util.Properties
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.mail.Multipart
import javax.mail.Part
import javax.mail.Session
import javax.mail.internet.MimeMessage
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import org.subethamail.smtp.auth.EasyAuthenticationHandlerFactory
import org.subethamail.smtp.auth.LoginFailedException
import org.subethamail.smtp.helper.SimpleMessageListener
import org.subethamail.smtp.server.SMTPServer

/** A crash written by the app's own handler is mailed on the next start (SMTP on 127.0.0.1), then deleted. */
@RunWith(AndroidJUnit4::class)
class MainApplicationTest {

    /**
     * The mail server and the properties have to be in place before onCreate of the second
     * instance, because that is when the mail is sent.
     */
    @Test
    fun aCrashIsMailedOnTheNextStartAndThenDeleted() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        // The crash file is looked for in the app's files directory under /data/data.
        val files = File("/data/data/${app.packageName}/files").apply { mkdirs() }
        // Names present before the crash are remembered so that only a file the handler writes now
        // can match below.
        val before = files.list().orEmpty().toSet()

        // this run crashes: the app's handler writes the crash file and ends the process (stopped here)
        val crash = IllegalStateException("boom")
        // The handler ends the process after writing the file. exitStopped turns that exit into a
        // returned true, so the test keeps running, and a handler that never exits fails here.
        assertTrue(exitStopped { Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash) })
        // single() fails if there is no new logCrash_ file, or more than one.
        val crashFile = files.listFiles()!!.single { it.name !in before && it.name.startsWith("logCrash_") }
        // The attachment must equal the printStackTrace output of this same exception object.
        val trace = StringWriter().also { crash.printStackTrace(PrintWriter(it)) }.toString()

        // the next start
        val next = MainApplication()
        // attach is not public API, so it is called by reflection. Using the first app's base
        // context gives the new instance the same files directory and finds the crash file.
        ReflectionHelpers.callInstanceMethod<Any>(next, "attach", ClassParameter.from(Context::class.java, app.baseContext))
        next.onCreate()

        // Exactly three messages are taken, each within 10 s. Only those whose second body part is
        // named after this crash file are kept.
        val mails = List(3) { received.poll(10, TimeUnit.SECONDS) ?: error("no mail arrived") }
            .map { it to MimeMessage(Session.getInstance(Properties()), ByteArrayInputStream(it.data)) }
            .filter { (_, m) -> ((m.content as Multipart).getBodyPart(1)).fileName == crashFile.name }
        // Each delivery has one recipient, and the list is sorted because the delivery order of
        // the recipients is not fixed.
        assertEquals(listOf("robot1@mail.example", "robot2@mail.example", "robot3@mail.example"), mails.map { it.first.to }.sorted())
        val (mail, message) = mails[0]
        assertEquals("robot3@mail.example", mail.from)
        assertEquals("CrashLog", message.subject)
        // Part 0 of the multipart message is the body, and part 1 carries the crash file as an
        // attachment.
        val attachment = (message.content as Multipart).getBodyPart(1)
        assertEquals(Part.ATTACHMENT, attachment.disposition)
        // MIME text travels with CRLF line ends. These are turned back into LF before the text is
        // compared with the local trace.
        assertEquals(trace, attachment.inputStream.reader().readText().replace("\r\n", "\n"))

        // The file may be deleted only after sending has finished. The test polls for up to 5 s
        // instead of checking once.
        val until = System.currentTimeMillis() + 5_000
        while (crashFile.exists() && System.currentTimeMillis() < until) Thread.sleep(20)
        assertFalse(crashFile.exists())
    }

    /** Runs [block]; true when it tried to end the process (System.exit), which is refused. */
    @Suppress("DEPRECATION")
    private fun exitStopped(block: () -> Unit): Boolean {
        // The current manager is saved so that finally can put it back even when the block throws.
        val manager = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            // Every other permission is allowed, so installing this manager restricts nothing but
            // exit.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        // A SecurityException thrown for any other reason inside block would also be reported as
        // true.
        return try {
            block()
            false
        } catch (e: SecurityException) {
            true
        } finally {
            System.setSecurityManager(manager)
        }
    }

    /**
     * One entry per delivered recipient: sender, that recipient and the raw message bytes.
     */
    private class Received(val from: String, val to: String, val data: ByteArray)

    companion object {
        /**
         * The queue sits in the companion because the server and its listener live for the whole
         * class, not for one test instance.
         */
        private val received = LinkedBlockingQueue<Received>()
        /**
         * The earlier value is read at class load, before start() overwrites it, so stop() can
         * restore it.
         */
        private val host = System.getProperty("email.smtp.host")
        /**
         * Port 0 gives a free port, read back through portAllocated after start. requireAuth makes
         * the app log in with the configured account, and any other user or password is refused
         * with LoginFailedException.
         */
        private val server = SMTPServer.port(0)
            .bindAddress(InetAddress.getLoopbackAddress())
            .requireAuth(true)
            .authenticationHandlerFactory(EasyAuthenticationHandlerFactory { user, password, _ ->
                if (user != "crashlog@mail.example" || password != "PASSWORD_PLACEHOLDER") throw LoginFailedException()
            })
            .simpleMessageListener(object : SimpleMessageListener {
                // Every recipient is accepted, so none of the app's addresses is rejected at RCPT
                // time.
                override fun accept(from: String, recipient: String) = true
                // The stream is read completely here, because it is only valid during the delivery
                // call.
                override fun deliver(from: String, recipient: String, data: InputStream) {
                    received.add(Received(from, recipient, data.readBytes()))
                }
            })
            .build()

        /** Before the app starts: it mails at its start. */
        @BeforeClass
        @JvmStatic
        fun start() {
            server.start()
            // The test depends on the app taking its SMTP host and port from these properties when
            // it sends.
            System.setProperty("email.smtp.host", "127.0.0.1")
            System.setProperty("email.smtp.port", server.portAllocated.toString())
        }

        @AfterClass
        @JvmStatic
        fun stop() {
            server.stop()
            // The saved host is restored, or the property is cleared if there was none. The port
            // is always cleared because it was never set before.
            host?.let { System.setProperty("email.smtp.host", it) } ?: System.clearProperty("email.smtp.host")
            System.clearProperty("email.smtp.port")
        }
    }
}
